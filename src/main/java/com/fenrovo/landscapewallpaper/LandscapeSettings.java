/*
 * Adds the two cloud switches to the preferences handled by OpenGLSettings. They are stored under
 * low_clouds and high_clouds, and each defaults to on when its key is absent.
 */
package com.fenrovo.landscapewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.opengl.OpenGLSettings;

public class LandscapeSettings extends OpenGLSettings {
	public boolean lowClouds, highClouds;

	public LandscapeSettings(Context context) {
		super(context);
	}

	public void loadCustom(SharedPreferences settings) {
		lowClouds = settings.getBoolean("low_clouds", true);
		highClouds = settings.getBoolean("high_clouds", true);
	}

	public void saveCustom(SharedPreferences.Editor editor) {
		editor.putBoolean("low_clouds", lowClouds);
		editor.putBoolean("high_clouds", highClouds);
	}
}
