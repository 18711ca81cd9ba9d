// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android), which no registry
// serves: there is nothing to dispatch.
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager INSTANCE = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns at once, where the library would send its queued hits.
	 */
	public void dispatch() {
	}
}
