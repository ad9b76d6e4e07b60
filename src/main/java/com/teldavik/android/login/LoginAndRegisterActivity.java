/*
 * Entry screen that offers the choice to sign in or register. It opens LoginActivity or
 * RegisterActivity from the two buttons and sends no requests.
 */
package com.teldavik.android.login;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.login.hd.LoginAndRegisterHD.LoginAndRegisterData;
import com.teldavik.android.login.hd.LoginAndRegisterHD.LoginAndRegisterHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

/**
 * 登录或注册
 */
@Layout(R.layout.activity_login_and_register)
public class LoginAndRegisterActivity extends BaseActivity<LoginAndRegisterHolder, LoginAndRegisterData> {

	@Override
	public void onClick(View v) {
		// The base handling runs first; the switch then opens one of the two screens and ignores
		// every other id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnLogin:// 登录
			CommonUtils.openActivity(this, LoginActivity.class);
			break;
		case R.id.btnRegister:// 注册
			CommonUtils.openActivity(this, RegisterActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public LoginAndRegisterHolder newHolder() {
		return new LoginAndRegisterHolder();
	}

	@Override
	public LoginAndRegisterData newData() {
		return new LoginAndRegisterData();
	}

}
