/*
 * Drives LiveWall through WallpaperHost and checks the service's counters and the colours at the
 * screen bitmap's corners. Each test begins with attach, which builds a fresh service, engine and
 * screen. After that, show runs the first frame, run advances the main looper by 10 ms per tick,
 * and touch, tap and doubleTap feed gestures only when the engine accepts touches.
 */
package com.ew.christmas.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs LiveWall through WallpaperHost's attach and tells the drawn image by its placeholder's
 * colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallTest {
	/**
	 * Indexed by tick / 2 % 8: tick 2 gives 1 (img_2), tick 16 gives 0 (img_1), tick 112 gives 56
	 * % 8 = 0 (img_1), so each image is expected for two ticks.
	 */
	private static final int[] FRAMES = { R.drawable.img_1, R.drawable.img_2, R.drawable.img_3,
			R.drawable.img_4, R.drawable.img_5, R.drawable.img_6, R.drawable.img_7, R.drawable.img_8 };
	private final WallpaperHost host = new WallpaperHost();

	/**
	 * The top-left pixel of the decoded drawable stands for that image when comparing screens.
	 */
	private static int colorOf(int drawable) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				drawable).getPixel(0, 0);
	}

	/** Both corners of the screen, so a frame must cover the whole canvas. */
	private void assertShows(String when, int color) {
		Bitmap screen = host.screen;
		assertEquals(when, color, screen.getPixel(0, 0));
		assertEquals(when, color, screen.getPixel(screen.getWidth() - 1, screen.getHeight() - 1));
	}

	@Test
	public void idleLoopDrawsImg7OnEveryTickUntilHiddenOrDestroyed() {
		host.attach(720, 1280);
		host.show();
		assertShows("tick 1", colorOf(R.drawable.img_7));
		for (int tick : new int[] { 2, 3, 4, 0, 1 }) {
			// Erasing first means a matching colour after run proves a fresh draw. The expected
			// counter after show is 1 and climbs to 4, then wraps to 0 and 1.
			host.screen.eraseColor(Color.TRANSPARENT);
			host.run(10);
			assertEquals(tick, host.service.frameIndex);
			assertShows("tick " + tick, colorOf(R.drawable.img_7));
		}

		// While hidden, 100 ms of looper time must leave the counter at 1, so no tick runs.
		host.engine.onVisibilityChanged(false);
		host.run(100);
		assertEquals(1, host.service.frameIndex);

		// Showing again adds one tick (2); destroying the surface then must stop every later tick.
		host.show();
		host.engine.onSurfaceDestroyed(host.engine.getSurfaceHolder());
		host.run(100);
		assertEquals(2, host.service.frameIndex);
	}

	@Test
	public void touchPlaysImg1ToImg8TwoTicksEachThenTick112DrawsImg1AndReturnsToIdle() {
		host.attach(720, 1280);
		host.show();
		long now = SystemClock.uptimeMillis();
		// A down touch is expected to move phase from 0 to 1 at once.
		host.touch(MotionEvent.ACTION_DOWN, now, now);
		assertEquals(1, host.service.phase);
		for (int tick = 2; tick <= 112; tick++) {
			host.run(10);
			assertShows("tick " + tick, colorOf(FRAMES[tick / 2 % 8]));
		}
		assertEquals(0, host.service.phase);
		assertEquals(0, host.service.frameIndex);
	}

	@Test
	public void offsetChangeDrawsAFrameAndCountsATick() {
		host.attach(720, 1280);
		// The offset change draws a frame and counts a tick without any looper time.
		host.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -360, 0);
		assertEquals(1, host.service.frameIndex);
		assertShows("scrolled", colorOf(R.drawable.img_7));
	}

	@Test
	public void doubleTapOpensTheSplashScreenInANewTask() {
		host.attach(720, 1280);
		host.doubleTap();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Bitmap shown = WallpaperHost.draw(
				Robolectric.buildActivity(SplashActivity.class, started).setup().get());
		assertEquals(colorOf(R.drawable.splash),
				shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	@Test
	public void hostPassesTouchesOnceEnabledAndASingleTapOpensNothing() {
		host.attach(720, 1280);
		// If the engine had left FLAG_NOT_TOUCHABLE set, the host's touch would drop every event.
		int flags = ReflectionHelpers.getField(host.engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		host.tap(SystemClock.uptimeMillis());
		host.run(500);
		// A single tap still enters phase 1 but must start no activity.
		assertEquals(1, host.service.phase);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void scrollStepComesFromTheFirstCanvasHeightWhileTheFrameFollowsTheSize() {
		// Heights 799, 800 and 1000 map to steps 10, 6 and 12.
		int[][] heightAndStep = { { 799, 10 }, { 800, 6 }, { 1000, 12 } };
		for (int[] c : heightAndStep) {
			host.attach(480, c[0]);
			host.engine.drawFrame();
			assertEquals("height " + c[0], c[1], host.service.scrollStep);
		}
		// After resizing to 1280 by 720, the step stays 12 from the last attach's height of 1000,
		// while frameRect and the drawn frame follow the new size.
		host.surface(1280, 720);
		host.engine.drawFrame();
		assertEquals(12, host.service.scrollStep);
		assertEquals(new Rect(0, 0, 1280, 720), host.service.frameRect);
		assertShows("resized", colorOf(R.drawable.img_7));
	}

	@Test
	public void loopReschedulesAfterANullCanvasAndStaysSingle() {
		host.attach(720, 1280);
		// With drawing disallowed, no canvas is drawn and the counter stays 0. Yet 10 ms later a
		// tick runs, so the loop was rescheduled anyway.
		ReflectionHelpers.setField(host.engine, "mDrawingAllowed", false);
		host.engine.drawFrame();
		assertEquals(0, host.service.frameIndex);
		assertShows("null canvas", Color.TRANSPARENT);

		ReflectionHelpers.setField(host.engine, "mDrawingAllowed", true);
		host.run(10);
		assertEquals(1, host.service.frameIndex);

		// Two direct draws take the counter from 1 to 3, and one 10 ms run adds only one more, to
		// 4. That shows a single pending callback rather than stacked ones.
		host.engine.drawFrame();
		host.engine.drawFrame();
		host.run(10);
		assertEquals(4, host.service.frameIndex);
	}
}
