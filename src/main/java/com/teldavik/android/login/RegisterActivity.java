/*
 * Hosts the registration steps as fragments in registerFrame, starting with RegisterPhoneFragment.
 * The activity handles no step itself: every click it gets goes first to the base class and then
 * to whichever fragment is in the frame.
 */
package com.teldavik.android.login;

import android.support.v4.app.Fragment;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.login.fragment.RegisterPhoneFragment;
import com.teldavik.android.login.hd.RegisterHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

/**
 * 注册：手机号 ==> 验证码 ==> 填写信息
 */
@Layout(R.layout.activity_register)
public class RegisterActivity extends BaseActivity<RegisterHD.RegisterHolder, RegisterHD.RegisterData> {

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		// The phone step is always the first fragment shown.
		openFragment(R.id.registerFrame, new RegisterPhoneFragment());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			// 界面中的按钮交给当前显示的注册界面处理
			Fragment f = getSupportFragmentManager().findFragmentById(R.id.registerFrame);
			// If the frame is empty or its fragment is not a click listener, instanceof is false
			// and the click is dropped.
			if (f instanceof View.OnClickListener) {
				((View.OnClickListener) f).onClick(v);
			}
			break;
		}
	}

	@Override
	public RegisterHD.RegisterHolder newHolder() {
		return new RegisterHD.RegisterHolder();
	}

	@Override
	public RegisterHD.RegisterData newData() {
		return new RegisterHD.RegisterData();
	}

}
