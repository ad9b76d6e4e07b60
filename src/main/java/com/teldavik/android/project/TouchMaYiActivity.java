/*
 * Shows a fixed page bound to the pay money problem holder and data, with no network requests. The
 * title bar and a back-to-project button route their clicks to onClick, and that button opens
 * ProjectDetailActivity.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.PayMoneyProblemHD.PayMoneyProblemData;
import com.teldavik.android.project.hd.PayMoneyProblemHD.PayMoneyProblemHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_touchmayi)
public class TouchMaYiActivity extends BaseActivity<PayMoneyProblemHolder, PayMoneyProblemData>{

	boolean isTouchMayi = true;
	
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
	}
	
	@Override
	public void onClick(View v) {
		// The base class sees each click first; only btnProblemBack is handled here.
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btnProblemBack:
			CommonUtils.openActivity(this, ProjectDetailActivity.class);
		break;
		}
	}
}
