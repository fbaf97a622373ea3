/*
 * Runs an analog clock live wallpaper: the service hands out an engine that draws a chosen
 * background image behind a chosen clock face with hour, minute and second hands. The engine picks
 * face and hand bitmaps from the clockList preference and a background from imageList. The hands
 * are scaled to fixed pixel sizes on 480 x 854 and 480 x 800 displays. The background is scaled to
 * at least twice the display width so it can pan with the home-screen offset. Drawing is a loop on
 * a Handler: onSurfaceCreated posts the first DRAW_MSG, each draw() posts the next, and
 * onSurfaceDestroyed and onDestroy remove pending ones. Frames centre the clock on the size last
 * given to onSurfaceChanged, and preference changes reload the background or face through the
 * listener.
 */
package com.live.wallpaper_2017;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Random;

@SuppressLint("NewApi")
public class ClockMaster extends WallpaperService {
	/**
	 * Holds the most recently created engine; each onCreateEngine call replaces it, and onDestroy
	 * clears it.
	 */
	private WallpaperEngine myEngine;
	

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public Engine onCreateEngine() {
		System.out.println("Service: onCreateEngine");
		myEngine = new WallpaperEngine();
		return myEngine;
	}

	/**
	 * Drops the engine reference before the service itself is torn down.
	 */
	@Override
	public void onDestroy() {
		
		myEngine = null;
		super.onDestroy();
	}

	/**
	 * Engine that owns all drawing state for one wallpaper instance; it listens for touch gestures
	 * and for preference changes so a new background or face takes effect without restarting the
	 * service.
	 */
	private class WallpaperEngine extends Engine implements
			GestureDetector.OnGestureListener, SharedPreferences.OnSharedPreferenceChangeListener {

		private static final int DEGREE_MINUTE = 6;
		private static final int HOUR_TO_HOUR_DEGREE = 30;
		private static final int MINUTE_TO_HOUR_DEGREE = 12;
		private static final int DRAW_MSG = 0;
		/**
		 * Set in draw() as 22 times the screen density for the listed density buckets (1.5 gives
		 * 33); any other density keeps the previous value, 0 at first.
		 */
		private  float dens;
		private static final int INVALID_ANGLE = -1;
		private static final int MAX_SIZE = 101;
		private Paint paint;
		/**
		 * Physical display size read once in the constructor; the bitmap branches match it exactly
		 * against 480 x 854 and 480 x 800, and background scaling and panning use it.
		 */
		private final int mDisplayWidth;
		private final int mDisplayHeight;
		/**
		 * Surface size from onSurfaceChanged; draw() sizes the face to 60% of swidth and puts the
		 * hands' pivot at the surface centre.
		 */
		private int swidth;
		private int sheight;
		// redraws the clock whenever a DRAW_MSG arrives
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			// Runs on the thread whose looper the handler was built on; messages other than
			// DRAW_MSG are ignored, and because draw() queues the next DRAW_MSG itself, each
			// handled message keeps the loop going.
			public void handleMessage(Message msg) {

				super.handleMessage(msg);

				switch (msg.what) {

				case DRAW_MSG:
					draw();
				}

				
			}

		};
		/**
		 * Delay in milliseconds before draw() queues the next frame; nothing in this class assigns
		 * it, so it stays at the int default of 0 and frames are requested back to back.
		 */
		private int interval;
		private Time mTime;
		private Bitmap clockFace;
		private Bitmap hourHand;
		private Bitmap minuteHand;
		private Bitmap secondHand;
		private int count;
		private GestureDetector detector;
		private float bgX = 0f, touchX, touchY;
		int i = 0;
		int availableWidth = 200;
		int availableHeight = 200;
		int x = availableWidth/2, y = availableHeight/2;
		/**
		 * Fractional horizontal wallpaper offset from onOffsetsChanged, 0 at the first home page
		 * and 1 at the last; drawBackground multiplies it by the display width to pan.
		 */
		float mOffset;
		private int widthOfCanvas;
		/**
		 * Canvas size read in onSurfaceCreated; updateBackgroundForIndex stretches the background
		 * to heightOfCanvas, so it has to be set before a background is loaded.
		 */
		private int heightOfCanvas;
		private Calendar rightNow;
		Time time;
		private float angle = 0;
		private float minuteAngle = 0;
		private float secondsAngle = 0;
		private int size = 0, radius = 0;
		private Bitmap scaledClockFace;
		private Matrix minuteMatrix, secondMatrix;
		private Bitmap layerBitmap;
		private Bitmap updateClockBitmap;
		private int amount;
		/**
		 * Background scaled for panning; replaced by updateBackgroundForIndex, released in
		 * onSurfaceDestroyed, and skipped by drawBackground while null.
		 */
		private Bitmap currentBackgroundBitmap;
		
