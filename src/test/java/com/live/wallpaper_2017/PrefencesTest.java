/*
 * Robolectric tests of the Prefences activity. They cover its two list preferences, the summaries
 * it builds from stored values, the image dialog of the clock list, and what back does depending
 * on connectivity. store writes both values before open builds the activity, so the summaries
 * reflect them. Connectivity is cut through the ConnectivityManager shadow, which steers both the
 * banner and the interstitial load that back waits on.
 */
package com.live.wallpaper_2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefencesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void store(String background, String clock) {
		// commit writes at once, so the values are in place before the activity reads them.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("imageList", background).putString("clockList", clock).commit();
	}

	private Prefences open() {
		// setup takes the activity through create, start, resume and visible, so its preferences
		// and banner exist.
		return Robolectric.buildActivity(Prefences.class).setup().get();
	}

	private static String summary(Prefences activity, String key) {
		return activity.findPreference(key).getSummary().toString();
	}

	@Test
	public void showsBothListsWithStoredChoicesAndBanner() {
		store("3", "6");
		Prefences activity = open();
		// One row for the background list and one for the clock list.
		assertEquals(2, activity.getListView().getAdapter().getCount());
		// Each summary is a fixed prefix plus the label of the stored entry, so "3" gives
		// Background 3 and "6" gives fruit Clock.
		assertEquals("Current Background: Background 3", summary(activity, "imageList"));
		assertEquals("Current Clock: fruit Clock", summary(activity, "clockList"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.admob_adview1).getVisibility());
	}

	@Test
	public void valueOutsideTheListsGivesEmptyLabel() {
		// Neither "9" nor "0" is an entry value, so the prefix stays and the label after it is
		// empty.
		store("9", "0");
		Prefences activity = open();
		assertEquals("Current Background: ", summary(activity, "imageList"));
		assertEquals("Current Clock: ", summary(activity, "clockList"));
	}

	@Test
	public void pickingAnEntryStoresItAndUpdatesSummary() {
		Prefences activity = open();
		assertEquals("Current Clock: Pencil Clock", summary(activity, "clockList"));
		ListView preferences = activity.getListView();
		// Position 1 is the clock list; clicking it opens its ImageListPreference dialog.
		preferences.performItemClick(null, 1, 1);
		ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Builds row 2 straight from the adapter, so the test can check the image that getView
		// attaches on the left.
		TextView row = (TextView) entries.getAdapter().getView(2, null, entries);
		assertEquals("Love Clock", row.getText().toString());
		assertNotNull(row.getCompoundDrawables()[0]);
		// The click goes to the listener given to setSingleChoiceItems, which stores "3", the
		// value of the third entry.
		entries.performItemClick(row, 2, 2);
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(context).getString("clockList", null));
		assertEquals("Current Clock: Love Clock", summary(activity, "clockList"));
	}

	@Test
	public void backOnlineShowsInterstitialThenStartScreen() {
		Prefences activity = open();
		activity.onBackPressed();
		// Back alone starts nothing; the activity waits for the interstitial first.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// idle runs the load task that InterstitialAd posted; only after it has run is SettingsOne
		// started and the activity finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SettingsOne.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnlineStillFinishesWhenTheAdFailsToLoad() {
		Prefences activity = open();
		activity.onBackPressed();
		// The network is dropped after back but before the posted load runs, so the load sees no
		// connection and reports a failure.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineHidesBannerAndBackSimplyFinishes() {
		// Going offline before the activity is built means the banner is hidden from the start.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Prefences activity = open();
		assertEquals(View.GONE, activity.findViewById(R.id.admob_adview1).getVisibility());
		activity.onBackPressed();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
