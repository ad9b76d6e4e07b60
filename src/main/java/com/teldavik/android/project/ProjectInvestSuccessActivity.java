/*
 * Shows the outcome of a subscription or an addition. It combines the shared record in
 * StaticData.projectInvestData with the first-payment deadline from StaticData.projectData. It
 * shows the remaining cool-off days, a deadline or no-deadline panel, and the "added" heading when
 * the record's type is null. Its buttons lead to the payment screen, which is refused after the
 * deadline, or back to project details.
 */
package com.teldavik.android.project;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.ProjectInvestHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 认购成功
 *
 */
@Layout(R.layout.activity_investsuccess)
public class ProjectInvestSuccessActivity extends BaseActivity<ProjectInvestHD.ProjectInvestHolder, ProjectInvestHD.ProjectInvestData>{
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
		if(StaticData.projectInvestData !=null){
			data.setProjectName(StaticData.projectInvestData.getProjectName());
			data.setMoney(StaticData.projectInvestData.getMoney());
			// The payment deadline comes from the project, not from the investment record.
			data.setFirstPayTime(StaticData.projectData.getFirstPayTime());
			data.setCoolTime(StaticData.projectInvestData.getCoolTime());
			// The cool-off and deadline views are adjusted after binding.
			dataBindAll();
			if(data.getCoolTime()!= null && !"".equals(data.getCoolTime())){
				// Whole days remain after truncating division. A cool-off end 36 hours ahead gives
				// 1 day; anything under 24 hours ahead, or in the past, gives 0 or less and hides
				// the text.
				long dif = (data.getCoolTime().getTime() - new Date().getTime())/1000/60/60/24;
				int overTime = (int) dif;
				if(overTime<= 0){
					holder.tvInvestCoolTime.setVisibility(View.GONE);
				}else{
					holder.tvInvestCoolTime.setText("您有"+overTime +"天的时间作为“冷静期”，在冷静期内您可以随时取消认购，我们不会扣除您的诚意金");
				}
			}else{
				holder.tvInvestCoolTime.setVisibility(View.GONE);
			}
			if(data.getFirstPayTime() != null && !"".equals(data.getFirstPayTime())){
				String dataString = dateFormat.format(data.getFirstPayTime());
				holder.tvFirstPayTime.setText("打款截止日期为："+dataString);
				holder.llInvestHaveTime.setVisibility(View.VISIBLE);
			}else{
				holder.llInvestNoTime.setVisibility(View.VISIBLE);
			}
			// After the added heading is shown, the type is restored from the project's invest
			// type, so the shared record carries a type again.
			if(StaticData.projectInvestData.getType()== null){
				holder.tvInvestSuccessInfo.setText("追加成功");
				StaticData.projectInvestData.setType(StaticData.projectData.getInvestType().longValue());
			}
		}
	}
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		//马上打款
		case R.id.btnPayMoney:
			doHandPayMoney();
			break;
		//返回项目详情页面	
		case R.id.btnBack:
			CommonUtils.openActivity(this, ProjectDetailActivity.class);
			break;
		}
	}
	
	/**
	 * 确认认购,跳转到打款界面
	 */
	protected void doHandPayMoney(){
		if(NetworkUtil.isConnect(this)){
			// Payment is refused only when a deadline exists and has passed. A missing deadline
			// always opens the payment screen.
			if(StaticData.projectData != null && data.getFirstPayTime()!= null && data.getFirstPayTime().getTime() < new Date().getTime()){
				CommonUtils.showToast(this, "打款失败，打款已截止");
			}else{
				CommonUtils.openActivity(this, ProjectPayMoneyActivity.class);
			}
		}else{
			CommonUtils.showToast(this,"网络连接断开，请连接网络后重试");
		}
	}

}
