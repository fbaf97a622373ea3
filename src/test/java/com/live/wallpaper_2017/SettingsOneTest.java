/*
 * Robolectric tests of the SettingsOne start screen: its banner and two labelled buttons, the
 * intent each button starts, and what back does. JUnit makes a new instance for every test, so
 * each test gets a freshly set-up activity from the field initialiser.
 */
package com.live.wallpaper_2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsOneTest {
	private final SettingsOne activity = Robolectric.buildActivity(SettingsOne.class).setup().get();

	@Test
	public void opensWithBannerAndTwoLabelledButtons() {
		assertTrue(activity.findViewById(R.id.admob_adview) instanceof AdView);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.admob_adview).getVisibility());
		assertEquals("Set Wallpaper", ((Button) activity.findViewById(R.id.button1)).getText().toString());
		assertEquals("Settings", ((Button) activity.findViewById(R.id.button2)).getText().toString());
	}

	@Test
	public void setWallpaperOpensThisWallpapersPreview() {
		Button button = activity.findViewById(R.id.button1);
		button.performClick();
		// A non-null animation shows that the click started an animation on the button as well as
		// a launch.
		assertNotNull(button.getAnimation());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The extra has to name ClockMaster in this package, so that the wallpaper chooser
		// previews this wallpaper and no other.
		assertEquals(new ComponentName("com.live.wallpaper_2017", "com.live.wallpaper_2017.ClockMaster"),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsOpensPrefences() {
		Button button = activity.findViewById(R.id.button2);
		button.performClick();
		assertNotNull(button.getAnimation());
		assertEquals(Prefences.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backGoesHomeAndFinishes() {
		activity.onBackPressed();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// ACTION_MAIN with CATEGORY_HOME sends the user to the home screen rather than back
		// through earlier screens.
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}
}
