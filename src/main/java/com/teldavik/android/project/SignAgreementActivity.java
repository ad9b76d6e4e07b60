/*
 * Loads the signing agreement of the project whose id is in StaticData.projectID and shows its
 * signing state for the logged-in member. onCreate registers the HTTP callback and posts the
 * lookup. httpSuccess parses the returned list, keeps the first agreement in
 * StaticData.SignAgreement and calls handSignInfo. That method finds the member's own entry,
 * stores it in StaticData.SignAgreementMember and sets the status text and buttons. Both buttons
 * open SignAgreementInfoActivity, which reads those two shared fields, so this screen must fill
 * them first.
 */
package com.teldavik.android.project;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.project.hd.SignAgreementHD.SignAgreementData;
import com.teldavik.android.project.hd.SignAgreementHD.SignAgreementHolder;
import com.teldavik.android.project.hd.SignAgreementMemberHD.SignAgreementMemberData;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.activity_signagreement)
public class SignAgreementActivity
        extends
        BaseActivity<SignAgreementHolder, SignAgreementData>
        implements HttpCallback {
    @Override
    public SignAgreementData newData() {
        return new SignAgreementData();
    }

    @Override
    public SignAgreementHolder newHolder() {
        return new SignAgreementHolder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        holder.titleBar.setOnClickListener(this);
        // Registered before loadAgreement posts its request so the response reaches this activity.
        getHttpReq().setHttpCallback(this);
        loadAgreement();
    }

    public void loadAgreement() {
        // Without a project id no request is sent and no dialog is shown, so the page keeps its
        // layout defaults.
        if (StaticData.projectID != null) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("projectId", StaticData.projectID);
            // Only agreements with sign status 2 are requested.
            param.put("signStatus", 2);
            getHttpReq().postJson("http://api.platform.example:80/agreement/find", APIs.API_CODE.AGREEMENT_FIND, param);
            showDialog("正在加载信息，请稍后");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The sign and view buttons open the same detail screen; that screen decides from the
            // member's status whether signing is offered.
            case R.id.btnAgreement:
                CommonUtils.openActivity(this, SignAgreementInfoActivity.class);
                break;
            case R.id.btnViewAgreement:
                CommonUtils.openActivity(this, SignAgreementInfoActivity.class);
                break;
        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        closeDialog();
        // A failed lookup closes the dialog and shows the message but leaves this screen open.
        CommonUtils.showToast(this, "查询合同失败" + msg);
    }

    @Override
    public void httpLoading(int api_code, long total, long current,
                            boolean isUploading) {

    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        System.out.println("-------------------协议======" + resInfo.result);

        closeDialog();
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        System.out.println("==" + rBean.getData());
        if (rBean.getErr() == 0) {
            switch (api_code) {
                case APIs.API_CODE.AGREEMENT_FIND:
                    List<SignAgreementData> list = JSON.parseArray(
                            rBean.getData(), SignAgreementData.class);
                    System.out.println("------------lsit=====" + list);

                    // An empty list leaves StaticData.SignAgreement with whatever it held before
                    // and updates nothing on screen.
                    if (!list.isEmpty()) {
                        // Only the first agreement is used when several are returned.
                        StaticData.SignAgreement = list.get(0);
                        handSignInfo();
                    }
                    break;
            }
        } else {
            CommonUtils.showToast(this, rBean.getMsg());
        }

    }

    protected void handSignInfo() {
        // Formats the deadline with Chinese year, month and day markers.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy年MM月dd日");

        // The logo is copied from the project into both the shared agreement and this screen's
        // data, then bound by field name.
        if (StaticData.projectData != null) {
            StaticData.SignAgreement
                    .setLogo(StaticData.projectData.getLogo());
            data.setLogo(StaticData.projectData.getLogo());
            dataBindByName("logo");
        }
        holder.titleBar.setTitle(StaticData.SignAgreement.getFileName());
        holder.tvSignName.setText(StaticData.SignAgreement.getFileName());
        holder.tvSignNumInfo.setText("需要" + StaticData.SignAgreement.getSignCount()
                + "个人共同签署(已签" + StaticData.SignAgreement.getHasSignCount()
                + "人)");
        // Cleared before the search so that an entry left from an earlier agreement is not reused
        // when the current member is not listed.
        StaticData.SignAgreementMember = null;
        for (SignAgreementMemberData siMemberData : StaticData.SignAgreement
                .getAgreementMembers()) {
            // Matches by member id against the logged-in member, and the first match wins.
            if (siMemberData.getMemberId().equals(AppUtils.getMemberId(this))) {
                StaticData.SignAgreementMember = siMemberData;
                break;
            }
        }
        // Status 2 counts as signed, so only the view button remains. Any other status, or no
        // entry at all, shows the deadline and hides the view button.
        if (StaticData.SignAgreementMember != null && StaticData.SignAgreementMember.getStatus() == 2) {
            holder.tvSignStatus.setText("已签署");
            holder.btnAgreement.setVisibility(View.GONE);
        } else {
            holder.tvSignStatus.setText("请在" + sdFormat.format(StaticData.SignAgreement.getInvalidTime()) + "前完成签署");
            holder.btnViewAgreement.setVisibility(View.GONE);
            // Past the invalid time the sign button stays visible but is disabled with an expiry
            // label, and the status line turns red.
            if (new Date().getTime() > StaticData.SignAgreement.getInvalidTime().getTime()) {
                holder.tvSignStatus.setBackgroundColor(getResources().getColor(
                        R.color.red));
                holder.btnAgreement.setText("已过期，当前不可签署");
                holder.btnAgreement.setEnabled(false);
            }
        }
    }
}