		private String one;
		private Random rand;
		private int ones;
		private String backgroundIndex;
		private String clockType;
		private String backgroundFlag;
		
		/**
		 * Captures the display size when the service creates the engine, before any surface
		 * exists.
		 */
		WallpaperEngine() {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			mDisplayWidth = dm.widthPixels;
			mDisplayHeight = dm.heightPixels;
		}

		/**
		 * Registers for preference changes, reads imageList and clockList (both defaulting to
		 * "1"), and loads the face and hand bitmaps for the chosen clock. A clockList value
		 * outside "1" to "6" loads no bitmaps here. The background waits for onSurfaceCreated,
		 * which knows the canvas height.
		 */
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			System.out.println("Engine: onCreate");
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(ClockMaster.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			backgroundIndex = pref.getString("imageList", "1");
			clockType = pref.getString("clockList", "1");
			
			
			// Clock type 1 has separate hand sizes for 480 x 854 and 480 x 800; other displays use
			// the unscaled hourscaled, minutescaled and round images.
			if(clockType.equals("1")) {
				if(this.mDisplayWidth == 480 && this.mDisplayHeight == 854) {
						// pencil clock
					clockFace = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.pencil);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.hourscaled4850);
						 // With filter false, createScaledBitmap picks nearest pixels; 5 x 40 sets
						 // the hand's width and length directly, so the -width/2 and -10 offsets
						 // in draw() are measured in these pixels.
						 hourHand = Bitmap.createScaledBitmap(hourHand, 5, 40, false);
						minuteHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.minutescaled4850);
						minuteHand = Bitmap.createScaledBitmap(minuteHand, 4, 50, false);

						secondHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.round4850);
						
						secondHand = Bitmap.createScaledBitmap(secondHand, 4, 50, false);
						
				}
				else if(this.mDisplayWidth == 480 && this.mDisplayHeight == 800) {
					//pencil clock
					clockFace = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.pencil);
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.hourscaled4850);
					 hourHand = Bitmap.createScaledBitmap(hourHand, 6, 42, false);
					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.minutescaled4850);
					minuteHand = Bitmap.createScaledBitmap(minuteHand, 5, 50, false);

					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.round4850);
					
					secondHand = Bitmap.createScaledBitmap(secondHand, 5, 50, false);
			
				}
				else {
		
						clockFace = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.pencil);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.hourscaled);
						minuteHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.minutescaled);
						secondHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.round);
					}
		
			}
					
			else if(clockType.equals("2")) {
				// Types 2, 3, 5 and 6 use one scaled size set for both 480-wide displays.
				if(this.mDisplayWidth == 480 && 
						(this.mDisplayHeight == 854 || this.mDisplayHeight == 800)) {
					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.circle1);
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel2);
				hourHand = Bitmap.createScaledBitmap(hourHand, 6, 75, false);

				minuteHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel);
				minuteHand = Bitmap.createScaledBitmap(minuteHand, 6, 86, false);

				secondHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel3);
				secondHand = Bitmap.createScaledBitmap(secondHand, 6, 86, false);

			
			}
				else {
					clockFace = BitmapFactory
					.decodeResource(ClockMaster.this.getResources(),
							R.drawable.circle1);
			hourHand = BitmapFactory.decodeResource(
					ClockMaster.this.getResources(),
					R.drawable.wheel2);
			
			minuteHand = BitmapFactory.decodeResource(
					ClockMaster.this.getResources(),
					R.drawable.wheel);
			
			secondHand = BitmapFactory.decodeResource(
					ClockMaster.this.getResources(),
					R.drawable.wheel3);
			
		
		}
	}
	
			else if(clockType.equals("3")) {
				
				if(this.mDisplayWidth == 480 &&
						(this.mDisplayHeight == 854 || this.mDisplayHeight == 800)) {
					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.flower);		
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel2f);
				hourHand = Bitmap.createScaledBitmap(hourHand, 5, 55, false);

				minuteHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheelf);
				minuteHand = Bitmap.createScaledBitmap(minuteHand, 5, 60, false);

				secondHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.sec1);
				secondHand = Bitmap.createScaledBitmap(secondHand, 8, 65, false);
				}
				
				else {
					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.flower);		
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel2f);
					minuteHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheelf);
				
						secondHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.sec1);	
					
					}
			
			}

		else if(clockType.equals("4")) {
			// For clock type 4 on a 480 x 854 display this branch assigns no bitmaps, so the
			// fields keep whatever they held before, null on a fresh engine.
			if(this.mDisplayWidth == 480 && this.mDisplayHeight == 854) { 
				
				}
				else {

					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.star);
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel2);
					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel);

					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheelvoilet);

				
				}
			
			}
			else if(clockType.equals("5")) {
				
				if(this.mDisplayWidth == 480 &&
						(this.mDisplayHeight == 854  || this.mDisplayHeight == 800)) {
					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.wood);
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel2);
				hourHand = Bitmap.createScaledBitmap(hourHand, 6, 71, false);

				minuteHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel);
				minuteHand = Bitmap.createScaledBitmap(minuteHand, 6, 85, false);

				secondHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel3);
				secondHand = Bitmap.createScaledBitmap(secondHand, 6, 85, false);

				}
				
				else {
					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.wood);
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel2);
					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel);

					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel3);
				
				}
			}
			else if(clockType.equals("6")) {
				if(this.mDisplayWidth == 480 &&
						(this.mDisplayHeight == 854  || this.mDisplayHeight == 800)) {
					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.fruit);
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheelfruhour);
				hourHand = Bitmap.createScaledBitmap(hourHand, 6, 71, false);

				minuteHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel);
				minuteHand = Bitmap.createScaledBitmap(minuteHand, 6, 85, false);

				secondHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheelfruitsec);
				secondHand = Bitmap.createScaledBitmap(secondHand, 6, 85, false);
			
				}
				
				else {
					clockFace = BitmapFactory
							.decodeResource(ClockMaster.this.getResources(),
									R.drawable.fruit);
					hourHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheelfruhour);
					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel);
					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheelfruitsec);
				
				}
			}
			
			// touchX and touchY start at -1 until the first onDown. Touch events have to be
			// enabled explicitly, or the engine's onTouchEvent is never called.
			paint = new Paint();
			paint.setAntiAlias(true);
			count = -1;
			rand = new Random();
			detector = new GestureDetector(this);
			touchX = -1;
			touchY = -1;
			setTouchEventsEnabled(true);

		}

		
		/**
		 * Removes any queued frame so the handler does not draw after the engine is gone, then
		 * stops listening for preference changes; the listener was registered in onCreate and
		 * again in each draw().
		 */
		@Override
		public void onDestroy() {
			System.out.println("Engine: onDestroy");
			mHandler.removeMessages(DRAW_MSG);
			PreferenceManager.getDefaultSharedPreferences(ClockMaster.this)
					.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		/**
		 * Records the new surface size; the next draw() uses it for the face size and centre, so a
		 * rotation or resize takes effect on the following frame.
		 */
		public void onSurfaceChanged(
				android.view.SurfaceHolder surfaceHolder, int format, int width,
				int height) {
			System.out.println("width:-" + width + "height:-" + height);
			swidth = width;
			sheight = height;
		
			
			super.onSurfaceChanged(surfaceHolder, format, width, height);
		}

		/**
		 * Returns one factor for both axes: the factor that makes the image as tall as the
		 * display, raised if needed so the image is at least twice the display width for panning.
		 * Example on 480 x 800 with a 600 x 1000 image: 800/1000 = 0.8 gives width 480, below 960,
		 * so the factor becomes 960/600 = 1.6 and the result is 960 x 1600.
		 */
		float getScaleDimension(BitmapFactory.Options options, int pw, int ph) {
			float scaleTo = (float) this.mDisplayHeight / (float) ph;
			Log.i ("IL", pw+" "+ph+ " "+scaleTo);
			if (pw * scaleTo < mDisplayWidth * 2) {
					scaleTo = (float) (mDisplayWidth * 2) / (float) pw;
			}
			return scaleTo;
		}

		/**
		 * Decodes a drawable and scales it by getScaleDimension. The first decode only fills
		 * outWidth and outHeight; the second decodes the pixels at full size, and
		 * createScaledBitmap produces the final size, truncated to whole pixels by the int casts.
		 */
		public Bitmap decodeSampledBitmapFromResource(Resources res, int resId) {

			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, options);
			final int height = options.outHeight;
			final int width = options.outWidth;
			float scaleTo = getScaleDimension(options, width, height);
			final int reqWidth = (int) (width * scaleTo);
			final int reqHeight = (int) (height * scaleTo);
			Bitmap roughBitmap;
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inDither = false;
			options2.inPurgeable = true;
			options2.inInputShareable = true;

			roughBitmap = BitmapFactory.decodeResource(res, resId, options2);

			// After an OutOfMemoryError it waits 500 ms and tries again. If memory is still short
			// after three tries, the error is thrown on. An interrupt during the sleep does not end
			// the loop.
			int tries = 0;
			while (true) {
				try {
					return Bitmap.createScaledBitmap(roughBitmap,
							reqWidth, reqHeight, false);
				} catch (OutOfMemoryError e) {
					if (++tries == 3) {
						throw e;
					}
					// wait a moment and retry the scaling
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Loads the background for imageList and a face for clockList against the new surface's
		 * size.
		 */
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			System.out.println("Engine: onSurfaceCreate");
			
					Canvas canvas = null;
					try {
						// The canvas is locked only to read the surface size. heightOfCanvas has
						// to be set before updateBackgroundForIndex, because that method scales
						// the background to it. If anything throws, the canvas is still released
						// and the first DRAW_MSG still starts the frame loop.
						canvas = holder.lockCanvas();
						heightOfCanvas = canvas.getHeight();
						widthOfCanvas = canvas.getWidth();
						System.out.println("Width = " + widthOfCanvas
								+ ", Height = " + heightOfCanvas);
						updateBackgroundForIndex(backgroundIndex);
						updateClockFace(clockType);

					} catch (Exception e) {
					} finally {
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas);
						}
						mHandler.sendEmptyMessage(DRAW_MSG);
					}
				
		}

		/**
		 * Stops the frame loop first so no draw() runs against a released surface, then recycles
		 * the background, layerBitmap and face; the hand bitmaps are left as they are. draw()
		 * decodes a new face before it uses one.
		 */
		public void onSurfaceDestroyed(
				android.view.SurfaceHolder holder) {
			System.out.println("Engine: onSurfaceDestroyed");
			mHandler.removeMessages(DRAW_MSG);
			if (currentBackgroundBitmap != null) {
				currentBackgroundBitmap.recycle();
				currentBackgroundBitmap = null;
			}
			if (layerBitmap != null) {
				layerBitmap.recycle();
				layerBitmap = null;
			}
			if (clockFace != null) {
				clockFace.recycle();
				clockFace = null;
			}
			super.onSurfaceDestroyed(holder);
		}

		/**
		 * Stores both the fractional offset used for panning and the pixel offset in bgX.
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			mOffset = xOffset;
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep,
					yOffsetStep, xPixelOffset, yPixelOffset);
			System.out.println("xPixelOffset: " + xPixelOffset
					+ ", yPixelOffset: " + yPixelOffset);
			bgX = xPixelOffset;
		}

		/**
		 * Draws one frame: background, then face and hands chosen by clockList, then the next
		 * frame is posted. A frame that throws, or finds no canvas, still releases the canvas it
		 * holds and posts the next frame.
		 */
		private void draw() {

			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				
				
				drawBackground(canvas);
				
				// clockList is read afresh on each frame and the face and hands are decoded again
				// from resources to match it, so a changed preference shows on the next frame.
				SharedPreferences pref = PreferenceManager
						.getDefaultSharedPreferences(ClockMaster.this);
				pref.registerOnSharedPreferenceChangeListener(this);
				clockType = pref.getString("clockList", "1");
				
				if(clockType.equals("1")) {
					if(this.mDisplayWidth == 480 && this.mDisplayHeight == 854) {
							// pencil clock
						clockFace = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.pencil);
							hourHand = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.hourscaled4850);
							 hourHand = Bitmap.createScaledBitmap(hourHand, 5, 40, false);
							minuteHand = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.minutescaled4850);
							minuteHand = Bitmap.createScaledBitmap(minuteHand, 4, 50, false);

							secondHand = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.round4850);
							
							secondHand = Bitmap.createScaledBitmap(secondHand, 4, 50, false);
							
					}
					else if(this.mDisplayWidth == 480 && this.mDisplayHeight == 800) {
						//pencil clock
						clockFace = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.pencil);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.hourscaled4850);
						 hourHand = Bitmap.createScaledBitmap(hourHand, 6, 42, false);
						minuteHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.minutescaled4850);
						minuteHand = Bitmap.createScaledBitmap(minuteHand, 5, 50, false);

						secondHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.round4850);
						
						secondHand = Bitmap.createScaledBitmap(secondHand, 5, 50, false);
				
					}
					else {
			
							clockFace = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.pencil);
							hourHand = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.hourscaled);
							minuteHand = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.minutescaled);
							secondHand = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.round);
						}
			
				}
						
				else if(clockType.equals("2")) {
					if(this.mDisplayWidth == 480 && 
							(this.mDisplayHeight == 854 || this.mDisplayHeight == 800)) {
						clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.circle1);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel2);
					hourHand = Bitmap.createScaledBitmap(hourHand, 6, 75, false);

					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel);
					minuteHand = Bitmap.createScaledBitmap(minuteHand, 6, 86, false);

					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel3);
					secondHand = Bitmap.createScaledBitmap(secondHand, 6, 86, false);

				
				}
					else {
						clockFace = BitmapFactory
						.decodeResource(ClockMaster.this.getResources(),
								R.drawable.circle1);
				hourHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel2);
				
				minuteHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel);
				
				secondHand = BitmapFactory.decodeResource(
						ClockMaster.this.getResources(),
						R.drawable.wheel3);
				
			
			}
		}
		
				else if(clockType.equals("3")) {
					
					if(this.mDisplayWidth == 480 &&
							(this.mDisplayHeight == 854 || this.mDisplayHeight == 800)) {
						clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.flower);		
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel2f);
					hourHand = Bitmap.createScaledBitmap(hourHand, 5, 55, false);

					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheelf);
					minuteHand = Bitmap.createScaledBitmap(minuteHand, 5, 60, false);

					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.sec1);
					secondHand = Bitmap.createScaledBitmap(secondHand, 8, 65, false);
					}
					
					else {
						clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.flower);		
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel2f);
						minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheelf);
					
							secondHand = BitmapFactory.decodeResource(
									ClockMaster.this.getResources(),
									R.drawable.sec1);	
						
						}
				
				}

			else if(clockType.equals("4")) {
					// Here type 4 has no display-size branch: every display gets the unscaled star
					// face and hands.
					clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.star);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel2);
						minuteHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel);

						secondHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheelvoilet);

					
					}
				
				else if(clockType.equals("5")) {
					
					if(this.mDisplayWidth == 480 &&
							(this.mDisplayHeight == 854  || this.mDisplayHeight == 800)) {
						clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.wood);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel2);
					hourHand = Bitmap.createScaledBitmap(hourHand, 6, 71, false);

					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel);
					minuteHand = Bitmap.createScaledBitmap(minuteHand, 6, 85, false);

					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel3);
					secondHand = Bitmap.createScaledBitmap(secondHand, 6, 85, false);

					}
					
					else {
						clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.wood);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel2);
						minuteHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel);

						secondHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel3);
					
					}
				}
				else if(clockType.equals("6")) {
					if(this.mDisplayWidth == 480 &&
							(this.mDisplayHeight == 854  || this.mDisplayHeight == 800)) {
						clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.fruit);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheelfruhour);
					hourHand = Bitmap.createScaledBitmap(hourHand, 6, 71, false);

					minuteHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheel);
					minuteHand = Bitmap.createScaledBitmap(minuteHand, 6, 85, false);

					secondHand = BitmapFactory.decodeResource(
							ClockMaster.this.getResources(),
							R.drawable.wheelfruitsec);
					secondHand = Bitmap.createScaledBitmap(secondHand, 6, 85, false);
				
					}
					
					else {
						clockFace = BitmapFactory
								.decodeResource(ClockMaster.this.getResources(),
										R.drawable.fruit);
						hourHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheelfruhour);
						minuteHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheel);
						secondHand = BitmapFactory.decodeResource(
								ClockMaster.this.getResources(),
								R.drawable.wheelfruitsec);
					
					}
				}
				
				// Maps display density to dens at 22 per density unit: 0.75 gives 16.5 and 3.0
				// gives 66. Only the exact listed densities match, so a density such as 2.625
				// leaves dens unchanged from the last frame.
				DisplayMetrics dm = new DisplayMetrics();
				((WindowManager) ClockMaster.this.getApplicationContext()
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getMetrics(dm);
				float density = dm.density;
				if (density == 0.75f)
				{
					dens = 16.5f;
				}
				else if (density == 1.0f)
				{
					dens = 22.0f;
				}
				else if(density == 1.5)
				{
					dens = 33.0f;
				}
				else if(density == 2.0f)
				{
					dens = 44.0f;
				}
				else if(density == 3.0f)
				{
					dens = 66.0f;
				}
				else if(density == 4.0f)
				{
					dens = 88.0f;
				}
	
		

				// The face is a square 60% of the surface width; on a 480 x 800 surface, size is
				// 288 and radius 144, so the face's top-left corner lands at (96, 256) and its
				// centre at (240, 400). If swidth is still 0, size is 0 and createScaledBitmap
				// throws, which the catch below absorbs.
				size = (int) (swidth * 0.6f) ;
				radius = size / 2;

			
				scaledClockFace = Bitmap.createScaledBitmap(clockFace, size,
						 size, false);
			
				canvas.drawBitmap(scaledClockFace, swidth / 2 - radius, sheight
						/ 2 - radius, paint);
				canvas.save();

				// Builds fractional time so the hands sweep smoothly: at 10:15:30.500,
				// secondsInMilli = 30.5, minutesInSeconds is about 15.508 and hoursInMinutes about
				// 10.258.
				rightNow = Calendar.getInstance();
				int hour = rightNow.get(Calendar.HOUR_OF_DAY);
				int minute = rightNow.get(Calendar.MINUTE);
				int seconds = rightNow.get(Calendar.SECOND);
				int ml = rightNow.get(Calendar.MILLISECOND);
				float secondsInMilli = (float) seconds + (float) ml / 1000f;
				float minutesInSeconds = (float) minute
						+ secondsInMilli / 60.0f;
				float hoursInMinutes = (float) hour + minutesInSeconds / 60.0f;

				// hand angles are shifted back by half a turn
				angle = (hoursInMinutes / 12F) * 360f - 180f;
				// HOUR_OF_DAY runs 0 to 23, so the hour angle can exceed 360: 13:30 gives 13.5 /
				// 12 x 360 - 180 = 225 degrees, which rotates like 1:30's -135. At 15 seconds
				// secondsAngle is -90, which turns the downward-pointing hand to 3 o'clock, since
				// positive canvas rotation is clockwise.
				minuteAngle = (minutesInSeconds / 60.0f) * 360f
						- 180f;
				secondsAngle = (secondsInMilli / 60.0f) * 360f
						- 180f;

				// hour hand angle
				Matrix matrix = new Matrix();
				matrix.reset();
				// The bitmap is centred horizontally on the pivot. The division is integer, so a 5
				// px hand gives -2, not -2.5.
				// Shifting up by 10 px puts the top 10 px of the hand behind the pivot, so it
				// overhangs the centre. Everything else extends downward, which the 180-degree
				// offset in the angles accounts for.
				matrix.postTranslate(-this.hourHand.getWidth() / 2,
						-10);
				// postRotate turns about the canvas origin, which at this point is the hand's
				// pivot; the pivot moves to the surface centre only afterwards, in the
				// postTranslate(px, py) calls below.
				matrix.postRotate(angle);

				// minute hand angle
				this.minuteMatrix = new Matrix();
				minuteMatrix.reset();
				minuteMatrix.postTranslate(-this.minuteHand.getWidth() / 2,
						-10);
				minuteMatrix.postRotate(minuteAngle);
				
				// second hand angle
				this.secondMatrix = new Matrix();
				secondMatrix.reset();
				secondMatrix.postTranslate(-this.secondHand.getWidth() / 2, -10);
				secondMatrix.postRotate(secondsAngle);

				// Integer halves of the surface size: a 481-pixel width puts the pivot at x = 240.
				// The same pivot is appended last to all three matrices, so the hands share one
				// centre and are rotated before they are moved.
				float px = swidth / 2;
				float py = sheight / 2;
				matrix.postTranslate(px, py);
				minuteMatrix.postTranslate(px, py);
				secondMatrix.postTranslate(px, py);
				// A fresh paint with bitmap filtering replaces the field on each frame to smooth
				// the rotated hands; the face above was drawn with the paint from onCreate or from
				// the previous frame.
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setFilterBitmap(true);
				// Drawn in the order hour, minute, second, so the second hand ends on top.
				canvas.drawBitmap(hourHand, matrix, paint);
				canvas.drawBitmap(minuteHand, this.minuteMatrix, paint);
				canvas.drawBitmap(secondHand, this.secondMatrix, paint);
				canvas.restore();

			}
			

			catch (Exception e) {
				
			}
			finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
				mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
			}
		}

	/**
	 * Pans the background left by mOffset times the display width: with a 960-wide background on a
	 * 480-wide display, an offset of 1 shifts it by 480 pixels and shows its right half. Save and
	 * restore keep the translation away from the face and hands.
	 */
	private void drawBackground(Canvas canvas) {
		if (currentBackgroundBitmap != null) {
			canvas.save();
			canvas.translate(-mDisplayWidth * mOffset, 0);			
			canvas.drawBitmap(currentBackgroundBitmap, 0, 0, null);
			canvas.restore();
		}
	}
	
		
		/**
		 * Passes every touch to the gesture detector, which calls back onDown and the other
		 * listener methods of this engine.
		 */
		public void onTouchEvent(android.view.MotionEvent event) {
			super.onTouchEvent(event);
			detector.onTouchEvent(event);
			
		}

		/**
		 * Records where a touch began; returning true reports the down event as handled.
		 */
		public boolean onDown(MotionEvent e) {
			touchX = e.getX();
			touchY = e.getY();
			
			return true;
		}

		public void onShowPress(MotionEvent e) {

		}

		/**
		 * The remaining gesture callbacks take no action and return false, reporting those events
		 * as not handled.
		 */
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

			return false;
		}

		public void onLongPress(MotionEvent e) {

		}

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		
		
		
		/**
		 * Frees the current background, then decodes image1 to image6 for index "1" to "6" through
		 * decodeSampledBitmapFromResource and stretches the height to heightOfCanvas while keeping
		 * the width, with filtering. Example: a 960 x 1600 decode on an 800-high canvas becomes
		 * 960 x 800. Any other index leaves local null, so local.getWidth() throws a
		 * NullPointerException.
		 */
		@SuppressLint("NewApi")
		private void updateBackgroundForIndex(String index) {

		
			// Recycling before decoding means the old and new images are not held at the same
			// time.
			if (currentBackgroundBitmap != null
					&& currentBackgroundBitmap.isRecycled() == false) {
				System.out.println("Bitmap will be recycled!");
				currentBackgroundBitmap.recycle();
				currentBackgroundBitmap = null;
			}
			Bitmap local = null;
			
			if (index.equals("1")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.image1);
			} else if (index.equals("2")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.image2);
			} else if (index.equals("3")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.image3);
			} else if (index.equals("4")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.image4);
			} else if (index.equals("5")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.image5);
			} else if (index.equals("6")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.image6);
			}
			
			currentBackgroundBitmap = Bitmap.createScaledBitmap(local,
					local.getWidth(), heightOfCanvas, true);

	
			

		}

		private void updateClockFace(String value) {
			
			// Only "1" and "2" load a face here; any other value leaves clockFace null. draw()
			// replaces clockFace from clockList on every frame, so this face lasts until the next
			// frame.
			if (clockFace != null && !clockFace.isRecycled()) {
				clockFace.recycle();
				clockFace = null;
			}
			
			Bitmap local = null;

			// value is checked for null before equals, so a missing value leaves the face null
			// instead of throwing.
			if (value != null && value.equals("1")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.pencil);
			} else if (value != null && value.equals("2")) {
				local = decodeSampledBitmapFromResource(
						ClockMaster.this.getResources(), R.drawable.flower);
			}
			clockFace = local;
			
			
		}
		/**
		 * Reacts only to the two keys the engine reads; other keys are ignored. A new imageList
		 * reloads and rescales the background at once, and a new clockList stores the type and
		 * reloads the face. Both keys are read with a default of "1" in case the key was removed.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences pref,
				String key) {
			
			if (key.equals("imageList")){
				backgroundIndex = pref.getString(key, "1");
				updateBackgroundForIndex(backgroundIndex);
				
			}
			else if(key.equals("clockList")){
				clockType = pref.getString(key, "1");
				updateClockFace(clockType);
			}
		}
	}
}
