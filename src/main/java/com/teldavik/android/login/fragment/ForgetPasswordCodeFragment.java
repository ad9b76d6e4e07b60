/*
 * Runs the second step of password recovery. It requests an SMS code for the phone string from
 * fa(), keeps the code returned in the response, and opens NewPasswordActivity only when the typed
 * code matches it. A 60-second CountDownTimer disables the resend button and clears smsCode when
 * it finishes, so after expiry the user must request a new code. onCreate sends the first request
 * and starts the timer, and the resend button repeats both steps.
 */
package com.teldavik.android.login.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.ForgetPasswordActivity;
import com.teldavik.android.login.NewPasswordActivity;
import com.teldavik.android.login.hd.ForgetPasswordHD.ForgetPasswordData;
import com.teldavik.android.login.hd.ForgetPasswordHD.ForgetPasswordHolder;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * 找回密码 填写验证码
 */
@Layout(R.layout.fragment_forgetpasswordcode)
public class ForgetPasswordCodeFragment extends
		BaseFragment<ForgetPasswordHolder, ForgetPasswordData, ForgetPasswordActivity> implements
		HttpCallback {

	/**
	 * Code from the latest successful response; it is null before any reply arrives and again once
	 * the timer finishes.
	 */
	private String smsCode;
	int sec = 60;
	/**
	 * sec is read only here, when the field is initialised, so changing it later does not affect
	 * the timer. The timer runs 60 × 1000 = 60000 ms with 1000 ms ticks; the label shows whole
	 * seconds left, e.g. 42500 ms shows 42.
	 */
	CountDownTimer countDownTimer = new CountDownTimer(sec * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			holder.btnForgetPWCodeTime.setEnabled(false);
			holder.btnForgetPWCodeTime.setText("已发验证码(" + millisUntilFinished
					/ 1000 + ")");
		}

		@Override
		public void onFinish() {
			holder.btnForgetPWCodeTime.setEnabled(true);
			holder.btnForgetPWCodeTime.setText("获取验证码");
			// Clearing the code makes a later Next tap show the expired-code toast rather than
			// accept an old code.
			smsCode = null;
		}
	};

	@Override
	public void load() {

	}

	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);// 网络请求监听
		// Appends the phone string to the text already set in the layout, instead of replacing it.
		holder.tvForgetPWCodeInfo.setText(holder.tvForgetPWCodeInfo.getText()
				+ fa().getPhoneNoString());
		holder.btnForgetPWCodeTime.setOnClickListener(this);
		// Disabled here so it cannot be tapped before the first onTick runs.
		holder.btnForgetPWCodeTime.setEnabled(false);
		holder.btnForgetPWNext2.setOnClickListener(this);
		
		// The first code is requested as soon as the fragment is created, with no tap needed.
		getCode();
		countDownTimer.start();
		
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		switch (api_code) {
		// Only failures of the SMS request produce a toast; failures with any other code pass
		// silently.
		case APIs.API_CODE.TEL_MESSAGE_URL:
			CommonUtils.showToast(fa(), "获取验证码失败");
			break;
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rb = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rb.getErr() == 0) {// err为0时
			try {
				// The code is read from the "code" field of data. A JSONException is printed and
				// leaves smsCode unchanged.
				JSONObject object = rb.getData(JSONObject.class);
				smsCode = object.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {// 返回错误信息
			switch (api_code) {
			case APIs.API_CODE.TEL_MESSAGE_URL:
				CommonUtils.showToast(fa(), rb.getMsg());
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		
		// The button is re-enabled only in onFinish, so a tap here comes after the previous
		// countdown ended and restarts it from 60.
		case R.id.btnForgetPWCodeTime:{
			getCode();
			Toast t = Toast.makeText(getActivity(), "正在获取", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			
			v.setEnabled(false);
			countDownTimer.start();
		}
			break;
		
		case R.id.btnForgetPWNext2: {
			// The checks run in this order: empty input, then a missing or expired code, then an
			// exact string comparison.
			if (TextUtils.isEmpty(holder.edtForgetPWCode.getText().toString())) {
				CommonUtils.showToast(fa(), "请输入验证码");
			} else {
				if (smsCode == null || "".equals(smsCode)) {
					CommonUtils.showToast(fa(), "验证码已过期请重新获取");
				} else {
					if (!smsCode.equals(holder.edtForgetPWCode.getText()
							.toString())) {
						CommonUtils.showToast(fa(), "验证码有误请重新输入");
					} else {
						// The phone is stored in the static StaticData.phoneString before
						// NewPasswordActivity opens.
						StaticData.phoneString = fa()
								.getPhoneNoString();
						CommonUtils.openActivity(fa(),
								NewPasswordActivity.class);
					}
				}
			}
		}
			break;

		default:
			break;
		}
	}

	/**
	 * 发送验证码
	 */
	private void getCode() {// 获取验证码
		try {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("phone", fa().getPhoneNoString());
			// When offline, only a toast is shown and no request is sent, but the caller still
			// starts the countdown.
			if (NetworkUtil.isConnect(fa())) {
				getHttpReq().postJson("http://api.service.example:80/sms/sendcode", APIs.API_CODE.TEL_MESSAGE_URL,
						param);
			} else {
				CommonUtils.showToast(fa(), "网络连接断开，请连接网络后重试");
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling here keeps onTick and onFinish from touching holder views after the view is
		// gone.
		countDownTimer.cancel();
	}

	@Override
	public ForgetPasswordData newData() {
		return new ForgetPasswordData();
	}

	@Override
	public ForgetPasswordHolder newHolder() {
		return new ForgetPasswordHolder();
	}

}
