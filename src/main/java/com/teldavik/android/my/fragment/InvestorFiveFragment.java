/*
 * Final step that edits an introduction text, opens an agreement page and submits once the
 * agreement box is ticked. The introduction is read from and stored back to fa().getData(). A
 * direction chosen in SelectCheckBoxActivity comes back through onActivityResult as a comma-joined
 * string. Submission goes through fa().doSubmitLeader(), and only after the text has been saved.
 */
package com.teldavik.android.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.my.AuthInvestorActivity;
import com.teldavik.android.my.SelectCheckBoxActivity;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorData;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorHolder;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

@Layout(R.layout.fragment_investor_five)
public class InvestorFiveFragment extends BaseFragment<AuthInvestorHolder, AuthInvestorData, AuthInvestorActivity> implements HttpCallback {

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Restores text saved on an earlier visit to this step.
        AuthInvestorData d = fa().getData();
        holder.etIntroduction.setText(d.getIntroduction());
    }

    @Override
    public AuthInvestorData newData() {
        return new AuthInvestorData();
    }

    @Override
    public AuthInvestorHolder newHolder() {
        return new AuthInvestorHolder();
    }

    @Override
    public void load() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Built on every click but used only by the direction row.
        Intent intent = new Intent(fa(), SelectCheckBoxActivity.class);
        switch (view.getId()) {
            case R.id.btnxieyi :
                // The web screen takes its title and address from StaticData, so both are set
                // before it opens.
                StaticData.titleName = "领投人平台投资合作协议";
                StaticData.webUrl = APIs.Base.services[4];
                CommonUtils.openActivity(fa(), WebViewActivity.class);
                 break;
            case R.id.rlDirection :
                 startActivityForResult(intent, 1);
                 break;
            case R.id.btnFive :
                // An empty introduction is rejected before the agreement check, so each tap shows
                // at most one toast.
                if (holder.etIntroduction.getText().toString() == null || "".equals(holder.etIntroduction.getText().toString())) {
                    CommonUtils.showToast(fa(), "请填写说明");
                }else if (!holder.cbIsCheck.isChecked()) {
                    CommonUtils.showToast(fa(), "请勾选已阅读并同意领投人平台投资合作协议");
                }else {
                    fa().getData().setIntroduction(holder.etIntroduction.getText().toString());
                    fa().doSubmitLeader();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String dir = "";
        // Switches on resultCode, not requestCode; only a result of 1 is handled, and any other
        // result leaves the direction unchanged.
        switch (resultCode) {
            case 1 :
                String[] ss = data.getStringArrayExtra("selectName");
                // Joins names with a trailing comma, then trims it: ["A","B"] gives "A,B," and
                // then "A,B"; an empty array leaves "".
                for (int i = 0 ; i<ss.length ; i++) {
                    dir = dir + ss[i] +",";
                }
                if (dir.length()>0) {
                    dir = dir.substring(0,dir.length()-1);
                }
                System.out.println(dir+"========================");
                fa().getData().setDirection(dir);
                break;
        }
    }

    /**
     * HttpCallback bodies are empty, so any callback sent here does nothing.
     */
    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> responseInfo) {

    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {

    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }
}
