// Plain stand-in for the Baidu location SDK (com.baidu.location, a device location service, not rebuilt): the city comes from the system property standin.location.city.
package com.baidu.location;

/**
 * Holds only the city that ArealActivity reads.
 */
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
