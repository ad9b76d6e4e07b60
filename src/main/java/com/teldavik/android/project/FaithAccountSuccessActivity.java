/*
 * Confirmation screen shown after a payment. It adopts the shared StaticData.projectPayMoneyData
 * when present and tells the user a confirmation email went to the stored address. Its back button
 * returns either to the project detail screen or to the main screen.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyHolder;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_faithaccountsuccess)
public class FaithAccountSuccessActivity extends BaseActivity<ProjectPayMoneyHolder, ProjectPayMoneyData> {

	@Override
	public ProjectPayMoneyData newData() {
		return new ProjectPayMoneyData();
	}

	@Override
	public ProjectPayMoneyHolder newHolder() {
		return new ProjectPayMoneyHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		// Without shared data, data stays the empty object from newData.
		if (StaticData.projectPayMoneyData != null)
			data = StaticData.projectPayMoneyData;
		holder.tvSendEmailInfo.setText("付款确认邮件已发送至" + AppUtils.getEmail(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnFaithBack:
			// FaithaccountActivity stores backType 2, which leads to ProjectDetailActivity. Any
			// other value leads to MainActivity.
			if (2 == data.getBackType()) {
				CommonUtils.openActivity(this, ProjectDetailActivity.class);
			} else {
				CommonUtils.openActivity(this, MainActivity.class);
			}

			break;
		}
	}
}
