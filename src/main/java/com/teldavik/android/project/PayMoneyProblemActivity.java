/*
 * Help screen for payment problems, where both handled clicks open TouchMaYiActivity. In onCreate
 * this activity becomes the listener only for the title bar and llTouchMaYi.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.PayMoneyProblemHD.PayMoneyProblemData;
import com.teldavik.android.project.hd.PayMoneyProblemHD.PayMoneyProblemHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_payproblem)
public class PayMoneyProblemActivity extends BaseActivity<PayMoneyProblemHolder, PayMoneyProblemData> {

	@Override
	public PayMoneyProblemData newData() {

		return new PayMoneyProblemData();
	}

	@Override
	public PayMoneyProblemHolder newHolder() {

		return new PayMoneyProblemHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		holder.titleBar.setOnClickListener(this);
		holder.llTouchMaYi.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.llTouchMaYi:
			CommonUtils.openActivity(this, TouchMaYiActivity.class);
			break;
		case R.id.btnProblemNext:
			
			CommonUtils.openActivity(this, TouchMaYiActivity.class);
			break;

		default:
			break;
		}

	}

}
