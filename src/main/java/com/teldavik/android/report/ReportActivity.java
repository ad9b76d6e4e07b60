/*
 * Screen where a member submits a free-text report. A tap on btnSub runs subReport, which checks
 * the text and connectivity, then posts memberId and content as JSON under the ADVISE api code.
 * The reply comes back through the HttpCallback methods, which close the progress dialog opened on
 * submit. Success finishes the activity; a failure or a nonzero err leaves it open with a toast.
 */
package com.teldavik.android.report;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.report.hd.ReportHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

@Layout(value = R.layout.activity_report)
public class ReportActivity extends BaseActivity<ReportHD.ReportHolder, ReportHD.ReportData> implements HttpCallback {

	@Override
	public ReportHD.ReportHolder newHolder() {
		return new ReportHD.ReportHolder();
	}

	@Override
	public ReportHD.ReportData newData() {
		return new ReportHD.ReportData();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The caller supplies the page title through the "title" extra; with no extra,
		// getStringExtra yields null.
		String title = this.getIntent().getStringExtra("title");
		holder.titleBar.setTitle(title);
		holder.titleBar.setOnClickListener(this);
		// Routes request results to httpSuccess below. Without it, the ADVISE reply is never handled.
		this.getHttpReq().setHttpCallback(this);
	}

	private void subReport() {
		// TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces still
		// passes and is sent.
		if (TextUtils.isEmpty(holder.etContent.getText().toString())) {
			CommonUtils.showToast(this, "请填写举报内容");
			return;
		}
		String content = holder.etContent.getText().toString();
		if (NetworkUtil.isConnect(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			// Reads the stored member id from preferences through AppUtils and sends it as a
			// primitive long.
			params.put("memberId", AppUtils.getMemberId(this).longValue());
			params.put("content", content);
			getHttpReq().postJson("http://service.example:80/site/advise", APIs.API_CODE.ADVISE, params);
			// The dialog opens after the request is queued. Both httpSuccess and httpFailure call
			// closeDialog.
			showDialog("正在提交.....");
		} else {
			CommonUtils.showToast(this, "网络链接失败，请检查你的网络设置");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSub: {
			subReport();
		}
			break;
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		CommonUtils.showToast(this, "提交失败，请稍后重试");
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> responseInfo) {
		closeDialog();
		ResultBean rBean = JSON.parseObject(responseInfo.result, ResultBean.class);
		// A nonzero err shows the server's message and keeps the page open. The report then counts as not sent.
		if (rBean.getErr().intValue() == 0) {
			// Only ADVISE is handled; a success reply for any other code just closes the dialog.
			switch (api_code) {
			case APIs.API_CODE.ADVISE: {
				CommonUtils.showToast(this, "举报成功");
				this.finish();
			}
				break;
			}
		} else {
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}
}
