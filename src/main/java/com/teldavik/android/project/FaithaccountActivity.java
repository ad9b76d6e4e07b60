/*
 * First step of a fixed payment. Pressing btnFaithNext puts a new ProjectPayMoneyData into the
 * static StaticData.projectPayMoneyData and opens ProjectPayMoneyConfirmActivity. Later screens
 * such as FaithAccountSuccessActivity read that shared object.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.FaithaccountHD.FaithaccountData;
import com.teldavik.android.project.hd.FaithaccountHD.FaithaccountHolder;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_faithaccount)
public class FaithaccountActivity extends BaseActivity<FaithaccountHolder, FaithaccountData> {

	@Override
	public FaithaccountData newData() {
		return new FaithaccountData();
	}

	@Override
	public FaithaccountHolder newHolder() {
		return new FaithaccountHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnFaithNext:
			// A new object replaces any earlier one, so values from a previous payment do not
			// carry over.
			StaticData.projectPayMoneyData = new ProjectPayMoneyData();
			StaticData.projectPayMoneyData.setMoney(500L);
			StaticData.projectPayMoneyData.setPayType(2L);
			StaticData.projectPayMoneyData.setMemberId(AppUtils.getMemberId(this));
			// backType 2 makes FaithAccountSuccessActivity go back to ProjectDetailActivity.
			StaticData.projectPayMoneyData.setBackType(2L);
			CommonUtils.openActivity(this, ProjectPayMoneyConfirmActivity.class);
			break;
		}
	}
}
