// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: a banner that stays
// an empty view.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	/**
	 * The size and ad unit id are ignored, unlike the SDK.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
