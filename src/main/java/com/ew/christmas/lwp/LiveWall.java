/*
 * Runs an Android live wallpaper that fills the surface with drawable images on a self-reposting
 * Handler loop. The engine idles by redrawing img_7 on every tick, and any touch switches it to an
 * animated phase that steps through img_1 to img_8, two ticks per image, for seven rounds before
 * it returns to idle. Touches go first to the detector held by the GestureHandler, which calls
 * back into the service; a double tap opens SplashActivity. The drawing state (phase, frameIndex,
 * canvas, paint, sizes) lives on the service, so every engine it creates reads and advances the
 * same values. The loop runs only while visible: becoming visible posts it, while hiding or losing
 * the surface removes it, and each drawFrame reposts itself 10 ms later.
 */
package com.ew.christmas.lwp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import unnamed.GestureHandler;

/**
 * Acts as both the wallpaper service and the gesture listener, so the gesture callbacks below run
 * on the service instance and can start activities from it.
 */
public class LiveWall extends WallpaperService implements
		GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
	/**
	 * 0 is idle and 1 is animated; onTouchEvent moves it from 0 to 1, and drawFrame moves it back
	 * to 0 once frameIndex reaches 112.
	 */
	int phase;
	/**
	 * Tick counter shared by both phases and never reset on a touch, so the animation picks up
	 * from the idle value: if it is idle at 4 when touched, the next tick makes it 5 and the first
	 * image drawn is img_3, not img_1.
	 */
	int frameIndex = 0;
	/**
	 * Holds an idle image only within one tick, because it is decoded, drawn and recycled in the
	 * same drawFrame call.
	 */
	Bitmap background;
	/**
	 * Same per-tick lifetime as background, but for the animated phase.
	 */
	Bitmap currentBitmap;
	/**
	 * Destination rectangle rebuilt on every drawn tick from the current canvas size, so each
	 * image is scaled to fill the whole surface whatever its own size.
	 */
	Rect frameRect;
	/**
	 * Guards the one-time scrollStep choice, so only the height of the first canvas drawn counts
	 * and a later size change leaves scrollStep as it was.
	 */
	int sizeInitialized = 0;
	private int canvasWidth;
	private int canvasHeight;
	/**
	 * Reset to 0 on ACTION_UP when it holds 1; onTouchEvent is the only shown code that touches
	 * it.
	 */
	int touchState;
	/**
	 * Picked once from the canvas height in drawFrame, e.g. 720 gives 10, 900 gives 6 and 1280
	 * gives 12.
	 */
	int scrollStep;
	private boolean enabled = true;
	private GestureHandler gestureHandler;

	int spareFlag = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// Built in the service's onCreate, which runs before the system asks for an engine, so
		// onTouchEvent can use it without a null check.
		gestureHandler = new GestureHandler(this, this);
		// Registering the service here is what makes onDoubleTap fire and start SplashActivity.
		gestureHandler.detector.setOnDoubleTapListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		// Every call returns a new engine, yet they all share the service fields, so two engines
		// running at once would advance the same frameIndex and phase.
		return new FrameEngine();
	}

	/**
	 * Only non-null between lockCanvas and unlockCanvasAndPost inside drawFrame; the finally block
	 * reads it to decide whether to post.
	 */
	Canvas canvas = null;
	/**
	 * Set to white in the engine constructor and at each drawn tick; the bitmap draws pass a null
	 * paint.
	 */
	Paint paint = new Paint();

	final class FrameEngine extends Engine {
		/**
		 * Created with the engine, so it binds to the Looper of the thread that builds the engine,
		 * and drawLoop runs on that thread.
		 */
		private final Handler handler = new Handler();
		/**
		 * One shared Runnable, so removeCallbacks(drawLoop) can cancel whatever draw is pending.
		 */
		private final Runnable drawLoop = new Runnable() {
			public final void run() {
				drawFrame();
			}
		};
		/**
		 * Starts true; drawFrame reposts itself only while this holds, so clearing it ends the
		 * loop after the tick in progress.
		 */
		private boolean visible = true;

		public FrameEngine() {
			paint.setColor(Color.WHITE);
		}

		@Override
		public final void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this the engine gets no touches, and the animated phase could never start.
			setTouchEventsEnabled(true);
		}

		@Override
		public final void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				// Restarts the loop right away on becoming visible; drawFrame then keeps it going.
				handler.post(drawLoop);
			} else {
				// Drops the pending tick so no frames are drawn while hidden.
				handler.removeCallbacks(drawLoop);
			}
		}

		@Override
		public final void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing the flag as well as the callbacks stops a drawFrame already in progress
			// from posting a new tick onto a destroyed surface.
			this.visible = false;
			handler.removeCallbacks(drawLoop);
		}

		@Override
		public final void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Draws outside the loop when the home screen is swiped, which also advances
			// frameIndex and restarts the 10 ms timer, so frequent offset changes make the
			// animation step faster.
			drawFrame();
		}

		@Override
		public final void onTouchEvent(MotionEvent event) {

			// Feeds every event to the detector first, and its return value is ignored, so the
			// boolean results of the gesture callbacks below change nothing here.
			gestureHandler.detector.onTouchEvent(event);

			// Only ACTION_UP clears the state; down and move events leave it unchanged.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& touchState == 1) {
				touchState = 0;
			}

			// A touch starts the animated sequence
			if (phase == 0) {
				// Any action, including a move or the up of a double tap, starts the animation;
				// while it runs, further touches do not restart or lengthen it.
				phase = 1;
			}
		}

		public final void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();

			try {
				// lockCanvas can return null, for instance while the surface is not ready; then
				// nothing is drawn, nothing is posted, and the loop still reschedules below.
				canvas = holder.lockCanvas();

				if (canvas != null) {
					paint.setColor(Color.WHITE);
					canvasHeight = canvas.getHeight();
					canvasWidth = canvas.getWidth();
					// Runs on the first tick that gets a canvas, since sizeInitialized is set to 1
					// right after.
					if (sizeInitialized == 0) {
						// The three bands cover every height, so scrollStep is always set here:
						// below 800, 800 to 999, and 1000 or more.
						if (canvasHeight < 800)
							scrollStep = 10;
						else if (canvasHeight >= 800 && canvasHeight < 1000)
							scrollStep = 6;
						else if (canvasHeight >= 1000)
							scrollStep = 12;

						sizeInitialized = 1;
					}
					// Rebuilt even when the size is unchanged, so a rotated or resized surface is
					// filled on the very next tick.
					frameRect = new Rect(0, 0, canvasWidth, canvasHeight);

					if (phase == 0) {

						// Cycles 1, 2, 3, 4, 0 while idle, which is the value the animation later
						// starts from.
						frameIndex += 1;
						if (frameIndex >= 5) {
							frameIndex = 0;
						}

						// Both idle ranges draw img_7, the second through index 4, so every tick
						// draws the whole canvas before it is posted.
						if (frameIndex >= 0 && frameIndex < 2) {

							// Decoding from resources on every 10 ms tick means the tick costs one
							// full image decode, which sets the real frame rate.
							background = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(background, null, frameRect, null);

							// Recycling right after the draw keeps at most one decoded image alive
							// per tick.
							background.recycle();

						} else if (frameIndex >= 2 && frameIndex < 5) {

							background = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(background, null, frameRect, null);

							background.recycle();
						}

					} else if (phase == 1) {

						// Cycles img_1..img_8, two ticks per image, then back to idle
						frameIndex += 1;

						paint.setColor(Color.WHITE);
						canvasHeight = canvas.getHeight();
						canvasWidth = canvas.getWidth();

						// The reset runs before the branch chain, so the 112th tick draws img_1 at
						// index 0 and goes idle; the next tick counts to 1 in the idle branch and
						// draws img_7.
						if (frameIndex >= 112) {
							frameIndex = 0;
							phase = 0;
						}

						// Reached on the reset tick and when the animation starts from idle index
						// 0; the images follow (frameIndex / 2) % 8 + 1, e.g. 37 gives 18 % 8 + 1
						// = img_3.
						if (frameIndex >= 0 && frameIndex < 2) {

							// Decoded, drawn and recycled within this tick, the same pattern every
							// later branch uses.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_1);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 2 && frameIndex < 4) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_2);

							
							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);
							
							currentBitmap.recycle();

						} else if (frameIndex >= 4 && frameIndex < 6) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_3);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 6 && frameIndex < 8) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_4);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 8 && frameIndex < 10) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_5);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 10 && frameIndex < 12) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_6);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 12 && frameIndex < 14) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 14 && frameIndex < 16) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_8);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 16 && frameIndex < 18) {

							// Index 16 starts the second of the seven passes over img_1 to img_8;
							// 112 ticks make 56 images, or seven passes of eight.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_1);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 18 && frameIndex < 20) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_2);

							
							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);
							
							currentBitmap.recycle();

						} else if (frameIndex >= 20 && frameIndex < 22) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_3);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 22 && frameIndex < 24) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_4);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 24 && frameIndex < 26) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_5);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 26 && frameIndex < 28) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_6);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 28 && frameIndex < 30) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 30 && frameIndex < 32) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_8);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 32 && frameIndex < 34) {

							// Start of the third pass; each pass covers 16 indices.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_1);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 34 && frameIndex < 36) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_2);

							
							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);
							
							currentBitmap.recycle();

						} else if (frameIndex >= 36 && frameIndex < 38) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_3);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 38 && frameIndex < 40) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_4);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 40 && frameIndex < 42) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_5);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 42 && frameIndex < 44) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_6);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 44 && frameIndex < 46) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 46 && frameIndex < 48) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_8);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 48 && frameIndex < 50) {

							// Start of the fourth pass, at index 48.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_1);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 50 && frameIndex < 52) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_2);

							
							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);
							
							currentBitmap.recycle();

						} else if (frameIndex >= 52 && frameIndex < 54) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_3);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 54 && frameIndex < 56) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_4);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 56 && frameIndex < 58) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_5);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 58 && frameIndex < 60) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_6);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 60 && frameIndex < 62) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 62 && frameIndex < 64) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_8);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 64 && frameIndex < 66) {

							// Start of the fifth pass, at index 64.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_1);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 66 && frameIndex < 68) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_2);

							
							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);
							
							currentBitmap.recycle();

						} else if (frameIndex >= 68 && frameIndex < 70) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_3);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 70 && frameIndex < 72) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_4);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 72 && frameIndex < 74) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_5);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 74 && frameIndex < 76) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_6);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 76 && frameIndex < 78) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 78 && frameIndex < 80) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_8);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 80 && frameIndex < 82) {

							// Start of the sixth pass, at index 80.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_1);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 82 && frameIndex < 84) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_2);

							
							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);
							
							currentBitmap.recycle();

						} else if (frameIndex >= 84 && frameIndex < 86) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_3);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 86 && frameIndex < 88) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_4);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 88 && frameIndex < 90) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_5);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 90 && frameIndex < 92) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_6);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 92 && frameIndex < 94) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 94 && frameIndex < 96) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_8);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 96 && frameIndex < 98) {

							// Start of the seventh and last pass, at index 96.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_1);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 98 && frameIndex < 100) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_2);

							
							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);
							
							currentBitmap.recycle();

						} else if (frameIndex >= 100 && frameIndex < 102) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_3);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} else if (frameIndex >= 102 && frameIndex < 104) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_4);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 104 && frameIndex < 106) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_5);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 106 && frameIndex < 108) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_6);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 108 && frameIndex < 110) {

							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_7);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();

						} else if (frameIndex >= 110 && frameIndex < 112) {

							// Last branch; once frameIndex reaches 112 it has already been reset
							// to 0, so no index runs past the chain without drawing.
							currentBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.img_8);

							canvas.drawBitmap(currentBitmap, null, frameRect,
									null);

							currentBitmap.recycle();
							
						} 

					}

				}

			} finally {
				// Posts the locked canvas even if a decode or draw throws; the exception then
				// passes on and skips the rescheduling below, so the loop stops until the next
				// visibility change or offset change.
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}

			// Clearing first keeps at most one tick pending when drawFrame is also called from
			// onOffsetsChanged.
			handler.removeCallbacks(drawLoop);
			if (this.visible) {
				// Adds a 10 ms gap after the work of this tick, so the time between frames is that
				// delay plus the decode and draw time.
				handler.postDelayed(drawLoop, 10);
			}

		}

	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false is harmless here because onTouchEvent ignores what the detector returns.
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {

		// A service context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed for
		// startActivity to launch the activity from here.
		Intent intent = new Intent(this, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// The same touches also reach the phase check in onTouchEvent, so a double tap while idle
		// opens the activity and starts the animation.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Long presses do nothing; the touch still starts the animation through onTouchEvent.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Claims the tap but does nothing with it; single taps affect the wallpaper only through
		// the phase switch in onTouchEvent.
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Like the other boolean callbacks, its result is dropped by onTouchEvent.
		return false;
	}
}
