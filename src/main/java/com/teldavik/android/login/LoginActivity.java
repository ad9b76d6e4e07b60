/*
 * Signs a member in with a phone number and password. The login button runs login(), which checks
 * the two fields and the network in that order and posts the credentials. The two text links open
 * the forgot-password and register screens. In httpSuccess, a zero err saves the member through
 * AppUtils, marks the session as logged in and routes to the email, entrepreneur or main screen. A
 * non-zero err shows the server's msg.
 */
package com.teldavik.android.login;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.entity.member.MemberDO;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.hd.LoginAndRegisterHD.LoginAndRegisterData;
import com.teldavik.android.login.hd.LoginAndRegisterHD.LoginAndRegisterHolder;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
@Layout(R.layout.activity_login)
public class LoginActivity extends BaseActivity<LoginAndRegisterHolder, LoginAndRegisterData>
		implements HttpCallback {

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered before any request is posted, so the login reply reaches httpSuccess or
		// httpFailure here.
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnLogin:// 登录
			login();
			break;
		case R.id.tvForgetPassword:// 忘记密码
			CommonUtils.openActivity(this, ForgetPasswordActivity.class);
			break;
		case R.id.tvRegister:// 注册
			CommonUtils.openActivity(this, RegisterActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the first failing check acts: an empty phone focuses that field and the password is not
	 * checked.
	 */
	private void login() {
		String phone = holder.edtPhone.getText().toString();
		String password = holder.edtPassword.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			CommonUtils.showToast(this, "请输入手机号码");
			holder.edtPhone.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			CommonUtils.showToast(this, "请输入密码");
			holder.edtPassword.requestFocus();
		} else if (!NetworkUtil.isConnect(this)) {
			CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phone", phone);
			params.put("password", password);
			// The API code travels with the request and comes back in the callbacks, which is how
			// the switch cases match replies.
			getHttpReq().postJson(APIs.API.USER_LOGIN, APIs.API_CODE.USER_LOGIN, params);
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		switch (api_code) {
		case APIs.API_CODE.USER_LOGIN:
			CommonUtils.showToast(this, "登录失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		// The comparison unboxes err, so a reply without an err key cannot be handled here.
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.USER_LOGIN:
				// 保存登录的会员信息
				MemberDO member = JSON.parseObject(rBean.getData(), MemberDO.class);
				AppUtils.setMemberId(this, member.getId());
				AppUtils.setClassType(this, member.getClassType());
				AppUtils.setEnterpriserType(this, member.getEnterpriserType());
				AppUtils.setPhone(this, member.getPhone());
				AppUtils.setEmail(this, member.getEmail());
				AppUtils.setLogin(this, true);
				// Email is checked first. A member with no email goes to EmailActivity even when
				// enterpriserType is 2; only with an email does type 2 lead to
				// EntrepreneurActivity.
				if (TextUtils.isEmpty(member.getEmail())) {
					// 未填写邮箱，先完善邮箱
					CommonUtils.openActivity(this, EmailActivity.class);
				} else if (member.getEnterpriserType() == 2) {
					// 注册时选择了创业者
					CommonUtils.openActivity(this, EntrepreneurActivity.class);
				} else {
					CommonUtils.openActivity(this, MainActivity.class);
				}
				// Runs after the next screen has been opened.
				getApp().finishAll();
				break;
			default:
				break;
			}
		} else {
			CommonUtils.showToast(this, rBean.getMsg());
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
