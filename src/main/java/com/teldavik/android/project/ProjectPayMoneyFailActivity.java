/*
 * Failure screen shown after a payment returns "-1". It offers TouchMaYiActivity or a way back to
 * project detail, and holds no state of its own.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_projectpaymoneyfail)
public class ProjectPayMoneyFailActivity extends BaseActivity<ProjectPayMoneyHolder, ProjectPayMoneyData>{

	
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
		case R.id.llTouchMaYi:
			CommonUtils.openActivity(this, TouchMaYiActivity.class);
			break;
		case R.id.btnPayMoneyBack:// 返回项目详情
			// No project id is set here; StaticData.projectID keeps whatever an earlier screen
			// stored.
			CommonUtils.openActivity(this, ProjectDetailActivity.class);
			break;
		default:
			break;
		}
	}
	
}
