// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: a request that
// carries nothing.
package com.google.ads;

public class AdRequest {
	/**
	 * Has no constants, unlike the SDK's error codes.
	 */
	public enum ErrorCode {
	}
}
