/*
 * An activity with no layout annotation whose data and holder factories both return null, so it
 * only inherits base behavior.
 */
package com.teldavik.android.my;

import com.altevan.base.BaseActivity;

public class ShareActivity extends BaseActivity {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public Object newData() {
		return null;
	}

	@Override
	public Object newHolder() {
		return null;
	}


}
