/*
 * Adds petal count, petal weight and distance to the landscape settings, and stores them in
 * SharedPreferences under matching keys.
 */
package com.fenrovo.sakura;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.landscapewallpaper.LandscapeSettings;

public class FinalSettings extends LandscapeSettings {
	//Settings that are specific to the app go here
	public int petalCount, petalWeight, distance;

	public FinalSettings(Context context) {
		super(context);
	}

	public void loadCustom(SharedPreferences settings) {
		super.loadCustom(settings);
		// Defaults when a key is missing are 100 petals, weight 50 and distance 25.
		petalCount = settings.getInt("petal_count", 100);
		petalWeight = settings.getInt("petal_weight", 50);
		
		
		distance = settings.getInt("distance", 25);
		
		// lowClouds is forced off on every load, whatever the parent read.
		lowClouds = false;
	}

	public void saveCustom(SharedPreferences.Editor editor) {
		super.saveCustom(editor);

		editor.putInt("petal_count", petalCount);
		editor.putInt("petal_weight", petalWeight);
		editor.putInt("distance", distance);
	}
}
