/*
 * Plain stand-in for the Baidu location SDK's BDLocationListener (a device location service, not
 * rebuilt). Only the callback ArealActivity overrides.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
