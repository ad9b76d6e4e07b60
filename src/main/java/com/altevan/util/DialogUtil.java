/*
 * Builds alert and progress dialogs for a context, using the Holo light theme on API levels above
 * GINGERBREAD_MR1 and the default theme otherwise. Each method first makes a default-themed
 * instance and replaces it only when the themed constructor exists.
 */
package com.altevan.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

@SuppressLint("NewApi")
public class DialogUtil {

	public static AlertDialog.Builder getAlertBuilder(Context context){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
			builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		}
		return builder;
	}
	
	public static ProgressDialog getProgressDialog(Context context){
		ProgressDialog progressDialog = new ProgressDialog(context);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
			progressDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
		}
		return progressDialog;
	}
}
