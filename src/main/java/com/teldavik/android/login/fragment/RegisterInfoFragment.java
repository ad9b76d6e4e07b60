/*
 * Collects the profile fields for the final registration step, checks them in order, and posts
 * them with the phone number received from the code step. Each failed check shows a toast and
 * moves focus to that field, so only the first problem is reported. On success the new member id
 * is stored and the selector screen opens with a marker extra. Server errors are shown from the
 * result message, or mapped from the exception code. The service-terms link fills shared static
 * fields and opens a web view.
 */
package com.teldavik.android.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.RegisterActivity;
import com.teldavik.android.login.RegisterSelectorActivity;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.login.hd.RegisterHD;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.http.ResultCode;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类的作用:注册第三个界面，用于填写相关信息
 *
 */
@Layout(R.layout.fragment_registerinfo)
public class RegisterInfoFragment extends BaseFragment<RegisterHD.RegisterHolder, RegisterHD.RegisterData, RegisterActivity> implements HttpCallback {

    @Override
    public void load() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Responses to the registration request come back to httpSuccess and httpFailure.
        getHttpReq().setHttpCallback(this);
        holder.tvFwxy.setOnClickListener(this);
        // Focus starts on the nickname field, the first one register checks.
        holder.edtNikeName.requestFocus();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches by view id; other ids are ignored.
        switch (v.getId()) {
            case R.id.btnRegister:
                register();
                break;
            case R.id.tvFwxy:
                toMayiService();
                break;
        }
    }

    public boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 校验填写的信息并提交注册请求
     */
    public void register() {
        // The phone number comes from the arguments set by the code step, not from a field on this
        // screen.
        String phoneNoString = getArguments().getString("phoneNo");//获取电话号码
        if (TextUtils.isEmpty(holder.edtNikeName.getText().toString())) {
            CommonUtils.showToast(fa(), "请输入昵称");
            holder.edtNikeName.requestFocus();
        } else if (TextUtils.isEmpty(holder.edtRaleName.getText().toString())) {
            CommonUtils.showToast(fa(), "请输入真实姓名");
            holder.edtRaleName.requestFocus();
        } else if (TextUtils.isEmpty(holder.edtEmail.getText().toString())) {
            CommonUtils.showToast(fa(), "请输入电子邮箱");
            holder.edtEmail.requestFocus();
        } else if (!isEmail(holder.edtEmail.getText().toString())) {
            CommonUtils.showToast(fa(), "请输入正确的电子邮箱");
            holder.edtEmail.requestFocus();
        } else if (TextUtils.isEmpty(holder.edtPassWord.getText().toString())) {
            CommonUtils.showToast(fa(), "请输入密码");
            holder.edtPassWord.requestFocus();
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params.put("nickName", holder.edtNikeName.getText().toString());//昵称
                params.put("realName", holder.edtRaleName.getText().toString());//真实姓名
                params.put("phone", phoneNoString);//电话
                params.put("email", holder.edtEmail.getText().toString());//邮箱
                params.put("password", holder.edtPassWord.getText().toString());//密码
                // When offline nothing is sent, and the user is asked to reconnect.
                if (NetworkUtil.isConnect(getActivity())) {//判断是否有网络
                    getHttpReq().postJson("http://api.app.example:80/member/register", APIs.API_CODE.USER_REG, params);
                } else {
                    CommonUtils.showToast(fa(), "网络连接断开，请连接网络后重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {
    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        // err 0 means the server accepted the request; otherwise its message is shown whatever the
        // api code.
        if (rBean.getErr() == 0) {
            switch (api_code) {
                case APIs.API_CODE.USER_REG:
                    CommonUtils.showToast(fa(), "注册成功");
                    // Replaces the inherited data object with the one parsed from the response, so
                    // its id can be saved.
                    data = JSON.parseObject(rBean.getData(), RegisterHD.RegisterData.class);
                    AppUtils.setMemberId(fa(), data.getId());//保存用户Id
                    Bundle bundle = new Bundle();
                    // Marker extra passed to the selector screen; its value is the same as its
                    // key.
                    bundle.putString("zhuce", "zhuce");
                    CommonUtils.openActivity(fa(), RegisterSelectorActivity.class, bundle);
                    break;

            }
        } else {
            CommonUtils.showToast(fa(), rBean.getMsg());
        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        // Only registration failures are handled, and exception codes other than the two below
        // show nothing.
        switch (api_code) {
            case APIs.API_CODE.USER_REG:
                switch (error.getExceptionCode()) {
                    case ResultCode.SYS_ERROR:
                        CommonUtils.showToast(fa(), "系统错误");
                        break;
                    case ResultCode.INVALID_REQUEST:
                        // An invalid-request code is reported as an email that is already
                        // registered.
                        CommonUtils.showToast(fa(), "此邮箱已经登记，请输入新邮箱");
                        break;
                }
                break;
        }
    }

    @Override
    public RegisterHD.RegisterData newData() {
        return new RegisterHD.RegisterData();
    }

    @Override
    public RegisterHD.RegisterHolder newHolder() {
        return new RegisterHD.RegisterHolder();
    }

    public void toMayiService() {
        // The title and address go into shared static fields before the activity opens, because no
        // bundle is passed to openActivity here.
        StaticData.titleName = "示例平台服务协议";
        // Uses the first entry of the services array.
        StaticData.webUrl = APIs.Base.services[0];
        CommonUtils.openActivity(fa(), WebViewActivity.class);
    }

}
