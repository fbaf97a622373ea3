// Stand-in for the ad SDK's banner view (no SDK is served here): a plain view that layouts
// inflate, and that shows an empty grey strip where the banner goes once an ad is requested.
// It reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This checks nothing, whereas the SDK's loadAd throws unless the ad size and unit ID were set
	 * first.
	 */
	public void loadAd(AdRequest adRequest) {
		setBackgroundColor(Color.LTGRAY);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
