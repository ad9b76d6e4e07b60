// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Debug log tagged with the calling class's simple name.
 */
public final class LogUtils {

	private LogUtils() {
	}

	public static void d(String msg) {
		Log.d(callerTag(), String.valueOf(msg));
	}

	private static String callerTag() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		if (trace.length < 3)
			return "LogUtils";
		String name = trace[2].getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
