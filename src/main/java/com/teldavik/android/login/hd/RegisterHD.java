/*
 * One holder for the three registration steps (phone, code and profile details), plus a data class
 * that keeps the id of the newly registered member. Fields are bound by layout id.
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
 * 注册：手机号、验证码、填写信息三个界面共用
 */
public interface RegisterHD {

	/**
	 * RegisterActivity itself reads only titleBar; the step fragments use the rest.
	 */
	class RegisterHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;

		// 填写手机号
		@Id(R.id.edtPhone)
		public EditText edtPhone;
		@Id(R.id.tvPrePhone)
		public TextView tvPrePhone;
		@Id(R.id.btnNext)
		public Button btnNext;

		// 验证码
		@Id(R.id.tvCodeInfo)
		public TextView tvCodeInfo;
		@Id(R.id.edtCode)
		public EditText edtCode;
		@Id(R.id.btnCodeTime)
		public Button btnCodeTime;
		@Id(R.id.btnNext2)
		public Button btnNext2;

		// 填写信息
		@Id(R.id.edtNikeName)
		public EditText edtNikeName;
		@Id(R.id.edtRaleName)
		public EditText edtRaleName;
		@Id(R.id.edtEmail)
		public EditText edtEmail;
		@Id(R.id.edtPassWord)
		public EditText edtPassWord;
		@Id(R.id.tvFwxy)
		public TextView tvFwxy;
	}

	/**
	 * member/register 返回的会员
	 */
	class RegisterData implements IAvData {
		/**
		 * A boxed Long, so it stays null until a register reply sets it.
		 */
		private Long id;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}
	}

}
