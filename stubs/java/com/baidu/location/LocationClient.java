// Plain stand-in for the Baidu location SDK (com.baidu.location, a device location service, not rebuilt): the city comes from the system property standin.location.city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() delivers one location, on the main thread, to the registered listeners. Without the
 * property the city is null, as on a device that has no fix.
 */
public class LocationClient {

	public static final String CITY_PROPERTY = "standin.location.city";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		final BDLocation location = new BDLocation(System.getProperty(CITY_PROPERTY));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
	}
}
