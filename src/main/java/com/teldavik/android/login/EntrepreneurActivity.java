/*
 * Screen that reuses the login and register holder and data types. Every click first passes to the
 * base class's onClick, and the only id handled here, btnNext, then opens MainActivity.
 */
package com.teldavik.android.login;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.login.hd.LoginAndRegisterHD;
import com.teldavik.android.main.MainActivity;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

/**
 * 创业者
 */
@Layout(R.layout.activity_entrepreneur)
public class EntrepreneurActivity extends BaseActivity<LoginAndRegisterHD.LoginAndRegisterHolder, LoginAndRegisterHD.LoginAndRegisterData> {
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnNext:
			CommonUtils.openActivity(this, MainActivity.class);
			break;

		default:
			break;
		}
	}
	
	@Override
	public LoginAndRegisterHD.LoginAndRegisterHolder newHolder() {
		return new LoginAndRegisterHD.LoginAndRegisterHolder();
	}
	
	@Override
	public LoginAndRegisterHD.LoginAndRegisterData newData() {
		return new LoginAndRegisterHD.LoginAndRegisterData();
	}
	
}
