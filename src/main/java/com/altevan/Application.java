package com.altevan;

import android.app.Activity;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application class the manifest names: holds the shared HttpUtils and BitmapUtils and the
 * live activities, so that finishAll() can close them.
 */
public class Application extends android.app.Application {

	private static Application instance;
	private static HttpUtils httpUtils;
	private static BitmapUtils bitmapUtils;

	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static Application getInstance() {
		return instance;
	}

	/**
	 * Shared HttpUtils: 10000 ms timeout, no HTTP cache, as HttpReq() sets up its own.
	 */
	public static synchronized HttpUtils ht() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			httpUtils.configTimeout(10000);
			httpUtils.configHttpCacheSize(0);
		}
		return httpUtils;
	}

	public static synchronized BitmapUtils bt() {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(instance);
		}
		return bitmapUtils;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every activity still open.
	 */
	public void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
