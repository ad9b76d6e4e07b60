/*
 * Builds its screen from the activity_mine_faithaccounttwo layout, using the holder and data
 * objects that the two factory methods create for the base class. Title bar clicks are routed to
 * onClick, and a click on btnNext opens MineFaithaccountPayActivity.
 */
package com.teldavik.android.my;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.my.hd.MineFaithaccountHD.MineFaithaccountData;
import com.teldavik.android.my.hd.MineFaithaccountHD.MineFaithaccountHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_mine_faithaccounttwo)
public class MineFaithaccountTwoActivity extends BaseActivity<MineFaithaccountHolder, MineFaithaccountData>{
	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The base class handles every click first; only btnNext gets extra handling here.
		super.onClick(v);
		switch(v.getId()){
		case R.id.btnNext:
		   CommonUtils.openActivity(this, MineFaithaccountPayActivity.class);
			break;
		}
	}
	@Override
	public MineFaithaccountData newData() {
		return new MineFaithaccountData();
	}
	@Override
	public MineFaithaccountHolder newHolder() {
		return new MineFaithaccountHolder();
	}
}
