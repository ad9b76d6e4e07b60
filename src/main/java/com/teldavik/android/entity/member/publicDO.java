/*
 * Holds a single tabIndex string behind a plain getter and setter.
 */
package com.teldavik.android.entity.member;

public class publicDO {

	private String tabIndex;

	public String getTabIndex() {
		return tabIndex;
	}

	public void setTabIndex(String tabIndex) {
		this.tabIndex = tabIndex;
	}
}
