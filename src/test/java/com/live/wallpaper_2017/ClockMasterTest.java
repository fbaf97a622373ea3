/*
 * Runs the ClockMaster wallpaper engine under Robolectric against BitmapSurface, whose canvas
 * draws into the screen bitmap, then compares single pixels with the centre colour of the
 * drawables expected there. startWallpaper sets this surface into the engine, calls its create,
 * changed and created callbacks in that order, and runs three main-looper tasks so that a frame is
 * on screen. Each test then changes preferences, scroll offsets or the number of failing locks,
 * and nextFrames runs further tasks before the pixels are checked again.
 */
package com.live.wallpaper_2017;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockMasterTest {
	private static final int WIDTH = 400, HEIGHT = 600;
	/**
	 * Every canvas handed out draws into this one bitmap, so a frame paints over the last one
	 * unless the test erases it.
	 */
	private final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private ClockMaster service;
	private SharedPreferences pref;
	private int locksWithoutSurface;

	/** The host's part: a surface whose canvas draws on a bitmap. */
	private class BitmapSurface extends BaseSurfaceHolder {
		/**
		 * Post-decrement makes the count work as follows: with 2, the first two locks get null (2
		 * then 1), the third gets a canvas at 0, and every lock after that gets one too, since the
		 * count only falls below zero.
		 */
		public Canvas lockCanvas() { return locksWithoutSurface-- > 0 ? null : new Canvas(screen); }
		public void unlockCanvasAndPost(Canvas canvas) {}
		public void onUpdateSurface() {}
		public void onRelayoutContainer() {}
		public boolean onAllowLockCanvas() { return true; }
		public boolean isCreating() { return false; }
		public void setKeepScreenOn(boolean screenOn) {}
	}

	@Before
	public void setUp() {
		service = Robolectric.setupService(ClockMaster.class);
		pref = PreferenceManager.getDefaultSharedPreferences(service);
	}

	private WallpaperService.Engine startWallpaper() throws Exception {
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = new BitmapSurface();
		// The engine keeps its surface holder in the private field mSurfaceHolder, so it has to be
		// set by reflection; that field's type is why BitmapSurface extends BaseSurfaceHolder.
		Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		field.setAccessible(true);
		field.set(engine, holder);
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, 0, WIDTH, HEIGHT);
		engine.onSurfaceCreated(holder);
		// Runs three queued main-looper tasks, so that the frames posted after the surface appears
		// have drawn before any pixel is read.
		nextFrames(3);
		return engine;
	}

	private static void nextFrames(int frames) {
		for (int i = 0; i < frames; i++) {
			// Runs only the next queued task on the main looper; these tests count each such task
			// as one frame.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	private int colourOf(int drawable) {
		Bitmap art = BitmapFactory.decodeResource(service.getResources(), drawable);
		// The pixel at the drawable's centre stands for its colour, and each assert compares it
		// with one screen pixel.
		return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
	}

	/**
	 * Near the top-left corner, well outside the clock face, so only the background covers it.
	 */
	private int corner() { return screen.getPixel(2, 2); }

	/** Inside the face (radius 120), beyond the reach of the hands. */
	private int face() { return screen.getPixel(WIDTH / 2 + 70, HEIGHT / 2 + 70); }

	@Test
	public void drawsChosenBackgroundFaceAndHands() throws Exception {
		// List preferences keep their values as strings: "2" picks image2 as the background and
		// "3" picks the flower face.
		pref.edit().putString("imageList", "2").putString("clockList", "3").commit();
		startWallpaper();
		assertEquals(colourOf(R.drawable.image2), corner());
		assertEquals(colourOf(R.drawable.flower), face());
		// The second hand is drawn last, over the pivot at the centre.
		assertEquals(colourOf(R.drawable.sec1), screen.getPixel(WIDTH / 2, HEIGHT / 2));
	}

	@Test
	public void followsChangedSettings() throws Exception {
		startWallpaper();
		// With nothing stored, the defaults are image1 and the pencil face.
		assertEquals(colourOf(R.drawable.image1), corner());
		assertEquals(colourOf(R.drawable.pencil), face());
		pref.edit().putString("imageList", "5").putString("clockList", "6").commit();
		// One frame is enough for the drawing to pick up the new preferences.
		nextFrames(1);
		assertEquals(colourOf(R.drawable.image5), corner());
		assertEquals(colourOf(R.drawable.fruit), face());
	}

	@Test
	public void backgroundScrollsWithHomeScreen() throws Exception {
		WallpaperService.Engine engine = startWallpaper();
		// Clears the bitmap so that any pixel this frame leaves undrawn reads as transparent.
		screen.eraseColor(Color.TRANSPARENT);
		// On the last home page the background, two display widths wide, is shifted one width left.
		int displayWidth = service.getResources().getDisplayMetrics().widthPixels;
		// An x step of 0.5 gives three home pages, and an x offset of 1 is the last of them. The
		// assert at displayWidth + 2 needs that x to stay below WIDTH, or getPixel goes outside
		// the bitmap.
		engine.onOffsetsChanged(1f, 0f, 0.5f, 0f, -displayWidth, 0);
		nextFrames(1);
		assertEquals(colourOf(R.drawable.image1), screen.getPixel(displayWidth - 2, 2));
		assertEquals(Color.TRANSPARENT, screen.getPixel(displayWidth + 2, 2));
	}

	@Test
	public void startsAndKeepsDrawingAfterLocksFindNoSurface() throws Exception {
		// Neither the lock in onSurfaceCreated nor the first frame's lock gets a canvas.
		locksWithoutSurface = 2;
		startWallpaper();
		// The face appears, so a later lock did get a canvas and drawing went on after the two
		// null locks.
		assertEquals(colourOf(R.drawable.pencil), face());
	}
}
