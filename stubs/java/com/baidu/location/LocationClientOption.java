// Plain stand-in for the Baidu location SDK (com.baidu.location, a device location service, not rebuilt): the city comes from the system property standin.location.city.
package com.baidu.location;

/**
 * Takes the options ArealActivity sets; the stand-in client does not use them.
 */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setAddrType(String addrType) {
	}
}
