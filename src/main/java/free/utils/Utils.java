/*
 * Reports root by checking whether any of five fixed su paths exists, stopping at the first one
 * found.
 */
package free.utils;

import java.io.File;

public class Utils {

	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su",
			"/system/sbin/su", "/sbin/su", "/vendor/bin/su" };

	/** Whether the device is rooted: an su binary in one of the usual system folders. */
	public static boolean isRoot() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
