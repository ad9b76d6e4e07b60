/*
 * Screen where a member enters an email address. Tapping submit checks that the field is non-empty
 * and matches a pattern, then posts the address with the stored member id as a member-info update.
 * onCreate registers the activity as the HTTP callback, so the response comes back to httpSuccess
 * or httpFailure. On success the email is saved locally and the next screen is chosen from the
 * stored class and enterpriser types.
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
import com.teldavik.android.login.hd.EmailHD;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Layout(R.layout.activity_email)
public class EmailActivity extends BaseActivity<EmailHD.EmailHolder,EmailHD.EmailData> implements HttpCallback {
	
	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSubmit://点击完成按钮
           sub();
			break;
		}
	}
	
	@Override
	public EmailHD.EmailHolder newHolder() {
		return new EmailHD.EmailHolder();
	}
	
	@Override
	public EmailHD.EmailData newData() {
		return new EmailHD.EmailData();
	}

	/**
	 * 功能：判断字符串是否为合法邮箱 
	 */
	public boolean isEmail(String email) {
		String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);
		return m.matches();
	}
	
	public void sub(){
		//判断用户的邮箱号是否为空，正确性
		if (TextUtils.isEmpty(holder.edtEmail.getText().toString())){
			//邮箱号为空时提示
			CommonUtils.showToast(this,"请输入电子邮箱");	
			holder.edtEmail.requestFocus();
		}
		else if (!isEmail(holder.edtEmail.getText().toString())){
			//邮箱号不正确提示
			CommonUtils.showToast(this,"请输入正确的电子邮箱");	
			holder.edtEmail.requestFocus();
		}//邮箱正确时提交
		else{
			Map<String,Object> params = new HashMap<String,Object>();
			try {
				// getMemberId is read inside the try; any exception here is only printed, and the
				// user sees no message.
				params.put("id", AppUtils.getMemberId(this));
				params.put("email", holder.edtEmail.getText().toString());
				if (NetworkUtil.isConnect(this)) {
					getHttpReq().postJson("http://api.service.example:80/member/info/update",APIs.API_CODE.MEMBER_INFO_UPDATE,params);
				}else{
					CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
				}
			} catch (Exception e) {		
				e.printStackTrace();
			}		
			
		}
	}



	@Override
	public void httpLoading(int api_code, long total, long current,boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean=JSON.parseObject(resInfo.result,ResultBean.class);
		
		// err 0 is the success case; any other value shows the server's message instead.
		if (rBean.getErr()==0) {
			switch (api_code) {
			case APIs.API_CODE.MEMBER_INFO_UPDATE://提交邮箱号
			// Reads the edit text again when the response arrives rather than reusing the
			// submitted value.
			AppUtils.setEmail(this, holder.edtEmail.getText().toString());
			// Class type 1 with enterpriser type 1 goes to RegisterSelectorActivity; every other
			// combination goes to MainActivity. getEnterpriserType is unboxed only on this branch.
			if (AppUtils.getClassType(this)==1) {
				if (AppUtils.getEnterpriserType(this).intValue()==1) {
					CommonUtils.openActivity(this,RegisterSelectorActivity.class);
				}else {
					CommonUtils.openActivity(this, MainActivity.class);
				}
			}else {
				CommonUtils.openActivity(this, MainActivity.class);
			}	
				break;

			default:
				break;
			}
		}else {
			CommonUtils.showToast(this, rBean.getMsg());
		}
	
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {		
		switch (api_code) {
			case APIs.API_CODE.MEMBER_INFO_UPDATE:
				CommonUtils.showToast(this,"完善失败");
				break;
			default:
				break;
		}
	}

}
