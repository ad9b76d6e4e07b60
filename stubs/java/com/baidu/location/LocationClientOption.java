/*
 * Plain stand-in for the Baidu location SDK's LocationClientOption (a device location service, not
 * rebuilt). Keeps the options ArealActivity sets; the stand-in client does not use them.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	String coorType;
	int scanSpan;
	String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
