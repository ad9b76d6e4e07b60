/*
 * Loads every project linked to the current member in one request and filters that cached list
 * locally into a single adapter. The radio group switches between projects the member joined and
 * projects the member created. Switching only refilters myProjectDatas and does not refetch.
 * currentid remembers the chosen tab, so a refresh reapplies the same filter and resets the radio
 * buttons to match. Load-more is off, so onRefresh is the only path that fetches again.
 */
package com.teldavik.android.project;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.markmao.pulltorefresh.widget.XListView.IXListViewListener;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.project.adapter.hd.ProjectHD.ProjectData;
import com.teldavik.android.project.hd.MyProjectHD.MyProjectData;
import com.teldavik.android.project.hd.MyProjectHD.MyProjectHolder;
import com.teldavik.android.util.AppUtils;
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

@Layout(R.layout.activity_my_project)
public class MyProjectActivity extends BaseActivity<MyProjectHolder, MyProjectData> implements HttpCallback, IXListViewListener {
	/**
	 * Stays null until the first successful reply, and both filters then leave the list empty.
	 */
	List<ProjectData> myProjectDatas;
	/**
	 * 0 for the joined tab and 1 for the created tab. It is also the index passed to
	 * indicator.scroll.
	 */
	int currentid = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
		holder.xListView.setPullLoadEnable(false);
		holder.xListView.setPullRefreshEnable(true);
		holder.xListView.setXListViewListener(this);
		holder.xListView.setRefreshTime(getTime());
		holder.xListView.setAutoLoadEnable(false);
		holder.titleBar.setOnClickListener(this);
		holder.rgType.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rbMyTouzi:
					holder.indicator.scroll(0, 0);
					currentid = 0;
					myInvestProject();
					break;
				case R.id.rbMyCreate:
					holder.indicator.scroll(1, 0);
					currentid = 1;
					myCreateProject();
					break;
				}
			}
		});
		loadMyProjects();
	}

	private void loadMyProjects() {
		if (NetworkUtil.isConnect(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("memberId", AppUtils.getMemberId(this));
			getHttpReq().postJson("http://api.investhub.example:80/project/myproject/list", APIs.API_CODE.MYPROJECT_LIST, params);
			showDialog("正在获取我的项目");
		} else {
			CommonUtils.showToast(this, "网络链接失败，请检查你的网络设置");
		}
	}

	// 我参与的
	public void myInvestProject() {
		data.myProjectAdapter.clearData();
		if (myProjectDatas == null)
			return;
		for (ProjectData project : myProjectDatas) {
			// Example: a project created by someone else with investType 3 is listed, but with
			// investType 2 it is not. The member's own projects never appear here.
			if (!project.getMemberId().equals(AppUtils.getMemberId(this)) && (project.getInvestType() == 1 || project.getInvestType() == 3))
				data.myProjectAdapter.add(project);
		}
	}

	// 我发起的
	public void myCreateProject() {
		data.myProjectAdapter.clearData();
		if (myProjectDatas == null)
			return;
		for (ProjectData project : myProjectDatas) {
			// Only a creator match counts here, whatever the investType.
			if (project.getMemberId().equals(AppUtils.getMemberId(this)))
				data.myProjectAdapter.add(project);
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
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		// A non-zero err only closes the dialog. No message is shown and the rows stay as they
		// were.
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.MYPROJECT_LIST:
				myProjectDatas = JSON.parseArray(rBean.getData(), ProjectData.class);
				if (currentid == 0) {
					myInvestProject();
					holder.indicator.scroll(0, 0);
					// Setting the buttons in code can fire the group listener, which filters the
					// same list again for the same tab.
					holder.rbMyTouzi.setChecked(true);
					holder.rbMyCreate.setChecked(false);
				} else {
					myCreateProject();
					holder.indicator.scroll(1, 0);
					holder.rbMyTouzi.setChecked(false);
					holder.rbMyCreate.setChecked(true);
				}
				break;
			}
		}
	}

	@Override
	public MyProjectData newData() {
		return new MyProjectData();
	}

	@Override
	public MyProjectHolder newHolder() {
		return new MyProjectHolder();
	}

	@Override
	public void onRefresh() {
		loadMyProjects();
		// onLoad runs right after the request is sent, so the header stops before the reply
		// arrives.
		onLoad();
	}

	@Override
	public void onLoadMore() {

		// Load-more is disabled in onCreate. If it fires anyway, this only stops the indicators
		// after three seconds and fetches nothing.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onLoad();

			}
		}, 3000);
	}

	private void onLoad() {
		holder.xListView.stopRefresh();
		holder.xListView.stopLoadMore();
		holder.xListView.setRefreshTime(getTime());
	}

	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}
}
