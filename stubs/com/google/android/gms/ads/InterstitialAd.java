// Stand-in for the ad SDK's full-screen ad (no SDK is served here). loadAd reaches no network: on the
// main thread's next turn the ad counts as loaded and the listener hears onAdLoaded, or, if the device
// has no connected network by then, it hears onAdFailedToLoad with the network error code.
// show() dismisses the ad at once, so the listener hears onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private static final int ERROR_CODE_NETWORK_ERROR = 2;
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Ignored here; the SDK's loadAd throws when no unit ID was set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				NetworkInfo network = ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (network == null || !network.isConnected()) {
					if (listener != null) {
						listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
					}
					return;
				}
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * This calls onAdClosed even when nothing has loaded, whereas the SDK shows nothing before an
	 * ad loads.
	 */
	public void show() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
