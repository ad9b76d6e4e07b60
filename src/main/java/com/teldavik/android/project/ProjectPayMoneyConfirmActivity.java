/*
 * Collects the payer's identity and bank details and asks the pay server for a trade. It then
 * starts the Baofoo SDK activity with the returned trade number and opens the success or failure
 * screen based on its result. data starts as StaticData.projectPayMoneyData from the previous
 * screen, and httpSuccess replaces it with the server's response before toBaoFu reads it. Both
 * request codes are handled in onActivityResult: 100 for bank selection and 101 for the payment
 * SDK.
 */
package com.teldavik.android.project;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baofoo.sdk.vip.BaofooPayActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.http.ResultCode;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_projectpaymoneyconfirm)
public class ProjectPayMoneyConfirmActivity extends
		BaseActivity<ProjectPayMoneyHolder, ProjectPayMoneyData> implements
		HttpCallback {
	/**
	 * Set only from the bank list result; toPay sends nothing while the bank name is empty.
	 */
	private String bankCodeString;
	private String bankNameString;
	/**
	 * The total shown to the user; it stays null when the data is incomplete, and then nothing is
	 * displayed.
	 */
	private Long allMoney;

	@Override
	public ProjectPayMoneyData newData() {
		return new ProjectPayMoneyData();
	}

	@Override
	public ProjectPayMoneyHolder newHolder() {
		return new ProjectPayMoneyHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		holder.titleBar.setOnClickListener(this);
		getHttpReq().setHttpCallback(this);
		if (null != StaticData.projectPayMoneyData) {
			data = StaticData.projectPayMoneyData;
			// For pay type 2 (sincerity deposit) the amount is already in yuan, so it is shown
			// unscaled.
			if(data.getPayType().longValue() == 2L){
				holder.tvPayInfo.setText("打款总额(诚意金)");
				allMoney = data.getMoney();
			}else{
				// Without money or a project id, the screen shows an error and disables the pay
				// button.
				if(data.getMoney() == null || "".equals(data.getMoney()) || data.getProjectId() == null || "".equals(data.getProjectId())){
					holder.tvPayInfo.setText("出错啦,请返回主页面重新支付");
					holder.btnNowPayMoney.setEnabled(false);
				}else{
					// Money 5 with a platform fee of 1000 gives 5*10000+1000 = 51000.
					allMoney = data.getMoney() * 10000 + data.getPlatformMoney();
				}
			}
			if(allMoney != null && allMoney > 0){
				holder.tvInvestAllmoney.setText(allMoney.toString());
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnNowPayMoney:// 立即付款
			toPay();
			break;
		case R.id.rlSelectBank: // 选择开户银行
			Intent intent = new Intent(this, BankListActivity.class);
			// Request code 100 selects the bank-result branch of onActivityResult.
			startActivityForResult(intent, 100);
			break;
		default:
			break;
		}
	}
	protected void toPay() {
		String tNameString = holder.etName.getText().toString();
		String tCardNoString = holder.etCardNo.getText().toString();
		String tBankCardNoString = holder.etBankCardNo.getText().toString();
		String tPhoneNoString = holder.etPhoneNo.getText().toString();
		// Checks run in order and stop at the first empty field, so at most one toast is shown and
		// nothing is posted.
		if (null == tNameString || "".equals(tNameString)) {
			CommonUtils.showToast(this, "请输入真实姓名");
			return;
		} else if (null == tCardNoString || "".equals(tCardNoString)) {
			CommonUtils.showToast(this, "请输入身份证号码");
			return;
		} else if (null == tBankCardNoString || "".equals(tBankCardNoString)) {
			CommonUtils.showToast(this, "请输入银行卡卡号");
			return;
		} else if (null == tPhoneNoString || "".equals(tPhoneNoString)) {
			CommonUtils.showToast(this, "请输入银行卡预留手机号码");
			return;
		} else if(bankNameString == null || "".equals(bankNameString)){
			CommonUtils.showToast(this, "请选择银行");
		}else {
			Map<String, Object> paraMap = new HashMap<String, Object>();
			
			paraMap.put("memberId", data.getMemberId());
			paraMap.put("projectId", data.getProjectId());
			// Uses the same factor of 10000 as the displayed total but leaves out the platform
			// fee, so money 5 is sent as 50000.
			paraMap.put("money", data.getPayType().longValue() == 2L ? data.getMoney() : data.getMoney() * 10000);// 乘以10000为元，诚意金已是元
			paraMap.put("investProjectId", data.getInvestProjectId());
			paraMap.put("payType", data.getPayType());
			paraMap.put("bankCode", bankCodeString);
			paraMap.put("bankCardNo", tBankCardNoString);
			paraMap.put("idCard", tCardNoString);
			paraMap.put("trueName", tNameString);
			paraMap.put("mobile", tPhoneNoString);
			// The reply arrives in httpSuccess or httpFailure under API code TOPAY.
			getHttpReq().postJson(
					"http://api.investpay.example:80/pay/topay/sdk",
					APIs.API_CODE.TOPAY, paraMap);
		}
	}
	/**
	 * Posts the raw SDK result under dataContent with API code PAYRESULT; httpSuccess has no case
	 * for that code, so only a nonzero err produces a toast.
	 */
	private void payResult(String retDataString) { // 该接口为回调接口
		Map<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("dataContent", retDataString);
		getHttpReq().postJson(
				"http://api.investpay.example:80/pay/payresult",
				APIs.API_CODE.PAYRESULT, paraMap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent retdata) {
		super.onActivityResult(requestCode, resultCode, retdata);
		// Request code 101 is the Baofoo activity started in toBaoFu.
		if (requestCode == 101) {
			// result defaults to "0". With no extras, the user only sees the cancel toast and
			// neither the success nor the failure screen opens.
			String result = "0";
			String msg;
			if (retdata != null && retdata.getExtras() != null) {
				System.out.println("=="+retdata.getExtras().getString("data_content"));
				System.out.println("=="+retdata.getExtras().getString("DATA_CONTENT"));
				result = retdata.getExtras().getString("PAY_RESULT");
				msg = retdata.getExtras().getString("PAY_MESSAGE");
			} else
				msg = "支付已被取消";// 用户主动取消或支付未生效
			CommonUtils.showToast(this, msg);
			if("1".equals(result)){//支付成功
				// backType comes from the object parsed in httpSuccess; values other than 1 or 2
				// open nothing.
				if(data.getBackType().longValue() == 1L){ //投资成功
					CommonUtils.openActivity(this, ProjectPayMoneySuccessActivity.class);
				}else if(data.getBackType().longValue() == 2L){ //松子返利成功
					CommonUtils.openActivity(this, FaithAccountSuccessActivity.class);
				}
			}else if("-1".equals(result)){//支付失败
				CommonUtils.openActivity(this, ProjectPayMoneyFailActivity.class);
			}
		}
		if(requestCode == 100){
			if(retdata != null){
				bankCodeString = retdata.getExtras().getString("bankId");
				bankNameString = retdata.getExtras().getString("bankName");
				holder.tvBankName.setText(bankNameString);
			}
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		switch (api_code) {
		case APIs.API_CODE.TOPAY:
			// Only TOPAY failures with these two exception codes produce a message; all others
			// pass silently.
			switch (error.getExceptionCode()) {
			case ResultCode.INVALID_REQUEST:
				CommonUtils.showToast(this, "输入信息与银行卡信息错误");
				break;
			case ResultCode.SYS_ERROR:
				CommonUtils.showToast(this, "系统错误");
			default:
				break;
			}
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
		// err 0 means success; any other value shows the server's msg and stops there.
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.TOPAY:
				// Replaces the shared data with the server's response, so toBaoFu and the later
				// backType check read this object.
				data = JSON.parseObject(rBean.getData(),ProjectPayMoneyData.class);
				toBaoFu();
				break;
			default:
				break;
			}
		} else {
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}
	public void toBaoFu(){
    	// The dialog is shown before the SDK activity starts, so it is still open when the user
    	// comes back and decides where to go next.
    	Dialog dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star)
							.setTitle("付款中").setMessage("请在打开的页面完成付款")
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setNeutralButton("支付遇到问题", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CommonUtils.openActivity(ProjectPayMoneyConfirmActivity.this, PayMoneyProblemActivity.class);
								}
							}).setPositiveButton("完成付款", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// With a project id, the detail screen opens for it through
									// StaticData.projectID; otherwise the main screen opens with
									// StaticData.mineString set.
									if(data.getProjectId() != null && !"".equals(data.getProjectId())){
										StaticData.projectID = data.getProjectId();
										CommonUtils.openActivity(ProjectPayMoneyConfirmActivity.this, ProjectDetailActivity.class);
									}else{
										StaticData.mineString = "mine";
										CommonUtils.openActivity(ProjectPayMoneyConfirmActivity.this, MainActivity.class);
									}
								}
							}).create();
    	dialog.show();
		Intent payintent = new Intent(this, BaofooPayActivity.class);
		payintent.putExtra("PAY_TOKEN", data.getTradeNo());
		payintent.putExtra("PAY_BUSINESS", true);// true, 业务场景，不是充值场景
		// Request code 101 routes the SDK's result to the payment branch of onActivityResult.
		startActivityForResult(payintent, 101);
		
    }

}
