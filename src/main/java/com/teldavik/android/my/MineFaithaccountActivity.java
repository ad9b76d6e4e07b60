/*
 * Shows the faith account balance kept in StaticData and offers a detail list, a top-up or a
 * withdrawal. The pay button fills a new shared ProjectPayMoneyData with fixed values and opens
 * the pay confirmation screen, which reads that data from StaticData.
 */
package com.teldavik.android.my;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.my.hd.MineFaithaccountHD;
import com.teldavik.android.project.ProjectPayMoneyConfirmActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_mine_faithaccount)
public class MineFaithaccountActivity extends BaseActivity
<MineFaithaccountHD.MineFaithaccountHolder, MineFaithaccountHD.MineFaithaccountData> {


    @Override
    public MineFaithaccountHD.MineFaithaccountData newData() {
        return new MineFaithaccountHD.MineFaithaccountData();
    }

    @Override
    public MineFaithaccountHD.MineFaithaccountHolder newHolder() {
        return new MineFaithaccountHD.MineFaithaccountHolder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        holder.titleBar.setOnClickListener(this);

        holder.tvFaith.setText("" + StaticData.faithAccount);
        System.out.println("==" + StaticData.faithAccount);
        // Only one of the two buttons is made visible here. For example, a balance of 0.0 shows
        // btnFaith, and btnTiXian keeps the visibility set in its layout.
        if (StaticData.faithAccount > 0.0) {
            holder.btnTiXian.setVisibility(View.VISIBLE);
        } else {
            holder.btnFaith.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnRight://跳转到明细
                CommonUtils.openActivity(this, MineFaithaccountDetailActivity.class);
                break;
            case R.id.btnFaith:
                // A new object replaces whatever an earlier payment left in StaticData, so the
                // confirm screen sees only this top-up: amount 500, pay type 2, back type 2 and
                // the current member id.
                StaticData.projectPayMoneyData = new ProjectPayMoneyHD.ProjectPayMoneyData();
                StaticData.projectPayMoneyData.setMoney(500L);
                StaticData.projectPayMoneyData.setPayType(2L);
                StaticData.projectPayMoneyData.setMemberId(AppUtils.getMemberId(
                        this));
                StaticData.projectPayMoneyData.setBackType(2L);
                CommonUtils.openActivity(this, ProjectPayMoneyConfirmActivity.class);
                break;
            case R.id.btnTiXian:
                CommonUtils.openActivity(this, MineFaithTiXianActivity.class);
                break;
        }
    }
}
