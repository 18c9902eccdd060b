/*
 * Animates a falling-petal scene on top of the parent landscape engine: three textured planes are
 * loaded once, and an array of sprite slots holds two branches and the petals. Each frame tick()
 * moves the active petals, respawns any that leave the view, and sorts all slots by z, so that
 * draw() renders them far to near with each branch placed at its own depth. start() must register
 * the helper and settings before calling the parent. checkChangedSettings() keeps the number of
 * active petals equal to the settings' petalCount.
 */
package com.fenrovo.sakura;

import android.content.Context;
import android.hardware.SensorManager;

import com.fenrovo.landscapewallpaper.LandscapeEngine;
import com.fenrovo.opengl.OpenGLSettings;
import com.fenrovo.opengl.Plane;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends LandscapeEngine{
	public Plane[] models;
	public Plane branch, branch2, petal1;
	public Petal[] petals;
	public FinalSettings s; //Same as parent's settings object, just with more settings
	public SensorManager sensorManager;
	/**
	 * Count last applied by setPetalCount; compared with s.petalCount to detect a change.
	 */
	public int petalCount;

	public void start(Context context) {
		// Both are registered before super.start, so s is already set when the parent's start
		// runs.
		registerHelper(new FinalHelper(context));
		registerSettings(new FinalSettings(context));
		
		super.start(context);

		farZ = 1000;
	}

	@Override
	public void registerSettings(OpenGLSettings newSettings) {
		//Assume that it is our custom settings object
		s = (FinalSettings)newSettings;
		super.registerSettings(newSettings);
	}

	public void init(GL10 gl) {
		if (!initialized) {

			branch = loadPlane(gl, R.drawable.branch, 13, 13);
			branch2 = loadPlane(gl, R.drawable.branch3, 13, 3.25f);
			petal1 = loadPlane(gl, R.drawable.petal1, 0.8f, 0.8f);
			models = new Plane[] {petal1, branch, branch2};
			
			// Two slots become branches below, leaving 1000 for petals.
			petals = new Petal[1002];
			for(int i = 0;i < petals.length;i++) {
				petals[i] = new Petal();
				// model is still its default 0 here, so newPetal gives every slot a random
				// position; all stay inactive until setPetalCount.
				newPetal(petals[i]);
				petals[i].active = false;
				petals[i].model = 0;
			}
			//The first two slots hold the branches so they are depth-sorted with the petals
			petals[0].model = 1;
			petals[0].z = -7;
			petals[1].model = 2;
			petals[1].z = -19;

			super.init(gl);

			birdsNearZ = -25;
			birdsFarZ = -60;

			birdsMinY = 0.0f;
			birdsMaxY = 1.0f;

			initialized = true;
			return;
		}
	}

	public void setPetalCount(int count) {
		// Petals are only reset when the count really changes. Then the first count petal slots are
		// activated, wherever the sort has put the branch slots. Each gets a random starting height
		// so the petals do not all appear at once.
		if (petalCount != count) {
			petalCount = count;
			int n = 0;
			for(int i = 0;i < petals.length;i++) {
				// n counts petal slots only, so with count 3 the first three model-0 slots are
				// activated, even if a branch slot sits between them, and every later slot is
				// deactivated.
				if (petals[i].model == 0 && n++ < count) {
					petals[i].active = true;
					newPetal(petals[i]);
					petals[i].y = getY(rand.nextFloat(), petals[i].z, 0);
				} else {
					petals[i].active = false;
				}
			}
		}
	}
	
	public void newPetal(Petal p) {
		if (p.model == 0) {
			// nextFloat is in [0,1), so z falls in (-37, -3].
			p.z = (rand.nextFloat() * -34) - 3;
			// The distance setting pushes petals further away, for example 100 moves them 13 units
			// deeper; draw() uses the same offset.
			float dist = p.z - s.distance * 0.13f;
			p.y = getY(1, dist, petal1);
			// The x spread is scaled by depth and aspect, so far petals cover the same share of a
			// wider view.
			p.x = dist * (rand.nextFloat() - 0.5f) * aspect;
			p.xDir = 0;
			p.zDir = 0;
			// Always downward, between -0.02 and just under -0.06 per frame unit.
			p.yDir = -0.02f - rand.nextFloat() * 0.04f;
			p.swaySpeed = rand.nextFloat() * 0.06f;
			p.rotateSpeed = 2 + rand.nextFloat() * 2;
			p.swayOffset = rand.nextInt(360);
		}
	}

	public void setOffset(float x, float y) {
	}

	public void swipe(float dir, float len) {
	}

	public void setSize(GL10 gl, int w, int h) {
		farZ = 1000;
		super.setSize(gl, w, h);
		square.y = getY(0, 400, square.height);
	}
	
	public void tick() {
		super.tick();
		for(Petal petal : petals) {
			if (petal.active && petal.model == 0) {
				petal.x += petal.xDir * tf;
				// petalWeight scales the fall speed from 0.5 at weight 0 to 1.0 at weight 100, so
				// weight 50 gives 0.75.
				petal.y += petal.yDir * tf * (.5f+(s.petalWeight / 100f) * .5f);
				petal.z += petal.zDir * tf;

				float dist = petal.z - s.distance * 0.13f;
				// A petal that drifts out of view is sent back to a fresh random start.
				if (!isVisible(petal.x, petal.y, dist, petal1.width, petal1.height)) {
					newPetal(petal);
				}
				// Swings between -11 and +11 degrees.
				petal.sway = (float)(Math.sin((counter * petal.swaySpeed) % 360) * 11);
				petal.rotate = (counter * petal.rotateSpeed) % 360;
			}
		}
		// Ascending z puts the farthest (most negative) slots first, so branches at z -7 and -19
		// are drawn in the right order among the petals; this is why the branch slots can sit
		// anywhere in the array.
		Arrays.sort(petals);
	}

	public void draw(GL10 gl) {
		super.draw(gl);
		
		float dist;
		
		for(Petal petal : petals) {
			gl.glPushMatrix();
			
			// A branch's slot z only sets its sort position; the depth it is drawn at is fixed
			// here.
			if (petal.model == 1) {
				dist = -20 - s.distance * 0.13f;
				gl.glTranslatef(getX(0, dist, branch) - branch.width * 0.6f, getY(1, dist, branch) - branch.height * 0.4f, dist);
				// Translate, rotate, translate back makes the branch sway around a point offset
				// from its centre rather than spin in place.
				gl.glRotatef((float)Math.sin((counter * 0.01f) % 360) * 3, 0, 0, 1);
				gl.glTranslatef(branch.width * 0.5f, -branch.height * 0.5f, 0);
				branch.setColor(fgColor);
				branch.draw(gl);
			} else if (petal.model == 2) {
				dist = -24 - s.distance * 0.13f;
				gl.glTranslatef(getX(1, dist, branch2) - branch2.width * 0.4f, getY(0.2f, dist, branch2) - branch2.height * 0.6f, dist);
				gl.glRotatef(-10 + (float)Math.sin((counter * 0.012f)) * 3, 0, 0, 1);
				gl.glTranslatef(-branch2.width * 0.5f, branch2.height * 0.5f, 0);
				branch2.setColor(fgColor);
				branch2.draw(gl);
			} else if (petal.active) {
				dist = petal.z - s.distance * 0.13f;
				// The pivot sits 1.5 units above the petal, so the sway rotation swings it like a
				// pendulum.
				gl.glTranslatef(petal.x, petal.y + 1.5f, dist);
				gl.glRotatef(petal.sway, 0, 0, 1);
				gl.glTranslatef(0, -1.5f, 0);
				gl.glRotatef(petal.rotate, 0.4f, 0.3f, 0.1f);
				gl.glRotatef(petal.swayOffset, 0, 0, 1);
				petal1.setColor(fgColor);
				petal1.draw(gl);
			}

			gl.glPopMatrix();
		}
	}

	public void checkChangedSettings(GL10 gl) {
		// Before init, petals is null, so nothing is synced.
		if (initialized) {
			if (petalCount != s.petalCount) {
				setPetalCount(s.petalCount);
			}
			super.checkChangedSettings(gl);
		}
	}

	public class Sprite implements Comparable<Sprite> {
		float x, y, z;
		int model;
		boolean visible;
		
		public void move(float speed) {
			x -= (speed * aspect * 0.5f * z) + models[model].width;
		}
		
		/**
		 * Orders by z ascending; equal z returns 0.
		 */
		public int compareTo(Sprite sprite) {
			if (z < sprite.z) {
				return -1;
			} else if (z > sprite.z) {
				return 1;
			} else {
				return 0;
			}
		}
		
		public void copy(Sprite sprite) {
			sprite.x = x;
			sprite.y = y;
			sprite.z = z;
			sprite.model = model;
			sprite.visible = visible;
		}
	}
	
	public class Petal extends Sprite {
		float rotate;
		float rotateSpeed;
		float sway;
		float swaySpeed;
		int swayOffset;
		float xDir, yDir, zDir;		
		boolean active;
		
	}
}
