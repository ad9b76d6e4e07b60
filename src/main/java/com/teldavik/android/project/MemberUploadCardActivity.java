/*
 * Passes every click to BaseActivity.onClick first and then, for btnFinishPayMoney, opens
 * ProjectDetailActivity. It loads nothing and, unlike FaithAccountSuccessActivity, does not read
 * StaticData.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_memberuploadcard)
public class MemberUploadCardActivity extends BaseActivity<ProjectPayMoneyHolder, ProjectPayMoneyData> {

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
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Other ids, such as the title bar's, are left to the base class.
		case R.id.btnFinishPayMoney:
			CommonUtils.openActivity(this, ProjectDetailActivity.class);
			break;
		}
	}
}
