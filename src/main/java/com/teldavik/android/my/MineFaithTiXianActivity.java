/*
 * Screen opened by the faith account page's btnTiXian, sharing that page's holder and data types.
 * It registers itself as the HTTP callback and as the title bar click handler, but it sends no
 * request, and its click and HTTP handlers have empty bodies.
 */
package com.teldavik.android.my;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.my.hd.MineFaithaccountHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;

@Layout(R.layout.activity_mine_faithaccounttixian)
public class MineFaithTiXianActivity extends BaseActivity
        <MineFaithaccountHD.MineFaithaccountHolder, MineFaithaccountHD.MineFaithaccountData> implements HttpCallback {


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
        // Routes any result from this activity's HTTP requester to the three empty handlers below.
        getHttpReq().setHttpCallback(this);

        holder.titleBar.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {

    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {

    }
}
