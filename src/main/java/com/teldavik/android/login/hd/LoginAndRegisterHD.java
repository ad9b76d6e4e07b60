/*
 * Views shared by the login screen and the login-or-register screen. The data class is empty.
 */
package com.teldavik.android.login.hd;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 登录、注册选择
 */
public interface LoginAndRegisterHD {

	/**
	 * LoginActivity reads titleBar, edtPhone and edtPassword. LoginAndRegisterActivity reads none
	 * of these fields.
	 */
	class LoginAndRegisterHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		// 注册类型（投资人、创业者）
		@Id(R.id.rg)
		public RadioGroup rg;
		// 登录手机号
		@Id(R.id.edtPhone)
		public EditText edtPhone;
		// 登录密码
		@Id(R.id.edtPassword)
		public EditText edtPassword;
	}

	class LoginAndRegisterData implements IAvData {

	}

}
