/*
 * Plain stand-in for the Baidu location SDK's LocationClient (a device location service, not
 * rebuilt). start() delivers one location, on the main thread, to the registered listeners. Its
 * city comes from the system property "standin.location.city"; without it the city is null, as on
 * a device that has no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String CITY_PROPERTY = "standin.location.city";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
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
