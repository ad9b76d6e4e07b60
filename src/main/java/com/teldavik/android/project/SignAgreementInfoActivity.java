/*
 * Shows the contract of the agreement stored in StaticData.SignAgreement inside a WebView. When
 * the current member may still sign, it also offers a consent checkbox and an online signing
 * button. onCreate picks signing or preview mode from StaticData.SignAgreementMember, then
 * requests a viewing address for the agreement's sign and document ids. httpSuccess passes that
 * address to viewContract. The signing button opens OnlineSignActivity once the checkbox is
 * ticked.
 */
package com.teldavik.android.project;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.project.hd.SignAgreementHD.SignAgreementData;
import com.teldavik.android.project.hd.SignAgreementHD.SignAgreementHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 合同详细
 */
@Layout(R.layout.activity_signagreementinfo)
public class SignAgreementInfoActivity
        extends
        BaseActivity<SignAgreementHolder, SignAgreementData> implements HttpCallback {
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
        // Registered before init posts its request so the response reaches this activity.
        getHttpReq().setHttpCallback(this);
        holder.titleBar.setOnClickListener(this);
        // Status 1 turns on signing mode. Status 2, any other value or a missing member entry
        // gives a read-only preview with its own title.
        if (StaticData.SignAgreementMember != null && StaticData.SignAgreementMember.getStatus() == 1) {
            holder.llSignAgreement.setVisibility(View.VISIBLE);
            holder.btnOnlineAgreement.setVisibility(View.VISIBLE);
        } else {
            holder.titleBar.setTitle("预览有限合伙协议");
            holder.llSignAgreement.setVisibility(View.GONE);
            holder.btnOnlineAgreement.setVisibility(View.GONE);
        }
        init();
    }

    private void init() {
        Map<String, Object> param = new HashMap<String, Object>();
        // StaticData.SignAgreement must already be set by SignAgreementActivity, since its ids are
        // read here directly.
        param.put("signId", StaticData.SignAgreement.getSignId());
        param.put("docId", StaticData.SignAgreement.getDocId());
        getHttpReq().postJson("http://api.platform.example:80/agreement/viewcontracturl", APIs.API_CODE.AGREEMENT_VIEWCONTRACTURL, param);
        showDialog("正在加载信息，请稍后");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnOnlineAgreement: {
                handSignInfo();
            }
            break;
        }
    }

    /*
     * 线上签署合同
     */
    public void handSignInfo() {
        // The consent box must be ticked; otherwise only a toast appears and no screen opens.
        if (!holder.cbSignagreement.isChecked()) {
            // 勾选是否同意线上签署协议
            CommonUtils
                    .showToast(this, "请勾选已详细阅读并且确认协议的条款");
        } else {
            CommonUtils.openActivity(this, OnlineSignActivity.class);
        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        System.out.println("-------error + msg ===" + error + "-----" + msg);
        closeDialog();
        CommonUtils.showToast(this, "查询合同失败" + msg);
    }

    @Override
    public void httpLoading(int api_code, long total, long current,
            boolean isUploading) {
        System.out.println("-------一直请求中-----");
    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        closeDialog();
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        System.out.println("--------------合同预览============" + resInfo.result);
        System.out.println("-----------------预览地址：：：" + rBean.getMsg());
        // A non-zero err closes the dialog but shows no message and loads nothing.
        if (rBean.getErr() == 0) {
            switch (api_code) {
                case APIs.API_CODE.AGREEMENT_VIEWCONTRACTURL:
                    // The server returns the contract address in the msg field rather than in
                    // data.
                    viewContract(rBean.getMsg());
                    break;
            }
        }
    }

    /**
     * 预览合同
     */
    private void viewContract(String url) {
        holder.wvUrl.loadUrl(url);
        // Loading each requested link itself and returning true keeps followed links inside this
        // WebView instead of passing them to another app.
        holder.wvUrl.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
