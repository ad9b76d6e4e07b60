package com.altevan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

public class CommonUtils {

	/**
	 * duration[0], when given, is the Toast duration; otherwise Toast.LENGTH_SHORT.
	 */
	public static void showToast(Context context, String msg, int... duration) {
		Toast.makeText(context, msg, duration.length > 0 ? duration[0] : Toast.LENGTH_SHORT).show();
	}

	public static void openActivity(Context context, Class<?> clazz) {
		openActivity(context, clazz, null);
	}

	/**
	 * The bundle's values become the intent's extras.
	 */
	public static void openActivity(Context context, Class<?> clazz, Bundle extras) {
		Intent intent = new Intent(context, clazz);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Adapters and dialogs pass a context that is not an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
