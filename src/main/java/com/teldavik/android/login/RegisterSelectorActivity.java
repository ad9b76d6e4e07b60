/*
 * Lets the user pick between two registration options and posts a member-type update for the
 * current member; the server's reply decides where navigation goes next. onCreate registers this
 * activity as the HTTP callback, preselects rbEntrepreneur and reads the "zhuce" intent extra.
 * onClick posts the update and records which option was sent in sign. httpSuccess reads sign and
 * zhuce together to open LoginActivity or MainActivity, or to show an info dialog.
 */
package com.teldavik.android.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.hd.LoginAndRegisterHD.LoginAndRegisterData;
import com.teldavik.android.login.hd.LoginAndRegisterHD.LoginAndRegisterHolder;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.util.AppUtils;
import com.altevan.Application;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择注册类型
 */
@Layout(R.layout.activity_register_selector)
public class RegisterSelectorActivity extends BaseActivity<LoginAndRegisterHolder, LoginAndRegisterData>
		implements HttpCallback {
	/**
	 * sign holds "ct" or "et" for the submitted option and is read back in httpSuccess; zhuce may
	 * become null after onCreate, which is why every check on it tests null first.
	 */
	String sign="",zhuce="";
	@Override
	public LoginAndRegisterHolder newHolder() {
		return new LoginAndRegisterHolder();
	}

	@Override
	public LoginAndRegisterData newData() {
		return new LoginAndRegisterData();
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.btnNext:
				// If the checked id matches neither option, no request is posted and sign keeps
				// its old value.
				if(holder.rg.getCheckedRadioButtonId()==R.id.rbInvestor){
					updateMemberType("classType",6);
					sign="ct";
				}
				if(holder.rg.getCheckedRadioButtonId()==R.id.rbEntrepreneur){
					updateMemberType("enterpriserType",2);
					sign="et";
				}
				break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
		holder.rg.check(R.id.rbEntrepreneur);
		zhuce =getIntent().getStringExtra("zhuce");
	}

	private void updateMemberType(String param,int status){
		Map<String,Object> params=new HashMap<>();
		// The body is the member id plus one caller-chosen flag, e.g. {"id": ..., "classType": 6};
		// the reply is routed in httpSuccess by MEMBER_UPDATE_TYPE.
		params.put("id", AppUtils.getMemberId(this));
		params.put(param,status);
		getHttpReq().postJson("http://api.service.example:80/member/type/update",APIs.API_CODE.MEMBER_UPDATE_TYPE,params);
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		CommonUtils.showToast(this,msg);
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean= JSON.parseObject(resInfo.result,ResultBean.class);
		// Only err == 0 counts as success; any other value shows the server's msg and leaves the
		// user on this screen.
		if(rBean.getErr()==0){
			switch (api_code){
				case APIs.API_CODE.MEMBER_UPDATE_TYPE:
					// An empty sign leads to no action at all.
					if(sign==null||sign.equals("")){

					}else{
						// The "ct" path calls finishAll first, then opens LoginActivity when zhuce
						// is exactly "zhuce", otherwise MainActivity. The three-part condition
						// reduces to "zhuce".equals(zhuce).
						if(sign.equals("ct")){
							((Application)getApplication()).finishAll();
							if(zhuce!=null&&!zhuce.equals("")&&zhuce.equals("zhuce")){
								CommonUtils.openActivity(this,LoginActivity.class);
							}else{
								CommonUtils.openActivity(this, MainActivity.class);
							}
						}else{
							// The "et" path does not call finishAll; with the "zhuce" extra it
							// shows a dialog instead of opening a screen.
							if(zhuce!=null&&!zhuce.equals("")&&zhuce.equals("zhuce")){
								showInfo();
							}else{
								CommonUtils.openActivity(this, MainActivity.class);
							}
						}
					}
					break;
			}
		}else{
			CommonUtils.showToast(this,rBean.getMsg());
		}
	}
	/**
	 * The dialog has only a negative button. Pressing it calls finishAll and then opens
	 * LoginActivity.
	 */
	private void showInfo() {
		AlertDialog.Builder ad=DialogUtil.getAlertBuilder(this);
		ad.setMessage("请登录示例网页版创建项目\n地址：www.service.example");
		DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int tag) {
				switch (tag) {
					case DialogInterface.BUTTON_NEGATIVE:
						((Application)getApplication()).finishAll();
						CommonUtils.openActivity(RegisterSelectorActivity.this, LoginActivity.class);
						break;
				}
			}
		};
		ad.setNegativeButton("关闭", listener);
		ad.show();
	}
}
