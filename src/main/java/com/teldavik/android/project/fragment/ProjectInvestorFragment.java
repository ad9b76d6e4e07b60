/*
 * Builds the investor list when the fragment is created. It takes project investor records staged
 * in StaticData.investorDatas, converts the type-1 ones into InvestorData items and adds them to
 * its adapter. It then clears the shared field. load does nothing, so the list is filled only at
 * creation.
 */
package com.teldavik.android.project.fragment;

import android.os.Bundle;

import com.teldavik.android.R;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectInvestorHD;
import com.teldavik.android.project.fragment.hd.ProjectInfoInvestorHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;

/**
 * 项目投资人
 */
@Layout(R.layout.fragment_project_investor)
public class ProjectInvestorFragment extends BaseFragment<ProjectInfoInvestorHD.ProjectInfoInvestorHolder,ProjectInfoInvestorHD.ProjectInfoInvestorData,ProjectDetailActivity> {
    /**
     * Intentionally empty; the adapter is filled once in onCreate.
     */
    @Override
    public void load() {

    }

    @Override
    public ProjectInfoInvestorHD.ProjectInfoInvestorData newData() {
        return new ProjectInfoInvestorHD.ProjectInfoInvestorData();
    }

    @Override
    public ProjectInfoInvestorHD.ProjectInfoInvestorHolder newHolder() {
        return new ProjectInfoInvestorHD.ProjectInfoInvestorHolder();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InvestorHD.InvestorData investorData;
        if(StaticData.investorDatas !=null){
            for(ProjectInvestorHD.ProjectInvestorData pData:StaticData.investorDatas){
                // getType() is unboxed through longValue(), so each staged record must carry a
                // non-null type.
                if(pData.getType().longValue() ==1){
                    //只保留类型为 1 的投资人
                    investorData=new InvestorHD.InvestorData();
                    investorData.setId(pData.getId());
                    investorData.setHeadImage(pData.getHeadImage());
                    investorData.setNickName(pData.getNickName());
                    investorData.setCompany(pData.getCompany());
                    // The class type copied here is always 1, because of the filter above.
                    investorData.setClassType(pData.getType());
                    data.projectInvestorAdapter.add(investorData);

                }
            }
            // Nulling the shared list consumes it, so a later creation finds null and adds
            // nothing. The list must be staged again before that instance is created.
            StaticData.investorDatas=null;
        }
    }
}
