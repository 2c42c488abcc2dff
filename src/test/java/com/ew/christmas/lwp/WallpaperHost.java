package com.ew.christmas.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the part of Android's wallpaper host that Robolectric lacks. It binds LiveWall,
 * takes an engine, attaches a bitmap-backed surface, shows the engine and passes touches on only
 * when the engine has enabled them. Run alone (mvn test -Dtest=WallpaperHost), it shows the
 * wallpaper, taps and double-taps it, and writes each screen as a PNG file under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {
	LiveWall service;
	LiveWall.FrameEngine engine;
	Bitmap screen;

	/** Binds LiveWall, takes an engine and attaches a surface of the given size, as the host does. */
	void attach(int width, int height) {
		service = Robolectric.setupService(LiveWall.class);
		engine = (LiveWall.FrameEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		surface(width, height);
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
	}

	/** Gives the engine a new window surface of the given size, drawn into the screen bitmap. */
	void surface(int width, int height) {
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		BaseSurfaceHolder holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
		holder.mSurface = new Surface() {
			@Override
			public Canvas lockCanvas(Rect inOutDirty) {
				return new Canvas(screen);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
			}
		};
		holder.setSurfaceFrameSize(width, height);
	}

	/** Shows the engine and runs what that posts at once: the first frame. */
	void show() {
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for the given time: one tick per 10 ms. */
	void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Passes a touch to the engine only if it has enabled touch events, as Android does. */
	void touch(int action, long downTime, long eventTime) {
		MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, 100, 100, 0);
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
			engine.onTouchEvent(event);
		}
		event.recycle();
	}

	/** A tap: finger down at the given time and up 50 ms later. */
	void tap(long time) {
		touch(MotionEvent.ACTION_DOWN, time, time);
		touch(MotionEvent.ACTION_UP, time, time + 50);
	}

	void doubleTap() {
		long time = SystemClock.uptimeMillis();
		tap(time);
		tap(time + 150);
	}

	/** Draws an activity's window into a bitmap. */
	static Bitmap draw(Activity activity) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void save(Bitmap bitmap, String name) throws IOException {
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}

	@Test
	public void start() throws IOException {
		attach(720, 1280);
		show();
		run(1000);
		save(screen, "wallpaper-idle.png");

		tap(SystemClock.uptimeMillis());
		run(500);
		save(screen, "wallpaper-touched.png");

		doubleTap();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("started " + started.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
		save(draw(splash), "splash.png");

		engine.onVisibilityChanged(false);
	}
}
