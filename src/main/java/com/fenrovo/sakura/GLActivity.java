/*
 * Adds three seek bars for petal count, petal weight and distance to the parent's settings screen.
 * Moving a bar only updates its label, and releasing it writes the value into the shared settings
 * object and saves. setValues copies the stored settings back onto the bars and needs initControls
 * to have found them first.
 */
package com.fenrovo.sakura;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.landscapewallpaper.LandscapeActivity;

public class GLActivity extends LandscapeActivity {
	public FinalSettings s;
	public SeekBar sbPetalCount, sbPetalWeight, sbDistance;
	public Spinner spnBackground, spnParticle;
	public TextView txtPetalCount, txtPetalWeight, txtSpeed, txtDistance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Settings and helper are registered before super.onCreate, so they are in place when the
    	// parent's onCreate runs.
    	registerSettings(s = new FinalSettings(this));
    	registerHelper(new FinalHelper(this));
    	
    	fullVersionURL = "https://play.google.com/store/apps/details?id=" + "com.example.sakurafull" + "&referrer=utm_source%3Dwallpaper%26utm_medium%3Dfull_version_button%26utm_campaign%3Dfull_version_click";
		
    	super.onCreate(savedInstanceState);
		
	}

	public void initControls() {
		super.initControls();

		txtPetalCount = findViewById(R.id.txtPetalCount);
		// The null check keeps listeners from being attached again if initControls runs more than
		// once; labels are looked up every time.
		if (sbPetalCount == null) {
			sbPetalCount = findViewById(R.id.sbPetalCount);
			sbPetalCount.setOnSeekBarChangeListener(
					new SeekBar.OnSeekBarChangeListener() {
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
							// Runs on each change, including setProgress calls from setValues, so
							// the label tracks the bar.
							txtPetalCount.setText(getString(R.string.petalCount) + ": " + progress);
						}
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Settings are written only on release, so a whole drag causes one
							// save.
							s.petalCount = seekBar.getProgress();
							saveSettings();
						}
					}); 
		}

		txtPetalWeight = findViewById(R.id.txtPetalWeight);
		if (sbPetalWeight == null) {
			sbPetalWeight = findViewById(R.id.sbPetalWeight);
			sbPetalWeight.setOnSeekBarChangeListener(
					new SeekBar.OnSeekBarChangeListener() {
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
							txtPetalWeight.setText(getString(R.string.petalWeight) + ": " + progress);
						}
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						public void onStopTrackingTouch(SeekBar seekBar) {
							s.petalWeight = seekBar.getProgress();
							saveSettings();
						}
					}); 
		}

		txtDistance = findViewById(R.id.txtDistance);
		if (sbDistance == null) {
			sbDistance = findViewById(R.id.sbDistance);
			sbDistance.setOnSeekBarChangeListener(
					new SeekBar.OnSeekBarChangeListener() {
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
							txtDistance.setText(getString(R.string.distance) + ": " + progress);
						}
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						public void onStopTrackingTouch(SeekBar seekBar) {
							s.distance = seekBar.getProgress();
							saveSettings();
						}
					}); 
		}

		// This scene has a single cloud option, so the low-cloud checkbox is hidden and the other
		// is relabelled.
		cbLowClouds.setVisibility(View.GONE);
		cbHighClouds.setText("Clouds");

		// Listeners are attached first, so setProgress here updates the labels whenever it changes
		// a bar's value.
		setValues();
	}

	public void setValues() {
		super.setValues();
		sbPetalCount.setProgress(s.petalCount);
		sbPetalWeight.setProgress(s.petalWeight);
		sbDistance.setProgress(s.distance);
	}
}
