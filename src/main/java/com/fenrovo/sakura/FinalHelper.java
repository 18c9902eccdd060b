/*
 * Adds nothing to LandscapeHelper beyond passing the context on.
 */
package com.fenrovo.sakura;

import android.content.Context;

import com.fenrovo.landscapewallpaper.LandscapeHelper;

public class FinalHelper extends LandscapeHelper {

	public FinalHelper(Context context) {
		super(context);
	}
}
