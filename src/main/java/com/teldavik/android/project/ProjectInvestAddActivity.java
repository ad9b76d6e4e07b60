/*
 * Lets a member add to the existing subscription held in StaticData.projectInvestData. The added
 * amount is typed in units of ten thousand and capped at 40, then confirmed in a dialog.
 * doHandInvest posts the new total (the stored money plus the addition) as an update of that
 * record. On success, the total is written back into the shared record and its type is set to
 * null, which the success screen reads as the "added" case.
 */
package com.teldavik.android.project;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.teldavik.android.project.hd.ProjectInvestHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 追加认购
 */
@Layout(R.layout.activity_investadd)
public class ProjectInvestAddActivity extends BaseActivity<ProjectInvestHD.ProjectInvestHolder, ProjectInvestHD.ProjectInvestData> implements HttpCallback {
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
		holder.etAddInvestAmount.addTextChangedListener(new TextChange());
		getHttpReq().setHttpCallback(this);
		if(StaticData.projectInvestData !=null){
			// data now refers to the same object as the shared record, so changes made through
			// either name are seen by both.
			data = StaticData.projectInvestData;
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
			StaticData.titleName = "示例平台风险提示";
			StaticData.webUrl = APIs.Base.services[2];
			CommonUtils.openActivity(this, WebViewActivity.class);
			break;
		//确认认购	
		case R.id.btnAddInvestor:
			confirm();
			break;
		}
	}
	
	/**
	 * The total computed in doHandInvest is kept here so httpSuccess can store it once the server
	 * accepts it. It is null until the first submission.
	 */
	private Long allMoney;
	/**
	 * 申请投资确定
	 */
	protected void confirm(){
		Editable moneyString = holder.etAddInvestAmount.getText();
		// The 40 cap applies only to the added amount, not to the total. An existing 30 plus an
		// addition of 20 passes. No minimum is checked here.
		if (moneyString.toString().equals("") || moneyString.toString() == null) {
			CommonUtils.showToast(this, "请输入追加金额");
		} else if (Integer.parseInt(moneyString.toString()) > 40) {
			CommonUtils.showToast(this, "认购金额不能超过40万");
		} else {
			AlertDialog.Builder ad = DialogUtil.getAlertBuilder(this);
			ad.setMessage("确定追加金额\n追加金额不会额外增加冷静期");
			ad.setNegativeButton("取消", listenerAddInvest);
			ad.setPositiveButton("确定追加", listenerAddInvest);
			ad.show();
		}
	}
	
	/**
	 * Both dialog buttons share this listener. Only the positive button submits; the negative
	 * button just lets the dialog close.
	 */
	DialogInterface.OnClickListener listenerAddInvest = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// 确定
			case DialogInterface.BUTTON_POSITIVE:
				doHandInvest();
				break;
			}
		}
	};
	
	protected void doHandInvest(){
		Editable moneyString = holder.etAddInvestAmount.getText();
		Long moneyLong = Long.parseLong(moneyString.toString());
		// If the stored money is 12 (already in ten-thousand units) and the input is 5, allMoney
		// is 17 and 170000 is sent. The existing record id is sent instead of member and project
		// ids.
		allMoney = StaticData.projectInvestData.getMoney()+moneyLong;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id",StaticData.projectInvestData.getId());
		params.put("money", allMoney*10000L);
		System.out.println("=="+params);
		getHttpReq().postJson("http://api.invest-app.example:80/project/invest/update", APIs.API_CODE.INVEST_UPDATE, params);
		showDialog("正在认购...");
	}
	
	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		// The dialog is closed for every failing code before the code is routed.
		closeDialog();
		switch (api_code)
		{
		case APIs.API_CODE.INVEST_UPDATE:
			CommonUtils.showToast(this, "追加认购失败"+msg);
			onBackPressed();
			break;
		}
	}
	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
	}
	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rBean.getErr() == 0)
		{
			switch (api_code)
			{
			case APIs.API_CODE.INVEST_UPDATE:
				closeDialog();
				StaticData.projectInvestData.setMoney(allMoney);
				// A null type marks the record as an addition. ProjectInvestSuccessActivity shows
				// the "added" heading for null and then restores the type.
				StaticData.projectInvestData.setType(null);
				CommonUtils.openActivity(this, ProjectInvestSuccessActivity.class);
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
				holder.btnAddInvestor.setEnabled(true);
			} else {
				holder.btnAddInvestor.setEnabled(false);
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
