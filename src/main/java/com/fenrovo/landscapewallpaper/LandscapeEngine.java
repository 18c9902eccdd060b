package com.fenrovo.landscapewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.fenrovo.opengl.OpenGLSettings;
import com.fenrovo.opengl.Plane;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

// Landscape, clouds and birds. The view at depth z spans |z| high and |z| * aspect wide.
public class LandscapeEngine {
	public Random rand = new Random();
	public boolean initialized;
	public float farZ, aspect, counter;
	// Frames of 1/60 s since the last tick, 0 on the first.
	public float tf;
	public long lastTick;
	public int fgColor = 0xffffffff;
	public Plane square, cloud, bird;
	public float birdsNearZ, birdsFarZ, birdsMinY, birdsMaxY;
	public float cloudX, flockX, flockY, flockZ;
	public LandscapeSettings settings;
	public LandscapeHelper helper;

	public void registerHelper(LandscapeHelper newHelper) {
		helper = newHelper;
	}

	public void registerSettings(OpenGLSettings newSettings) {
		settings = (LandscapeSettings)newSettings;
	}

	public void start(Context context) {
		settings.load();
		farZ = 500;
	}

	// Decodes a drawable at its own pixel size.
	public Bitmap loadBitmap(int id, int size, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		options.inScaled = false;
		return BitmapFactory.decodeResource(helper.context.getResources(), id, options);
	}

	public Plane loadPlane(GL10 gl, int id, float width, float height) {
		Bitmap bitmap = loadBitmap(id, -2, Bitmap.Config.ARGB_4444);
		Plane plane = new Plane(gl, bitmap, width, height, 1, 1);
		bitmap.recycle();
		return plane;
	}

	public void init(GL10 gl) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glClearColor(0.6f, 0.8f, 1, 1);

		square = loadPlane(gl, R.drawable.landscape, 1, 1);
		cloud = loadPlane(gl, R.drawable.cloud, 60, 30);
		bird = loadPlane(gl, R.drawable.bird, 1, 0.5f);
	}

	public void setSize(GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h);
		aspect = (float)w / h;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-aspect / 2, aspect / 2, -0.5f, 0.5f, 1, farZ);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		square.width = square.height = 400 * aspect;
		// After init, so the birds' range is set too.
		newFlock();
	}

	// A new flock starts just left of the view, at a random depth and height in the birds' range.
	public void newFlock() {
		flockZ = birdsNearZ + rand.nextFloat() * (birdsFarZ - birdsNearZ);
		flockY = getY(birdsMinY + rand.nextFloat() * (birdsMaxY - birdsMinY), flockZ, 0);
		flockX = getX(0, flockZ, bird) - bird.width;
	}

	public void tick() {
		long now = SystemClock.uptimeMillis();
		tf = lastTick == 0 ? 0 : (now - lastTick) * 0.06f;
		lastTick = now;
		counter += tf;

		// Past the right edge of the far layer, the clouds come back in from the left.
		float edge = 150 * aspect + cloud.width / 2;
		cloudX += tf * 0.05f;
		if (cloudX > edge) {
			cloudX = -edge;
		}

		flockX += tf * 0.05f;
		if (flockX > 0 && !isVisible(flockX - 1.5f, flockY, flockZ, 3 + bird.width, 4 + bird.height)) {
			newFlock();
		}
	}

	public void draw(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glLoadIdentity();
		drawPlane(gl, square, 0, square.y, -400);
		if (settings.highClouds) {
			drawPlane(gl, cloud, cloudX, getY(0.8f, -300, 0), -300);
		}
		if (settings.lowClouds) {
			drawPlane(gl, cloud, cloudX, getY(0.65f, -150, 0), -150);
		}
		bird.setColor(fgColor);
		// Five birds in a V behind the leader.
		for (int i = -2; i <= 2; i++) {
			drawPlane(gl, bird, flockX - Math.abs(i) * 1.5f, flockY + i, flockZ);
		}
	}

	public void drawPlane(GL10 gl, Plane plane, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		plane.draw(gl);
		gl.glPopMatrix();
	}

	public void checkChangedSettings(GL10 gl) {
		if (settings.changed) {
			settings.load();
		}
	}

	// The centre y of a plane whose bottom edge lies at fraction pos of the view's height at depth z.
	public float getY(float pos, float z, float height) {
		return (pos - 0.5f) * Math.abs(z) + height / 2;
	}

	public float getY(float pos, float z, Plane plane) {
		return getY(pos, z, plane.height);
	}

	// The centre x of a plane whose left edge lies at fraction pos of the view's width at depth z.
	public float getX(float pos, float z, Plane plane) {
		return (pos - 0.5f) * Math.abs(z) * aspect + plane.width / 2;
	}

	// Whether part of the w by h rectangle centred at (x, y) is inside the view at depth z.
	public boolean isVisible(float x, float y, float z, float w, float h) {
		float halfHeight = Math.abs(z) / 2, halfWidth = halfHeight * aspect;
		return x + w / 2 > -halfWidth && x - w / 2 < halfWidth && y + h / 2 > -halfHeight && y - h / 2 < halfHeight;
	}
}
