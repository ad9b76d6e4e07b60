/*
 * Builds the payment summary for an investment from the investment and project held in StaticData
 * and shows it. It then passes the filled data object to the confirmation screen through
 * StaticData.projectPayMoneyData. onCreate wires the title bar and fills the data once. The pay
 * button opens the notice screen, which comes before confirmation.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_projectpaymoney)
public class ProjectPayMoneyActivity extends
		BaseActivity<ProjectPayMoneyHolder, ProjectPayMoneyData> {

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
		loadInvestData();

	}

	public void loadInvestData() {
		// Both shared objects must have been set by an earlier screen. If either is null, nothing
		// is bound and StaticData.projectPayMoneyData keeps its previous value.
		if (null != StaticData.projectInvestData && null != StaticData.projectData) {
			data.setMemberId(StaticData.projectInvestData.getMemberId());
			data.setProjectId(StaticData.projectData.getId());
			data.setInvestProjectId(StaticData.projectInvestData.getId());
			// The amounts are parsed from their string form, so a non-numeric value throws
			// NumberFormatException here.
			double moneyInput = Double.parseDouble(StaticData.projectInvestData.getMoney().toString());
			double targetInvestment = Double.parseDouble(StaticData.projectData.getTargetInvestment().toString());
			data.setPayType(1L); //支付类型1投资2缴纳诚意金
			// The fee is 2% of the input scaled by 10000, truncated by the cast; an input of 5
			// gives 5*0.02*10000 = 1000.
			data.setPlatformMoney((long) (moneyInput*0.02*10000)); //平台费用
			data.setBackType(1L); //结果回跳1项目投资成功2松子返利成功
			// The cast drops any fraction, so 2.7 is stored as 2.
			data.setMoney((long) moneyInput); //投资金额
			if(StaticData.projectInvestData.getType().longValue() == 1L){ //类型1不显示股权收益和股份比例
				holder.rlCarry.setVisibility(View.GONE);
				holder.rlGuFenBiLi.setVisibility(View.GONE);
			}else{
				data.setCarry(StaticData.projectInvestData.getCarry());//股权收益
				// This is a truncated percentage: 5 out of a target of 200 gives 2.5, stored as 2.
				// A zero target gives Infinity, which the cast turns into Long.MAX_VALUE.
				data.setStockCarry((long)((moneyInput/targetInvestment)*100));//股权比例
			}
			
			dataBindAll();
			// The same instance is shared, so the confirm screen reads exactly what was bound
			// here.
			StaticData.projectPayMoneyData = data;
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.btnZhiFuTouZi:// 支付投资
			CommonUtils.openActivity(this, ProjectPayMoneyNewsActivity.class);
			break;

		default:
			break;
		}
	}
}
