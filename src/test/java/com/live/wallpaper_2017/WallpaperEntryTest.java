/*
 * Checks the manifest entry through which the system finds the wallpaper. Exactly one service in
 * this package answers WallpaperService.SERVICE_INTERFACE; it is ClockMaster, it requires
 * BIND_WALLPAPER, and its wallpaper meta-data names Prefences as the settings activity.
 */
package com.live.wallpaper_2017;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEntryTest {

	@Test
	public void systemFindsTheWallpaperAndItsSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage keeps the query to this app, so wallpapers in other packages cannot change
		// the count.
		List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()),
				PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		assertEquals(ClockMaster.class.getName(), found.get(0).serviceInfo.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
		assertEquals(Prefences.class.getName(), new WallpaperInfo(context, found.get(0)).getSettingsActivity());
	}
}
