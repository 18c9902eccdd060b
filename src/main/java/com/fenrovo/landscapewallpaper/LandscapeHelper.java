/*
 * Holds the Context the engine uses to reach drawable resources.
 */
package com.fenrovo.landscapewallpaper;

import android.content.Context;

public class LandscapeHelper {
	public Context context;

	public LandscapeHelper(Context context) {
		this.context = context;
	}
}
