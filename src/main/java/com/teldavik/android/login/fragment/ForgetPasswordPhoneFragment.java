/*
 * Runs the first step of password recovery. The user enters an 11-character phone number, the
 * server is asked whether it belongs to a member, and a confirm dialog appears before
 * ForgetPasswordCodeFragment replaces this one. Control flows from onClick to the USER_INFO post,
 * then through httpSuccess and confirmSend to the dialog's positive button. That button calls
 * fa().setPhoneNoString before replaceFragment, because the code fragment reads the number back
 * through fa().getPhoneNoString in its onCreate.
 */
package com.teldavik.android.login.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.ForgetPasswordActivity;
import com.teldavik.android.login.hd.ForgetPasswordHD.ForgetPasswordData;
import com.teldavik.android.login.hd.ForgetPasswordHD.ForgetPasswordHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.DialogUtil;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * 找回密码 填写手机号
 */
@Layout(R.layout.fragment_forgetpasswordphone)
public class ForgetPasswordPhoneFragment extends BaseFragment<ForgetPasswordHolder,ForgetPasswordData,ForgetPasswordActivity> implements HttpCallback{
	/**
	 * A new instance is created on every confirm.
	 */
	ForgetPasswordCodeFragment fCodeFragment;
	/**
	 * Set only on a Next tap. confirmSend runs only after a request that is sent when the length
	 * is 11, so the substrings there stay in range.
	 */
	String phoneNoString;

	@Override
	public void load() {
		
	}
	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		// Any USER_INFO failure, whatever its cause, is reported as an unregistered number.
		switch (api_code) {
		case APIs.API_CODE.USER_INFO:
			CommonUtils.showToast(fa(), "此号码未注册");
			break;

		default:
			break;
		}
		
	}
	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {
		
	}
	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean=JSON.parseObject(resInfo.result, ResultBean.class);
		// err == 0 is taken to mean the number is registered; any other err shows the server's
		// msg.
		if (rBean.getErr()==0) {//这个手机号是 该系统中的一个会员
			switch (api_code) {
			case APIs.API_CODE.USER_INFO:
				confirmSend();
				
				break;
			default:
				break;
			}
		}else {
			// 错误信息
			CommonUtils.showToast(fa(), rBean.getMsg());
		}
		
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
		holder.btnForgetPWNext.setOnClickListener(this);
		holder.btnCancel.setOnClickListener(this);
		
	}
	
	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId()==holder.btnForgetPWNext.getId()) {//下一步 ==> 去请求是否含有该手机
			phoneNoString=holder.edtForgetPWPhone.getText().toString();
			// Only the length is checked: "13812345678" passes, and so would eleven non-digit
			// characters.
			if (phoneNoString.length()!=11) {
				CommonUtils.showToast(fa(), "请输入正确的手机号码");
				holder.edtForgetPWPhone.requestFocus();
			} else {//正常输入手机号
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("phone", phoneNoString);
				if (NetworkUtil.isConnect(getActivity())) {
					getHttpReq().postJson("http://api.service.example:80/member/info", APIs.API_CODE.USER_INFO, params);//手机号码是否存在
				}else {
					CommonUtils.showToast(fa(),"网络连接断开，请连接网络后重试");
				}
			}
		}else if (v.getId()==holder.btnCancel.getId()) {//取消输入手机号
			// Cancel only clears the field; no request is affected.
			holder.edtForgetPWPhone.setText("");
		}
	}
	
	
	@Override
	public ForgetPasswordData newData() {
		return new ForgetPasswordData();
	}
	@Override
	public ForgetPasswordHolder newHolder() {
		return new ForgetPasswordHolder();
	}
	
	/*
	 * 是否发送验证码
	 */
	private void confirmSend() {

		AlertDialog.Builder ad=DialogUtil.getAlertBuilder(getActivity());
		// For "13812345678" the message ends with the prefix text followed by "-138-1234-5678",
		// built from substrings 0–3, 3–7 and 7–11.
		ad.setMessage("验证码将发送至\n"+holder.tvForgetPWPrePhone.getText().toString()+"-"+
				phoneNoString.substring(0, 3)+"-"+phoneNoString.substring(3,7) +"-"+phoneNoString.substring(7, 11));
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int tag) {
				switch (tag) {
				// The phone stored through fa() is read again from the text field, not taken from
				// phoneNoString.
				case DialogInterface.BUTTON_POSITIVE://确认
					//跳转至填写验证码的页面
					fa().setPhoneNoString(holder.edtForgetPWPhone. //绑定手机号
							getText().toString());
					
					fCodeFragment = new ForgetPasswordCodeFragment();
					fa().replaceFragment(R.id.forgetpasswordFrame, fCodeFragment, false);
							
					
					break;

				default:
					break;
				}
			}
		};
		// The negative button shares the listener, whose default branch does nothing, so the
		// dialog just closes.
		ad.setNegativeButton(R.string.cancle, listener);
		ad.setPositiveButton(R.string.ok,listener);
		ad.show();
	
	}

}
