// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: loading asks no
// server, so no ad arrives and the listener is never called.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Shows nothing, where the SDK would display a loaded ad full screen.
	 */
	public void show() {
	}
}
