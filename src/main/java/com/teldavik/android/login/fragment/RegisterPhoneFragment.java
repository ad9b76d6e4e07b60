/*
 * Handles the first registration step: the user enters a phone number of exactly 11 characters,
 * and the code looks up member info for it. A successful lookup means the number already belongs
 * to a member, so a toast is shown. A failed lookup is treated as an unregistered number and leads
 * to a confirmation dialog. Confirming opens the verification-code step with the number in its
 * arguments.
 */
package com.teldavik.android.login.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.RegisterActivity;
import com.teldavik.android.login.hd.RegisterHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.DialogUtil;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的作用:注册的第一步部分，提供注册时输入手机号码
 *
 */
@Layout(R.layout.fragment_registerphone)
public class RegisterPhoneFragment extends BaseFragment<RegisterHD.RegisterHolder, RegisterHD.RegisterData, RegisterActivity> implements HttpCallback {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void load() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Routes the lookup response to httpSuccess and httpFailure.
        getHttpReq().setHttpCallback(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnNext:
                phoneNoString = holder.edtPhone.getText().toString();
                // Only the length is checked, so any 11 characters pass; the substrings in
                // confirmSend rely on this length.
                if (phoneNoString.length() != 11) {
                    CommonUtils.showToast(fa(), "请输入正确的手机号码");
                    holder.btnNext.requestFocus();
                } else {
                    Map<String, Object> params = new HashMap<String, Object>();
                    try {
                        params.put("phone", phoneNoString);
                        // When offline no lookup is sent, and the user is asked to reconnect.
                        if (NetworkUtil.isConnect(getActivity())) {
                            getHttpReq().postJson("http://api.app.example:80/member/info", APIs.API_CODE.USER_INFO, params);
                        } else {
                            CommonUtils.showToast(fa(), "网络连接断开，请连接网络后重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Written on each next-button click and read by confirmSend, so it holds the number as typed
     * at click time.
     */
    String phoneNoString;

    private void confirmSend() {
        AlertDialog.Builder ad = DialogUtil.getAlertBuilder(getActivity());
        // Shows the prefix label, then splits the number 3-4-4, so 13812345678 becomes
        // 138-1234-5678.
        ad.setMessage("验证码将发送至\n" + holder.tvPrePhone.getText().toString()
                + "-" + phoneNoString.substring(0, 3) + "-"
                + phoneNoString.substring(3, 7) + "-"
                + phoneNoString.substring(7, 11));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Cancel does nothing beyond the dialog closing.
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        RegisterCodeFragment reCodeFragment = new RegisterCodeFragment();
                        Bundle bundle = new Bundle();
                        // Reads the phone field's current text for the next step.
                        bundle.putString("phoneNo", holder.edtPhone.getText().toString());//将手机号传递到下个界面
                        reCodeFragment.setArguments(bundle);
                        fa().replaceFragment(R.id.registerFrame, reCodeFragment, true);
                        break;
                }
            }
        };
        ad.setNegativeButton(R.string.cancle, listener);
        ad.setPositiveButton(R.string.ok, listener);
        ad.show();
    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {
    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        // err 0 means member info exists for this number, so registration stops with a toast.
        if (rBean.getErr() == 0) {
            switch (api_code) {
                case APIs.API_CODE.USER_INFO:
                    CommonUtils.showToast(fa(), "此号码已被注册");
                    break;
            }
        } else {
            // Any other error code shows the server message and does not open the dialog.
            CommonUtils.showToast(fa(), rBean.getMsg());
        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        // Failures of requests other than the lookup are ignored.
        switch (api_code) {
            case APIs.API_CODE.USER_INFO:
                // 查询不到该号码的会员信息，说明尚未注册，可以发送验证码
                confirmSend();
                break;
        }
    }

    /**
     * Supplies the data and holder instances that the base class works with for this layout.
     */
    @Override
    public RegisterHD.RegisterData newData() {
        return new RegisterHD.RegisterData();
    }

    @Override
    public RegisterHD.RegisterHolder newHolder() {
        return new RegisterHD.RegisterHolder();
    }

}
