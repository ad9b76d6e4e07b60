/*
 * Runs the verification-code step of registration. On creation it requests an SMS code for the
 * phone number passed in the arguments, and it starts a one-second countdown that keeps the resend
 * button disabled. A successful send response stores the server's code in smsCode. The next button
 * compares the typed code with it locally, then opens the info step with the same phone number.
 * When the countdown ends, the button is re-enabled and smsCode is cleared, so a code typed after
 * that is reported as expired.
 */
package com.teldavik.android.login.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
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
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的作用:注册的第二个界面，用于验证码的获取和验证
 *
 */
@Layout(R.layout.fragment_registercode)
public class RegisterCodeFragment extends BaseFragment<RegisterHD.RegisterHolder, RegisterHD.RegisterData, RegisterActivity> implements HttpCallback {

    /**
     * Set only by httpSuccess and cleared to null when the countdown ends; null or empty means
     * there is no code to match against.
     */
    protected String smsCode;//接收到的短信验证码
    /**
     * Seconds left in the countdown shown on the resend button; it is reset to 60 each time a
     * countdown finishes.
     */
    int sec = 60;
    /**
     * What-code of the countdown messages, so removeMessages cancels only these ticks.
     */
    final int SMS_TIMER = 0;

    @Override
    public void load() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this fragment for the response of the send-code request made just below.
        getHttpReq().setHttpCallback(this);
        RegisterHD.RegisterHolder rh = holder;
        // Appends the phone number to the label's existing text rather than replacing it.
        rh.tvCodeInfo.setText(rh.tvCodeInfo.getText() + getArguments().getString("phoneNo"));
        rh.btnCodeTime.setOnClickListener(this);
        // The button stays disabled until the countdown started below re-enables it.
        rh.btnCodeTime.setEnabled(false);
        rh.btnNext2.setOnClickListener(this);
        getCode();//获取验证码
        // Starts the countdown at once; each tick schedules the next one a second later.
        mHandler.sendEmptyMessage(SMS_TIMER);
    }

    private void getCode() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", getArguments().getString("phoneNo"));
        // Without a connection no request is sent, but the caller still runs the countdown, and
        // smsCode keeps its previous value.
        if (NetworkUtil.isConnect(fa())) {
            getHttpReq().postJson("http://api.app.example:80/sms/sendcode", APIs.API_CODE.TEL_MESSAGE_URL, params);
        } else
            CommonUtils.showToast(fa(), "网络连接断开，请连接网络后重试");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == holder.btnCodeTime.getId()) {
            getCode();//获取验证码
            Toast t = Toast.makeText(getActivity(), "正在获取", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
            // Disabling the button before restarting the timer means it cannot be clicked again,
            // so a second countdown chain cannot start.
            v.setEnabled(false);
            mHandler.sendEmptyMessage(SMS_TIMER);
        } else if (v.getId() == holder.btnNext2.getId()) {
            // Checks run in order: empty input, then no stored code (never received or expired),
            // then an exact string comparison with the stored code.
            if (TextUtils.isEmpty(holder.edtCode.getText().toString())) {
                CommonUtils.showToast(fa(), "请输入验证码");
            } else if (smsCode == null || "".equals(smsCode)) {
                CommonUtils.showToast(fa(), "验证码已过期请重新获取");
            } else if (!smsCode.equals((holder.edtCode.getText().toString()))) {
                CommonUtils.showToast(fa(), "验证码有误请重新输入");
            } else {
                // On a match the phone number is handed on in a fresh bundle to the info step.
                RegisterInfoFragment reInfoFragment = new RegisterInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNo", getArguments().getString("phoneNo"));
                reInfoFragment.setArguments(bundle);
                fa().replaceFragment(R.id.registerFrame, reInfoFragment, false);
            }
        }
    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {
    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        // The body is parsed as a ResultBean, where err 0 marks success.
        ResultBean rb = JSON.parseObject(resInfo.result, ResultBean.class);
        if (rb.getErr() == 0) {
            try {
                // Reads the code field from the data object; if parsing fails, the stack trace is
                // printed and smsCode keeps its previous value.
                smsCode = JSON.parseObject(rb.getData().toString()).getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only send-code errors are shown, using the server's own message.
            switch (api_code) {
                case APIs.API_CODE.TEL_MESSAGE_URL:
                    CommonUtils.showToast(fa(), rb.getMsg());
                    break;
            }
        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        // A transport failure of the send-code request only shows a toast, and the countdown keeps
        // running.
        switch (api_code) {
            case APIs.API_CODE.TEL_MESSAGE_URL:
                CommonUtils.showToast(fa(), "获取验证码失败");
                break;
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any message other than a countdown tick is ignored.
            if (msg.what == SMS_TIMER) {
                if (sec <= 0) {
                    sec = 60;
                    removeMessages(SMS_TIMER);
                    holder.btnCodeTime.setEnabled(true);
                    holder.btnCodeTime.setText("获取验证码");
                    smsCode = null;
                } else {
                    // Queues the next tick before updating the text; the check below removes it
                    // again if this is the last tick.
                    sendEmptyMessageDelayed(SMS_TIMER, 1000);
                }
                // Shows the current value, then decrements it. From 60 the button reads 60, 59 and
                // so on down to 1, and the tick that shows 1 leaves sec at 0.
                holder.btnCodeTime.setText("已发验证码(" + (sec--) + ")");
                // When sec reaches 0 the countdown resets: sec goes back to 60 and the button is
                // enabled with its original label. The pending tick is removed, and smsCode is
                // cleared so the old code is no longer accepted.
                if (sec <= 0) {
                    sec = 60; // 初始化以便下次使用
                    holder.btnCodeTime.setEnabled(true);
                    holder.btnCodeTime.setText("获取验证码");
                    removeMessages(SMS_TIMER);
                    smsCode = null;
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so the handler does not update views of a destroyed layout.
        mHandler.removeMessages(SMS_TIMER);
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
