/*
 * Settings screen for a landscape wallpaper. registerSettings must run before onCreate, because
 * onCreate loads those settings, inflates the layout and wires two cloud checkboxes and a
 * full-version button. Toggling either checkbox writes into the settings and saves them at once.
 */
package com.fenrovo.landscapewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenrovo.opengl.OpenGLSettings;

public class LandscapeActivity extends Activity {
	public LandscapeSettings settings;
	public LandscapeHelper helper;
	public String fullVersionURL;
	public CheckBox cbLowClouds, cbHighClouds;

	public void registerSettings(OpenGLSettings newSettings) {
		// The cast throws unless the object is a LandscapeSettings.
		settings = (LandscapeSettings)newSettings;
	}

	public void registerHelper(LandscapeHelper newHelper) {
		helper = newHelper;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings.load();
		setContentView(R.layout.main);
		initControls();
	}

	// Subclasses call setValues once their own controls exist.
	public void initControls() {
		// The null check attaches the listeners only once.
		if (cbHighClouds == null) {
			CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton button, boolean checked) {
					// One listener serves both boxes, so any button other than cbLowClouds counts
					// as high clouds.
					if (button == cbLowClouds) {
						settings.lowClouds = checked;
					} else {
						settings.highClouds = checked;
					}
					// setChecked fires this listener when the state changes, so setValues can also
					// trigger a save.
					saveSettings();
				}
			};
			cbLowClouds = findViewById(R.id.cbLowClouds);
			cbLowClouds.setOnCheckedChangeListener(listener);
			cbHighClouds = findViewById(R.id.cbHighClouds);
			cbHighClouds.setOnCheckedChangeListener(listener);

			findViewById(R.id.btnFullVersion).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// fullVersionURL must be assigned before this button is clicked.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL)));
				}
			});
		}
	}

	public void setValues() {
		// initControls must have run first, or these fields are null.
		cbLowClouds.setChecked(settings.lowClouds);
		cbHighClouds.setChecked(settings.highClouds);
	}

	public void saveSettings() {
		settings.save();
	}
}
