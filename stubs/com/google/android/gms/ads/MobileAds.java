// Stand-in for the ad SDK's entry point (no SDK is served here): there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

	private MobileAds() {
	}

	/**
	 * Ignores both arguments, whereas the SDK sets itself up for the given app.
	 */
	public static void initialize(Context context, String applicationId) {
	}
}
