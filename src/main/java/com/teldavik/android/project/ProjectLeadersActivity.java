/*
 * Fills the leader list with the investors from StaticData.investorDatas whose type is 3, keeping
 * their order.
 */
package com.teldavik.android.project;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.ProjectInvestorHD;
import com.teldavik.android.project.fragment.hd.ProjectInfoInvestorHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

/**
 * 全部领投人
 *
 */
@Layout(R.layout.activity_leaders)
public class ProjectLeadersActivity extends BaseActivity<ProjectInfoInvestorHD.ProjectInfoInvestorHolder, ProjectInfoInvestorHD.ProjectInfoInvestorData>{
	@Override
	public ProjectInfoInvestorHD.ProjectInfoInvestorData newData() {
		return new ProjectInfoInvestorHD.ProjectInfoInvestorData();
	}
	
	@Override
	public ProjectInfoInvestorHD.ProjectInfoInvestorHolder newHolder() {
		return new ProjectInfoInvestorHD.ProjectInfoInvestorHolder();
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		if(StaticData.investorDatas != null){
			for(ProjectInvestorHD.ProjectInvestorData pData : StaticData.investorDatas){
				if(pData.getType()== 3){
					data.projectLeaderAdapter.add(pData);
				}
			}
			// The shared list is cleared after one use, so reopening this screen without a new
			// list shows it empty.
			StaticData.investorDatas = null;
		}
	}
}
