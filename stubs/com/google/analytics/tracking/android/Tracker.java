// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android), which no registry
// serves: an event is written to the log and sent nowhere.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}

	/**
	 * Ignored, where the library would send only this percentage of hits.
	 */
	public void setSampleRate(double sampleRate) {
	}
}
