/*
 * One holder and data pair for the phone, code and new-password screens of password recovery. Each
 * field is bound by its layout id.
 */
package com.teldavik.android.login.hd;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 忘记密码：手机号、验证码、新密码共用
 */
public interface ForgetPasswordHD {

	/**
	 * NewPasswordActivity reads only titleBar and edtNewPassword; the other fields belong to the
	 * earlier steps.
	 */
	class ForgetPasswordHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;

		// 填写手机号
		@Id(R.id.edtForgetPWPhone)
		public EditText edtForgetPWPhone;
		@Id(R.id.tvForgetPWPrePhone)
		public TextView tvForgetPWPrePhone;
		@Id(R.id.btnForgetPWNext)
		public Button btnForgetPWNext;
		@Id(R.id.btnCancel)
		public Button btnCancel;

		// 验证码
		@Id(R.id.tvForgetPWCodeInfo)
		public TextView tvForgetPWCodeInfo;
		@Id(R.id.edtForgetPWCode)
		public EditText edtForgetPWCode;
		@Id(R.id.btnForgetPWCodeTime)
		public Button btnForgetPWCodeTime;
		@Id(R.id.btnForgetPWNext2)
		public Button btnForgetPWNext2;

		// 新密码
		@Id(R.id.edtNewPassword)
		public EditText edtNewPassword;
	}

	class ForgetPasswordData implements IAvData {

	}

}
