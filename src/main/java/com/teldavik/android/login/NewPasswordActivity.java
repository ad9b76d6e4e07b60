/*
 * Last step of password recovery. Submit checks that the new password is not empty and that the
 * network is up. It then posts the phone number kept in StaticData with the new password. A zero
 * err closes the flow and reopens the login screen. A non-zero err shows the server's msg, and a
 * transport failure shows a fixed toast.
 */
package com.teldavik.android.login;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.hd.ForgetPasswordHD;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码 设置新密码
 */
@Layout(R.layout.activity_new_password)
public class NewPasswordActivity
	extends BaseActivity<ForgetPasswordHD.ForgetPasswordHolder, ForgetPasswordHD.ForgetPasswordData>
	implements HttpCallback {

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before submit() can post, so the reply comes back to this activity.
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSubmit:// 提交新密码
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * An empty password stops here and focuses the field; the network check runs only after that.
	 */
	private void submit() {
		String newPassword = holder.edtNewPassword.getText().toString();
		if (TextUtils.isEmpty(newPassword)) {
			CommonUtils.showToast(this, "请输入新密码");
			holder.edtNewPassword.requestFocus();
		} else if (!NetworkUtil.isConnect(this)) {
			CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
		} else {
			// 手机号由验证码界面存入
			Map<String, Object> params = new HashMap<String, Object>();
			// If no earlier screen has set phoneString, the request goes out with whatever value
			// it holds.
			params.put("phone", StaticData.phoneString);
			params.put("newPassword", newPassword);
			getHttpReq().postJson(APIs.API.USER_NEWPASSWORD, APIs.API_CODE.USER_NEWPASSWORD, params);
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		switch (api_code) {
		case APIs.API_CODE.USER_NEWPASSWORD:
			CommonUtils.showToast(this, "修改密码失败");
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
		// Unboxes err, so the reply must carry it.
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.USER_NEWPASSWORD:
				// 用新密码重新登录
				CommonUtils.showToast(this, "密码修改成功，请重新登录");
				// Here finishAll runs before LoginActivity is opened, the reverse of the order in
				// LoginActivity.
				getApp().finishAll();
				CommonUtils.openActivity(this, LoginActivity.class);
				break;
			default:
				break;
			}
		} else {
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}

	/**
	 * The holder is shared with the other recovery screens; this screen reads only titleBar and
	 * edtNewPassword.
	 */
	@Override
	public ForgetPasswordHD.ForgetPasswordHolder newHolder() {
		return new ForgetPasswordHD.ForgetPasswordHolder();
	}

	@Override
	public ForgetPasswordHD.ForgetPasswordData newData() {
		return new ForgetPasswordHD.ForgetPasswordData();
	}

}
