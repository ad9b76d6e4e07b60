/*
 * Shows two project lists in one pull-to-refresh scroll view: status 2 projects in data.daiLingtou
 * and status 3 projects in data.daiRongzi. getProjects sends both requests together, tagged with
 * API code PROJECT_LIST and 8. httpSuccess uses that tag to pick which adapter to replace.
 * Load-more is turned off in onCreate, so pull-to-refresh is the usual way to fetch again.
 */
package com.teldavik.android.project;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.markmao.pulltorefresh.widget.XScrollView.IXScrollViewListener;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.project.adapter.hd.ProjectHD.ProjectData;
import com.teldavik.android.project.hd.DailingtouListHD.DailingtouListData;
import com.teldavik.android.project.hd.DailingtouListHD.DailingtouListHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Layout(R.layout.activity_jinxingzhong)
public class JinxingzhongActivity extends BaseActivity<DailingtouListHolder, DailingtouListData> implements IXScrollViewListener, HttpCallback {
	/**
	 * Holds whichever list was parsed last, status 2 or status 3, depending on which reply arrived
	 * later.
	 */
	List<ProjectData> projectDatas = null;

	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		holder.xsvJinxingzhong.setPullLoadEnable(false);
		holder.xsvJinxingzhong.setPullRefreshEnable(true);
		holder.xsvJinxingzhong.setIXScrollViewListener(this);
		holder.xsvJinxingzhong.setRefreshTime(getTime());
		holder.xsvJinxingzhong.setAutoLoadEnable(false);
		getProjects();
	}

	public void getProjects() {
		if (NetworkUtil.isConnect(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("status", 2);
			getHttpReq().postJson("http://api.investhub.example:80/project/list", APIs.API_CODE.PROJECT_LIST, params);

			params.clear();
			params.put("status", 3);
			// Code 8 is matched by the case 8 branch in httpSuccess, which routes this reply to
			// daiRongzi.
			getHttpReq().postJson("http://api.investhub.example:80/project/list", 8, params);

			// Each callback calls closeDialog, so the first of the two replies to arrive closes
			// the dialog.
			showDialog("正在获取项目信息");
		} else {
			CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		CommonUtils.showToast(this, "获取信息失败");
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		closeDialog();
		ResultBean rb = JSON.parseObject(resInfo.result, ResultBean.class);
		// A non-zero err shows the server's message.
		if (rb.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.PROJECT_LIST:
				// Each reply clears its own adapter before adding, so a refresh replaces the rows
				// instead of appending.
				data.daiLingtou.clearData();
				projectDatas = JSON.parseArray(rb.getData().toString(), ProjectData.class);
				data.daiLingtou.addAll(projectDatas);
				break;
			case 8:
				data.daiRongzi.clearData();
				projectDatas = JSON.parseArray(rb.getData().toString(), ProjectData.class);
				data.daiRongzi.addAll(projectDatas);
			default:
				break;
			}
		} else {
			CommonUtils.showToast(this, rb.getMsg());
		}
	}

	@Override
	public DailingtouListData newData() {
		return new DailingtouListData();
	}

	@Override
	public DailingtouListHolder newHolder() {
		return new DailingtouListHolder();
	}

	@Override
	public void onRefresh() {
		getProjects();
		// The indicators stop as soon as the requests are sent, not when the replies come back.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Refetches both lists in full, since nothing here is paged.
		getProjects();
		onLoad();
	}

	private void onLoad() {
		holder.xsvJinxingzhong.stopRefresh();
		holder.xsvJinxingzhong.stopLoadMore();
		holder.xsvJinxingzhong.setRefreshTime(getTime());
	}

	/**
	 * Formats the current time as month-day hour:minute for the refresh label.
	 */
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}
}
