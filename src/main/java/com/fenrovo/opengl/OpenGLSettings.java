/*
 * Wraps the default SharedPreferences for the app. Subclasses read and write their own keys
 * through loadCustom and saveCustom, while the change listener raises changed so a renderer can
 * poll it and reload.
 */
package com.fenrovo.opengl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class OpenGLSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
	public SharedPreferences prefs;
	// Set by any change to the preferences, cleared by load().
	public boolean changed;

	public OpenGLSettings(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		changed = true;
	}

	public void load() {
		changed = false;
		loadCustom(prefs);
	}

	public void save() {
		SharedPreferences.Editor editor = prefs.edit();
		saveCustom(editor);
		// commit writes at once, so other settings objects on the same preferences, such as a
		// running wallpaper's, get the change callback and see changed.
		editor.commit();
	}

	public abstract void loadCustom(SharedPreferences settings);

	public abstract void saveCustom(SharedPreferences.Editor editor);
}
