package com.altevan.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

@SuppressLint("NewApi")
public class DownloadUtils {

	private static String dirType = "Mayi";

	public static void download(Context context, String httpFile, String subType, String fileName) {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(httpFile);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		// This folder must match the destination set below, Download/dirType/subType, so
		// it exists before the download manager writes there.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + dirType + "/" + subType + "/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// The public-dir destination takes one standard folder and a relative path. For example,
		// subType "apk" and fileName "a.apk" give Download/Mayi/apk/a.apk.
		fileName = dirType + "/" + subType + "/" + fileName;
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		request.setVisibleInDownloadsUi(true);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		downloadManager.enqueue(request);
		// Shown as soon as the request is queued, before any bytes arrive.
		Toast.makeText(context, "正在下载并安装最新版本", Toast.LENGTH_SHORT).show();
	}
}
