/*
 * Stores the app's session and profile values in preferences through PreferencesUtils, one key per
 * value: a first-entry flag, a login flag, the class and enterpriser types, the member id, the
 * phone and the email. Each getter and setter pair reads and writes the same key constant, so a
 * value set anywhere in the app is read back by the matching getter. What a getter returns before
 * its key was ever written is decided by PreferencesUtils.
 */
package com.teldavik.android.util;

import android.content.Context;

import com.altevan.util.PreferencesUtils;

public class AppUtils {
	/**
	 * These strings are the stored keys. Changing one leaves values saved under the old key
	 * unread.
	 */
	private static final String KEY_FIRST = "_first";
	private static final String LOGIN = "_login";
	private static final String CLASSTYPE = "classType";
	private static final String ENTERPRISERTYPE = "enterpriserType";
	private static final String MEMBERID = "memberId";
	private static final String PHONE = "phone";
	private static final String EMAIL = "email";

	public static boolean isEnterByFirst(Context context) {
		return PreferencesUtils.getBoolean(context, KEY_FIRST);
	}

	public static void setEnterByFirst(Context context, boolean isFirst) {
		PreferencesUtils.putBoolean(context, KEY_FIRST, isFirst);
	}

	public static boolean isLogin(Context context) {
		return PreferencesUtils.getBoolean(context, LOGIN);
	}

	public static void setLogin(Context context, boolean isLogin) {
		PreferencesUtils.putBoolean(context, LOGIN, isLogin);
	}

	public static int getClassType(Context context) {
		return PreferencesUtils.getInt(context, CLASSTYPE);
	}

	public static void setClassType(Context context, int classType) {
		PreferencesUtils.putInt(context, CLASSTYPE, classType);
	}

	public static Integer getEnterpriserType(Context context) {
		return PreferencesUtils.getInt(context, ENTERPRISERTYPE);
	}

	public static void setEnterpriserType(Context context, Integer enterpriserType) {
		PreferencesUtils.putInt(context, ENTERPRISERTYPE, enterpriserType);
	}

	/**
	 * ReportActivity reads this id when it sends a report.
	 */
	public static Long getMemberId(Context context) {
		return PreferencesUtils.getLong(context, MEMBERID);
	}

	public static void setMemberId(Context context, Long memberId) {
		PreferencesUtils.putLong(context, MEMBERID, memberId);
	}

	public static String getPhone(Context context) {
		return PreferencesUtils.getString(context, PHONE);
	}

	public static void setPhone(Context context, String phone) {
		PreferencesUtils.putString(context, PHONE, phone);
	}

	public static String getEmail(Context context) {
		return PreferencesUtils.getString(context, EMAIL);
	}

	public static void setEmail(Context context, String email) {
		PreferencesUtils.putString(context, EMAIL, email);
	}
}
