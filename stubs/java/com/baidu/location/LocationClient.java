// Plain stand-in for the Baidu location SDK (com.baidu.location, a device location service, not rebuilt): the city comes from the system property standin.location.city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() delivers one location, on the main thread, to the registered listeners. Without the
 * property the city is null, as on a device that has no fix. stop() ends the scan.
 */
public class LocationClient {

	public static final String CITY_PROPERTY = "standin.location.city";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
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

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
