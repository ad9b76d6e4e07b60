/*
 * Collects a subscription amount for the project in StaticData.projectData, checks it, looks up
 * the member's faith account over HTTP, and only then posts the investment. The confirm button
 * runs checkFaithaccount, which validates the amount and the agreement box and posts the
 * faith-account query. httpSuccess then sends the flow one of two ways by API code: a faith value
 * below 600 opens FaithaccountActivity, and any other value calls doHandInvest. When the
 * investment succeeds, the returned record is stored in StaticData.projectInvestData and the
 * success screen opens. The TextChange watcher keeps the confirm button enabled only while the
 * amount field has text.
 */
package com.teldavik.android.project;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.project.hd.FaithaccountHD;
import com.teldavik.android.project.hd.ProjectInvestHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_invest)
public class ProjectInvestActivity extends BaseActivity<ProjectInvestHD.ProjectInvestHolder, ProjectInvestHD.ProjectInvestData> implements HttpCallback {
	@Override
	public ProjectInvestHD.ProjectInvestData newData() {
		return new ProjectInvestHD.ProjectInvestData();
	}
	
	@Override
	public ProjectInvestHD.ProjectInvestHolder newHolder() {
		return new ProjectInvestHD.ProjectInvestHolder();
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		holder.tvPTFX.setOnClickListener(this);
		// Sends request results to httpSuccess and httpFailure below. Without this line, neither
		// callback receives the results of this screen's posts.
		getHttpReq().setHttpCallback(this);
		holder.etInvestAmount.addTextChangedListener(new TextChange());
		// Member and project ids are filled only when a project was selected beforehand.
		// checkFaithaccount also reads StaticData.projectData directly for the minimum amount.
		if(StaticData.projectData !=null){
			data.setMemberId(AppUtils.getMemberId(this));
			data.setProjectId(StaticData.projectData.getId());
		}
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		//平台风险提示
		case R.id.tvPTFX:
			// The title and address go to the web view through shared static fields, so they must
			// be set before openActivity runs.
			StaticData.titleName = "示例平台风险提示";
			StaticData.webUrl = APIs.Base.services[2];
			CommonUtils.openActivity(this, WebViewActivity.class);
			break;
		//确认认购	
		case R.id.btnInvestor:
			checkFaithaccount();
			break;
		}
	}
	
	/**
	 * 诚信金额判断
	 */
	protected void checkFaithaccount(){
			// Nothing is validated or sent without a connection. In that case only a toast is
			// shown.
			if(NetworkUtil.isConnect(this)){
				Editable moneyString = holder.etInvestAmount.getText();
				if (moneyString.toString().equals("") || moneyString.toString() == null) {
					CommonUtils.showToast(this, "请输入认购金额");
				} else {
					// The amount is typed in units of ten thousand. With a project minimum of 10,
					// the input "5" is rejected here, "50" is rejected by the 40 cap, and "20"
					// passes once the agreement box is checked.
					if(Integer.parseInt(moneyString.toString())  < StaticData.projectData.getLeastInvestment()){
						CommonUtils.showToast(this, "认购金额不能小于项目的起投金额" + StaticData.projectData.getLeastInvestment() + "万");
					}else if(Integer.parseInt(moneyString.toString()) > 40){
						CommonUtils.showToast(this, "认购金额不能超过40万");
					}else if(!holder.cbInvest.isChecked()){
							CommonUtils.showToast(this, "请勾选我已阅读并同意");
					}else{
						// The faith-account query needs only memberId. Its answer in httpSuccess,
						// not this method, decides whether the investment is posted.
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("memberId",data.getMemberId());
						getHttpReq().postJson("http://api.invest-app.example:80/member/faithaccount/find", APIs.API_CODE.FAITHACCOUNT_FIND, params);
					}
				}
			}else{
				CommonUtils.showToast(this,"网络连接断开，请连接网络后重试");
			}
	}
	
	
	
	/**
	 * Posts the actual subscription after the faith check has passed. The typed amount is
	 * converted from ten-thousand units, so "12" is sent as 120000, and type is always 1. The
	 * progress dialog opened here is closed by either callback for INVEST_PROJECT.
	 */
	protected void doHandInvest(){
		Editable moneyString = holder.etInvestAmount.getText();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("memberId",data.getMemberId());
		params.put("projectId",data.getProjectId());
		params.put("money", Integer.parseInt(moneyString.toString())*10000);
		params.put("type", 1);
		getHttpReq().postJson("http://api.invest-app.example:80/project/invest", APIs.API_CODE.INVEST_PROJECT, params);
		showDialog("正在认购...");
	}
	
	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		// A failed investment closes the progress dialog and leaves the screen. A failed faith
		// query only shows a toast, because no dialog was opened for it.
		switch (api_code)
		{
		case APIs.API_CODE.INVEST_PROJECT:
			closeDialog();
			CommonUtils.showToast(this, "认购失败"+msg);
			onBackPressed();
			break;
		case APIs.API_CODE.FAITHACCOUNT_FIND:
			CommonUtils.showToast(this, "查询用户诚意金失败"+msg);
			break;
		}
	}
	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
	}
	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		// An err of 0 means success. Any other value closes the dialog and shows the server
		// message, whichever request it answers.
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rBean.getErr() == 0)
		{
			switch (api_code)
			{
			case APIs.API_CODE.INVEST_PROJECT:
				closeDialog();
				CommonUtils.showToast(this, "认购成功");
				System.out.println("=="+resInfo.result);
				// The returned record is stored globally for the success and add-subscription
				// screens. Its money is divided back by 10000, so 120000 becomes 12, the same unit
				// the user typed and the unit ProjectInvestAddActivity adds to.
				StaticData.projectInvestData = JSON.parseObject(rBean.getData(), ProjectInvestHD.ProjectInvestData.class);
				StaticData.projectInvestData.setMoney(StaticData.projectInvestData.getMoney()/10000L);
				CommonUtils.openActivity(this, ProjectInvestSuccessActivity.class);
				break;
			case APIs.API_CODE.FAITHACCOUNT_FIND:
				FaithaccountHD.FaithaccountData fData = JSON.parseObject(rBean.getData(), FaithaccountHD.FaithaccountData.class);
				// The faith value is compared as an integer parsed from its string form. Below 600
				// sends the user to FaithaccountActivity instead of investing; 600 or more posts
				// the investment.
				if(Integer.parseInt(fData.getFaithValue().toString()) < 600 ){
					CommonUtils.openActivity(this, FaithaccountActivity.class);
				}else{
					doHandInvest();
				}
				break;
			}
		}else{
			closeDialog();
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}
	
	class TextChange implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {
			if (s.toString() != null&&!"".equals(s.toString())) {
				holder.btnInvestor.setEnabled(true);
			} else {
				holder.btnInvestor.setEnabled(false);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
}
