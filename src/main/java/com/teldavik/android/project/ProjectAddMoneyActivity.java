/*
 * Reads an added investment amount and builds the payment record for the confirm screen. confirm
 * checks the amount, fills a ProjectPayMoneyData from StaticData.projectInvestData and
 * StaticData.projectData, and stores it in StaticData.projectPayMoneyData. It then opens
 * ProjectPayMoneyConfirmActivity, which receives the record only through that static field.
 */
package com.teldavik.android.project;

import android.text.Editable;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.ProjectInvestHD.ProjectInvestData;
import com.teldavik.android.project.hd.ProjectInvestHD.ProjectInvestHolder;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_addpaymoney)
public class ProjectAddMoneyActivity extends BaseActivity<ProjectInvestHolder, ProjectInvestData> {

	@Override
	public ProjectInvestData newData() {
		return new ProjectInvestData();
	}

	@Override
	public ProjectInvestHolder newHolder() {
		return new ProjectInvestHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnComfirmAdd:
			confirm();
		default:
			break;
		}

	}
	protected void confirm() {
		Editable moneyString = holder.etAddAmount.getText();
		if(moneyString.toString().equals("")||moneyString.toString() == null){
			CommonUtils.showToast(this, "请输入追加金额");
			return;
		}
		else if(Integer.parseInt(moneyString.toString())>40){
			CommonUtils.showToast(this, "认购金额不能超过40万");
			return;
		}
		else{
			double money = Double.parseDouble(moneyString.toString());
			
			// If either static record is missing, nothing happens and no message is shown.
			if(StaticData.projectInvestData != null && StaticData.projectData != null){
				
				ProjectPayMoneyData payMoneyData = new ProjectPayMoneyData();
				payMoneyData.setMemberId(StaticData.projectInvestData.getMemberId());
				payMoneyData.setProjectId(StaticData.projectData.getId());
				payMoneyData.setInvestProjectId(StaticData.projectInvestData.getId());
				
				double targetInvestment = Double.parseDouble(StaticData.projectData.getTargetInvestment().toString());
				payMoneyData.setPayType(3L);
				// Platform money is 2% of the amount times 10000, truncated: an amount of 10 gives
				// (long)(10*0.02*10000) = 2000.
				payMoneyData.setPlatformMoney((long)(money*0.02*10000));
				payMoneyData.setMoney((long)(money));
				
				if(StaticData.projectInvestData.getType() == 3L){
					//carry 股权期限,stockCarry 申请股权
					payMoneyData.setCarry(StaticData.projectInvestData.getCarry());
					// Percentage of the target investment, truncated: an amount of 10 against a
					// target of 200 gives 5.
					payMoneyData.setStockCarry((long)(money/targetInvestment*100));
				}
				
				StaticData.projectPayMoneyData = payMoneyData;
				
				CommonUtils.openActivity(this, ProjectPayMoneyConfirmActivity.class);
			}
		}

	}

}
