/*
 * Starts a faith account payment: btnNowPayMoney calls toPay, which posts the member id with pay
 * type 2 as JSON under the TOPAY code. On a zero-error reply, the returned payment data replaces
 * StaticData.projectPayMoneyData for other screens, and toBaoFu shows a dialog asking the user to
 * finish paying on the opened page. Server errors show the server's message and failed requests a
 * retry toast, and no progress dialog is shown at any step.
 */
package com.teldavik.android.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.my.hd.MineFaithaccountHD;
import com.teldavik.android.project.FaithAccountSuccessActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_mine_faithaccountpay)
public class MineFaithaccountPayActivity extends BaseActivity
        <MineFaithaccountHD.MineFaithaccountHolder, MineFaithaccountHD.MineFaithaccountData> implements HttpCallback {


    /**
     * Last payment data returned by the server; the same object is also stored in StaticData.
     */
    ProjectPayMoneyHD.ProjectPayMoneyData payMoneydata = null;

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
        getHttpReq().setHttpCallback(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnNowPayMoney:

                toPay();
                break;
        }
    }

    protected void toPay() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", AppUtils.getMemberId(this));
        // Pay type 2 matches the value MineFaithaccountActivity sets for its top-up.
        params.put("payType", 2);               //支付方式
        System.out.println("==" + params);
        getHttpReq().postJson("http://api.service.example:80/pay/topay/sdk", APIs.API_CODE.TOPAY, params);

    }


    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        CommonUtils.showToast(this, "提交失败，请稍后重试");
    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        if (rBean.getErr() == 0) {
            switch (api_code) {

                case APIs.API_CODE.TOPAY:
                    payMoneydata = JSON.parseObject(rBean.getData(), ProjectPayMoneyHD.ProjectPayMoneyData.class);
                    StaticData.projectPayMoneyData = payMoneydata;
                    toBaoFu();
                    break;
            }
        } else {
            CommonUtils.showToast(this, rBean.getMsg());
        }
    }

    /**
     * The dialog does not query the payment result: "finish payment" opens the success screen on
     * the user's confirmation alone.
     */
    public void toBaoFu() {

        Dialog dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star)
                .setTitle("付款中")
                .setMessage("请在打开的页面完成付款")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // Cancel has no action of its own; the dialog closes and the user stays on
                    // this screen.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("完成付款", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.openActivity(MineFaithaccountPayActivity.this, FaithAccountSuccessActivity.class);
                    }
                })
                .create();
        dialog.show();
    }


}
