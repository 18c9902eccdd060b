/*
 * Robolectric tests of the settings screen. They check the initial labels, that the low-cloud box
 * is hidden, that a slider release and a checkbox click reach the preferences, that saves reach a
 * running wallpaper within frames, and that the button opens fullVersionURL.
 */
package com.fenrovo.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	GLActivity screen = Phone.launch();

	/**
	 * setProgress alone does not save; this then calls onStopTrackingTouch as lifting a finger
	 * would.
	 */
	void release(SeekBar bar, int progress) {
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void showsAndSavesSettings() {
		assertEquals("Petal count: 100, Petal weight: 50, Distance: 25, Clouds true", screen.txtPetalCount.getText() + ", "
				+ screen.txtPetalWeight.getText() + ", " + screen.txtDistance.getText() + ", " + screen.cbHighClouds.getText() + " " + screen.cbHighClouds.isChecked());
		assertEquals(View.GONE, screen.cbLowClouds.getVisibility());

		release(screen.sbPetalWeight, 80);
		assertEquals("Petal weight: 80", screen.txtPetalWeight.getText().toString());
		assertEquals(80, screen.s.prefs.getInt("petal_weight", 0));
		screen.cbHighClouds.performClick();
		// The default is true, so false proves a value was written.
		assertFalse(screen.s.prefs.getBoolean("high_clouds", true));
	}

	@Test
	public void savesReachTheRunningWallpaper() {
		Phone phone = new Phone();
		FinalEngine engine = phone.startWallpaper();
		phone.frame();
		release(screen.sbPetalCount, 300);
		screen.cbHighClouds.performClick();
		phone.frame();
		phone.frame();
		assertEquals(300, phone.gl.drawn(engine.petal1.texture));
		// Low clouds are forced off, so unticking high clouds leaves no cloud draw.
		assertEquals(0, phone.gl.drawn(engine.cloud.texture));
	}

	@Test
	public void fullVersionButtonOpensUrl() {
		screen.findViewById(R.id.btnFullVersion).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Compared with the screen's own field, so it holds for any URL.
		assertEquals(screen.fullVersionURL, intent.getDataString());
	}
}
