/*
 * A live wallpaper whose engine is also the GL renderer. The render thread calls onSurfaceCreated,
 * onSurfaceChanged and onDrawFrame, which forward to FinalEngine's init, setSize and per-frame
 * settings check, tick and draw; visibility pauses and resumes that thread.
 */
package com.fenrovo.sakura;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new GLEngine();
	}

	public class GLEngine extends Engine implements GLSurfaceView.Renderer {
		public FinalEngine engine = new FinalEngine();
		public WallpaperSurfaceView view;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Runs before setRenderer, so settings are loaded before the render thread calls init.
			engine.start(GLWallpaperService.this);
			view = new WallpaperSurfaceView();
			// Keeps textures alive across pauses while the wallpaper is hidden.
			view.setPreserveEGLContextOnPause(true);
			view.setRenderer(this);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				view.onResume();
			} else {
				view.onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			view.onDetachedFromWindow();
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			engine.init(gl);
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			engine.setSize(gl, width, height);
		}

		/**
		 * Settings are checked before tick and draw, so a change shows in the same frame.
		 */
		public void onDrawFrame(GL10 gl) {
			engine.checkChangedSettings(gl);
			engine.tick();
			engine.draw(gl);
		}

		// Draws on the wallpaper's surface instead of its own.
		public class WallpaperSurfaceView extends GLSurfaceView {
			WallpaperSurfaceView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				// Hands GLSurfaceView the wallpaper's surface.
				return getSurfaceHolder();
			}

			@Override
			protected void onDetachedFromWindow() {
				// Overridden so GLEngine, in this package, may call the otherwise protected
				// method.
				super.onDetachedFromWindow();
			}
		}
	}
}
