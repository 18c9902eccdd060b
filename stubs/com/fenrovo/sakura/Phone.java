// Stand-in for the phone: starts the settings screen as the launcher does and the wallpaper as
// the wallpaper picker does, plays the GL thread against the GL stand-in, and prints what each
// shows. Run it with: mvn -q test -Dtest=Phone
package com.fenrovo.sakura;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GLRecorder;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	public GLRecorder gl = new GLRecorder();
	public GLWallpaperService.GLEngine wallpaper;

	public static GLActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(GLActivity.class, intent).setup().get();
	}

	public FinalEngine startWallpaper() {
		wallpaper = (GLWallpaperService.GLEngine)Robolectric.setupService(GLWallpaperService.class).onCreateEngine();
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onSurfaceCreated(gl.gl, null);
		wallpaper.onSurfaceChanged(gl.gl, 1080, 1920);
		return wallpaper.engine;
	}

	// The next frame, 16 ms after the last.
	public void frame() {
		SystemClock.sleep(16);
		gl.draws.clear();
		wallpaper.onDrawFrame(gl.gl);
	}

	@Test
	public void run() {
		GLActivity screen = launch();
		System.out.println("Settings screen: " + screen.txtPetalCount.getText() + ", " + screen.txtPetalWeight.getText() + ", "
				+ screen.txtDistance.getText() + ", " + screen.cbHighClouds.getText() + " ticked " + screen.cbHighClouds.isChecked()
				+ ", low clouds shown " + screen.cbLowClouds.isShown() + ", button " + ((TextView)screen.findViewById(R.id.btnFullVersion)).getText());

		FinalEngine engine = startWallpaper();
		// Slots 2 to 4 hold petals that the first frame sets falling.
		FinalEngine.Petal[] watched = Arrays.copyOfRange(engine.petals, 2, 5);
		System.out.println("Wallpaper:");
		for (int i = 1; i <= 180; i++) {
			frame();
			if (i % 60 == 0) {
				String line = "  second " + i / 60 + ": " + gl.draws.size() + " planes, " + gl.drawn(engine.petal1.texture) + " petals, "
						+ (gl.drawn(engine.branch.texture) + gl.drawn(engine.branch2.texture)) + " branches; petals at";
				for (FinalEngine.Petal petal : watched) {
					line += String.format(" (%.1f, %.1f, %.1f)", petal.x, petal.y, petal.z);
				}
				System.out.println(line);
			}
		}
		wallpaper.onDestroy();
	}
}
