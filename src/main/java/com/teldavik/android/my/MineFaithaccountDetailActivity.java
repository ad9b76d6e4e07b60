/*
 * Lists the member's faith account records. onCreate turns off both pull gestures on the list,
 * then loadFaithAccountDetail posts the member id as JSON and shows a progress dialog. httpSuccess
 * closes the dialog, parses the data field of a zero-error response into detail records and adds
 * them to the adapter held in the data object. A nonzero error shows the server's message, and a
 * failed request shows a generic toast.
 */
package com.teldavik.android.my;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.my.hd.MineFaithaccountHD;
import com.teldavik.android.project.hd.FaithaccountDetailHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.activity_mine_faithaccountdetail)
public class MineFaithaccountDetailActivity extends BaseActivity
        <MineFaithaccountHD.MineFaithaccountHolder, MineFaithaccountHD.MineFaithaccountData> implements HttpCallback {


    /**
     * Last list parsed from the server; the adapter receives it through addAll.
     */
    List<FaithaccountDetailHD.FaithaccountDetailData> faithaccountDetailDatas = null;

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
        // With pull-to-load and pull-to-refresh both off, the list is filled once, when the screen
        // is created.
        holder.nslvFaithaccount.setPullLoadEnable(false);
        holder.nslvFaithaccount.setPullRefreshEnable(false);
        loadFaithAccountDetail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    protected void loadFaithAccountDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", AppUtils.getMemberId(this));
        getHttpReq().postJson("http://api.service.example:80/member/faithaccountrecord/find", APIs.API_CODE.FAITHACCOUNTRECORD_FIND, params);
        showDialog("正在获取明细信息");
    }


    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        closeDialog();
        CommonUtils.showToast(this, "加载数据失败");
    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        closeDialog();
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        if (rBean.getErr() == 0) {
            switch (api_code) {

                // Only the record lookup code is handled; any other code with err 0 is ignored.
                case APIs.API_CODE.FAITHACCOUNTRECORD_FIND:
                    faithaccountDetailDatas = JSON.parseArray(rBean.getData(), FaithaccountDetailHD.FaithaccountDetailData.class);
                    data.faithAccountAdapter.addAll(faithaccountDetailDatas);
                    break;
            }
        } else {
            CommonUtils.showToast(this, rBean.getMsg());
        }
    }
}
