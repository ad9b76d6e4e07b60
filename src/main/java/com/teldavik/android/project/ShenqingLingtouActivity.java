/*
 * Lets the user apply to lead an investment in the project held in StaticData.projectData.
 * onCreate copies that project into the bound data. A text watcher turns each edit of the amount
 * field into a whole percentage of the target investment, stores it in leadCarry and shows it
 * beside the field. On submit, doHandInvest checks the network, the amount, that percentage range
 * and the consent checkbox, in that order, before posting the request. httpSuccess or httpFailure
 * then closes the progress dialog, reports the outcome and, on success or transport failure,
 * leaves the screen.
 */
package com.teldavik.android.project;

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
import com.teldavik.android.project.hd.ProjectShenqingLingtouHD.ProjectShenqingLingtouData;
import com.teldavik.android.project.hd.ProjectShenqingLingtouHD.ProjectShenqingLingtouHolder;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_shenqinglingtou)
public class ShenqingLingtouActivity
        extends
        BaseActivity<ProjectShenqingLingtouHolder, ProjectShenqingLingtouData>
        implements HttpCallback {

    /**
     * Percentage of the target investment that the entered amount represents, truncated to an int.
     * It is rewritten on every text change and read by doHandInvest, and stays 0 until the user
     * types.
     */
    private int leadCarry = 0;

    @Override
    public ProjectShenqingLingtouData newData() {
        return new ProjectShenqingLingtouData();
    }

    @Override
    public ProjectShenqingLingtouHolder newHolder() {
        return new ProjectShenqingLingtouHolder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before any request so that responses from the shared request helper reach
        // httpSuccess and httpFailure here.
        getHttpReq().setHttpCallback(this);
        holder.titleBar.setOnClickListener(this);
        // 添加文本改变监听器
        holder.etLingtouAmount.addTextChangedListener(new TextChange());
        holder.tvPTFX.setOnClickListener(this);
        // Fills the data object only when a project was selected earlier; with none, the bound
        // fields keep their defaults.
        handProjectData();
    }

    /**
     * 数据绑定
     */
    public void handProjectData() {
        if (StaticData.projectData != null) {
            data.setMemberId(AppUtils.getMemberId(this));
            data.setProjectId(StaticData.projectData.getId());
            data.setName(StaticData.projectData.getName());
            data.setTargetInvestment(StaticData.projectData
                    .getTargetInvestment());
            data.setStock(StaticData.projectData.getStock());
            // The carry string sent with the request is chosen by the member's class type: 10 for
            // type 4, 15 for any other value.
            if (AppUtils.getClassType(this) == 4) {
                data.setCarry("10");
            } else {
                data.setCarry("15");
            }

            // Pushes every field just set into the views, so it must run after the setters.
            dataBindAll();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvPTFX:
                StaticData.titleName = "示例平台风险提示";
                // Title and address reach WebViewActivity through StaticData, so both are set
                // before it is opened.
                StaticData.webUrl = APIs.Base.services[2];
                CommonUtils.openActivity(this, WebViewActivity.class);
                break;

            case R.id.btnSQLT:
                doHandInvest();
                break;
        }
    }

    /**
     * 申请领头
     */
    protected void doHandInvest() {
        if (NetworkUtil.isConnect(this)) {
            Editable moneyString = holder.etLingtouAmount.getText();
            if (moneyString.toString().equals("") || moneyString.toString() == null) {
                CommonUtils.showToast(this, "请输入领投金额");
            } else {
                // Both limits are inclusive: 60 and 10 pass, while 61 and 9 are rejected. A bad
                // percentage is reported before an unchecked consent box.
                if(leadCarry>60) {
                	CommonUtils.showToast(this, "领投金额最多不得超过60%");
                	return;
                }
                if (leadCarry < 10) {
                	CommonUtils.showToast(this, "领投金额必须在10%以上");
                	return;
                }
                if (!holder.cbInvest.isChecked()) {
                	CommonUtils.showToast(this, "请勾选我已阅读并同意");
                	return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("memberId", data.getMemberId());
                params.put("projectId", data.getProjectId());
                // The typed figure is multiplied by 10000 before sending, so 30 becomes 300000,
                // while the percentage check uses the raw figure.
                params.put("money", Integer.parseInt(moneyString.toString()) * 10000);
                // Falls back to 0 when no carry was set, which is the case when handProjectData
                // found no project.
                params.put("carry", data.getCarry() == null ? 0 : data
                        .getCarry());
                // Type 2 is sent with every lead application from this screen.
                params.put("type", 2);
                System.out.println("==" + params);
                getHttpReq().postJson("http://api.platform.example:80/project/invest", APIs.API_CODE.INVEST_PROJECT, params);
                // The dialog is closed again in whichever callback answers.
                showDialog("正在申请领投中");
            }
        } else {
            CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        closeDialog();
        CommonUtils.showToast(this, "申请领投失败" + msg);
        // On failure the screen closes as well, so the user must reopen it to retry.
        onBackPressed();
    }

    @Override
    public void httpLoading(int api_code, long total, long current,
                            boolean isUploading) {

    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        closeDialog();
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        // An err of 0 means success; any other value shows the server's message and keeps the
        // screen open.
        if (rBean.getErr() == 0) {
            switch (api_code) {
                case APIs.API_CODE.INVEST_PROJECT:
                    CommonUtils.showToast(this, "申请领投成功");
                    onBackPressed();
                    break;

                default:
                    break;
            }
        } else {
            CommonUtils.showToast(this, rBean.getMsg());
        }
    }

    // 文本改变监听类
    class TextChange implements TextWatcher {

        /**
         * Computes entered amount divided by target investment times 100, cast down. For example,
         * 30 against a target of 200 gives 15, and 1 against 3 gives 33. An emptied field shows 0%
         * but leaves leadCarry at its previous value; doHandInvest rejects an empty field before
         * reading it.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString() != null && !"".equals(s.toString())) {
                double tmpNum = Double.parseDouble(s.toString());
                leadCarry = (int) ((tmpNum / Double
                        .parseDouble(StaticData.projectData
                                .getTargetInvestment().toString())) * 100);
                holder.tvLeadCarry.setText(String.valueOf(leadCarry) + "%");
            } else {
                holder.tvLeadCarry.setText("0%");
            }
        }

        /**
         * Not needed, since only the final text is used.
         */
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
