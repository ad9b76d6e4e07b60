/*
 * Typed get and put wrappers around one private SharedPreferences file named by NAME. Each put
 * writes with commit and returns whether the write succeeded.
 */
package com.altevan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of one shared preferences file; a missing key reads as false, -1 or null.
 */
public class PreferencesUtils {

	private static final String NAME = "altevan";

	private static SharedPreferences sp(Context context) {
		// MODE_PRIVATE limits the file to this app; the preferences are fetched again from the
		// context on every call.
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key) {
		return sp(context).getBoolean(key, false);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously and reports success, unlike apply.
		return sp(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		// A missing key reads as -1, so a stored -1 cannot be told apart from no value.
		return sp(context).getInt(key, -1);
	}

	public static boolean putInt(Context context, String key, int value) {
		return sp(context).edit().putInt(key, value).commit();
	}

	public static long getLong(Context context, String key) {
		return sp(context).getLong(key, -1);
	}

	public static boolean putLong(Context context, String key, long value) {
		return sp(context).edit().putLong(key, value).commit();
	}

	public static String getString(Context context, String key) {
		return sp(context).getString(key, null);
	}

	public static boolean putString(Context context, String key, String value) {
		return sp(context).edit().putString(key, value).commit();
	}
}
