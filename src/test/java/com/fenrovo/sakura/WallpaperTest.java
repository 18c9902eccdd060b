/*
 * Drives FinalEngine through Phone frames and counts draws per texture. The tests cover what a
 * frame shows, falling speed scaled by weight, respawn at the top, depth order of petals, and that
 * a settings change is left pending before init.
 */
package com.fenrovo.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	Phone phone = new Phone();
	FinalEngine engine = phone.startWallpaper();
	// A petal that the first frame sets falling.
	FinalEngine.Petal petal = engine.petals[2];

	@Test
	public void drawsFallingPetalsBranchesBirdsAndHighClouds() {
		phone.frame();
		assertEquals(100, phone.gl.drawn(engine.petal1.texture));
		assertEquals(1, phone.gl.drawn(engine.branch.texture));
		assertEquals(1, phone.gl.drawn(engine.branch2.texture));
		assertEquals(5, phone.gl.drawn(engine.bird.texture));
		// Low clouds are forced off.
		assertEquals(1, phone.gl.drawn(engine.cloud.texture));
		// Moving the petal to y = 0 and drawing one frame must move it downward.
		petal.y = 0;
		phone.frame();
		assertTrue(petal.y < 0);
	}

	@Test
	public void weightRespawnAndDepthOrder() {
		phone.frame();
		engine.s.petalWeight = 0;
		petal.y = 0;
		phone.frame();
		float light = petal.y;
		engine.s.petalWeight = 100;
		petal.y = 0;
		phone.frame();
		// Both frames last 16 ms, so weight 100 must fall twice as far as weight 0.
		assertEquals(2 * light, petal.y, 1e-4);

		// A petal far below the view respawns with its bottom at the top of the view, at its depth
		// shifted by distance * 0.13.
		petal.y = -1000;
		phone.frame();
		assertEquals(engine.getY(1, petal.z - engine.s.distance * 0.13f, engine.petal1), petal.y, 1e-3);

		// Petals stay sorted by non-decreasing z.
		for (int i = 1; i < engine.petals.length; i++) {
			assertTrue(engine.petals[i - 1].z <= engine.petals[i].z);
		}
	}

	@Test
	public void changedSettingsBeforeInitAreLeftAlone() {
		FinalEngine fresh = new FinalEngine();
		fresh.start(RuntimeEnvironment.getApplication());
		fresh.s.changed = true;
		// Passing null GL means the check must return before touching GL, leaving changed set for
		// later.
		fresh.checkChangedSettings(null);
		assertTrue(fresh.s.changed);
	}
}
