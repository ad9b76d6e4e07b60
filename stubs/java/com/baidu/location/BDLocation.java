/*
 * Plain stand-in for the Baidu location SDK's BDLocation (a device location service, not rebuilt).
 * Holds only the city that ArealActivity reads.
 */
package com.baidu.location;

public class BDLocation {

	private final String city;

	public BDLocation(String city) {
		this.city = city;
	}

	/** The city of the fix; null when the device has no fix. */
	public String getCity() {
		return city;
	}
}
