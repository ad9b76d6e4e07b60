/*
 * Static share entry point that takes only a Context.
 */
package com.altevan.util;

import android.content.Context;

public class ShareUtil {

	public static void showShare(final Context context) {
	}
}
