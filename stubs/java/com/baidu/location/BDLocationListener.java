// Plain stand-in for the Baidu location SDK (com.baidu.location, a device location service, not rebuilt): the city comes from the system property standin.location.city.
package com.baidu.location;

/**
 * Only the callback ArealActivity overrides.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
