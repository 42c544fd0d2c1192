/*
 * Reports a device as not rooted only when its build tags lack test-keys and none of the listed su
 * paths exists.
 */
package com.calrolin.droidhardwareinfo;

import android.os.Build;

import java.io.File;

/**
 * Looks for the usual signs of root: a test-keys build and an su binary.
 */
class RootChecker {

	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
			"/data/local/bin/su", "/data/local/xbin/su" };

	static boolean isNotRooted() {
		String tags = Build.TAGS;
		// Build.TAGS can be null, which counts as having no test-keys.
		if (tags != null && tags.contains("test-keys")) {
			return false;
		}
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return false;
			}
		}
		return true;
	}
}
