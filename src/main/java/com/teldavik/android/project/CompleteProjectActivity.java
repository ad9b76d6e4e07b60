/*
 * Shows completed projects in a paged pull-to-refresh list backed by an HTTP JSON API. onCreate
 * registers this activity as the HTTP callback and list listener, then requests page 1. Refresh
 * and load-more both go through getCompleteProjects. httpSuccess fills the adapter and uses
 * pageNum and totalPageNum to decide whether load-more stays on, and onLoad ends the pull
 * indicators. A tap stores the project id in StaticData and opens the detail screen.
 */
package com.teldavik.android.project;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.project.hd.CompleteProjectHD;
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

/**
 * 描述 : 已完成项目
 */
@Layout(R.layout.activity_complete_project)
public class CompleteProjectActivity extends BaseActivity<CompleteProjectHD.CompleteProjectHolder, CompleteProjectHD.CompleteProjectData>
		implements XListView.IXListViewListener, AdapterView.OnItemClickListener, HttpCallback {


	/**
	 * totalPageNum stays 0 until a non-empty page arrives. pageNum is the last page asked for by
	 * load-more; a refresh sets it back to 1.
	 */
	private int totalPageNum;
	private int pageNum=1;
	/**
	 * pageSize is sent with every request, so each page asks for at most 10 rows.
	 */
	private int pageSize=10;

	@Override
	public CompleteProjectHD.CompleteProjectData newData() {
		return new CompleteProjectHD.CompleteProjectData();
	}

	@Override
	public CompleteProjectHD.CompleteProjectHolder newHolder() {
		return new CompleteProjectHD.CompleteProjectHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Responses for this screen arrive in httpSuccess or httpFailure on this activity.
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		// The xUtils PauseOnScrollListener pauses bitmap loading during a fling but not during a
		// normal scroll.
		holder.lvCompleteProject.setOnScrollListener(new PauseOnScrollListener(getApp().bt(), false, true));
		holder.lvCompleteProject.setPullLoadEnable(true);
		holder.lvCompleteProject.setPullRefreshEnable(true);
		holder.lvCompleteProject.setXListViewListener(this);
		holder.lvCompleteProject.setRefreshTime(getTime());
		holder.lvCompleteProject.setAutoLoadEnable(true);
		getCompleteProjects(1);
	}

	/**
	 * 获取已完成项目.
	 */
	private void getCompleteProjects(int pageNo) {
		// When offline, no request is sent and no progress dialog opens, so the page counters are
		// left as they are.
		if (NetworkUtil.isConnect(this)) {
			Map<String, Object> param = new HashMap<String, Object>();
			// The status filter is fixed; only the page number changes between requests.
			param.put("status", 4);
			param.put("pageNum", pageNo);
			param.put("pageSize", pageSize);
			getHttpReq().postJson("http://api.projects.example:80/project/list", APIs.API_CODE.PROJECT_LIST, param);
			showDialog("正在获取已完成项目信息", false, false);
		} else {
			CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		// A failure hides the list and shows the empty view, whatever page was asked for.
		closeDialog();
		holder.lvCompleteProject.setVisibility(View.GONE);
		holder.noinfoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		closeDialog();
		// A response to page 1 (the first load or a refresh) clears the adapter first, even an
		// error one; later pages are added after the rows already shown.
		if (pageNum == 1) {
			data.completeProjectAdapter.clearData();
		}
		// The body is parsed before the api_code switch, so it is parsed for every code.
		ResultBean rb = JSON.parseObject(resInfo.result, ResultBean.class);
		switch (api_code) {
			case APIs.API_CODE.PROJECT_LIST:

				if (rb.getErr() == 0) {
					List<ProjectHD.ProjectData> projectDatas = JSON.parseArray(rb.getData(), ProjectHD.ProjectData.class);
					holder.lvCompleteProject.setVisibility(View.VISIBLE);
					holder.noinfoView.setVisibility(View.GONE);
					data.completeProjectAdapter.addAll(projectDatas);
					// 空列表时没有总页数可取
					if (projectDatas != null && !projectDatas.isEmpty()) {
						totalPageNum = projectDatas.get(0).getTotalPageNum();
					}
					// Once the page just loaded is the last one, load-more is turned off. For
					// example, with totalPageNum 3 it goes off when page 3 arrives, and with a
					// total of 1 it goes off right after the first load.
					if (pageNum==totalPageNum){
						holder.lvCompleteProject.setPullLoadEnable(false);
					}
					// The vertical scrollbar is shown only when the adapter holds 3 or more rows.
					if (data.completeProjectAdapter.getCount()>=3){
						holder.lvCompleteProject.setVerticalScrollBarEnabled(true);
					}else {
						holder.lvCompleteProject.setVerticalScrollBarEnabled(false);
					}
				} else {
					holder.lvCompleteProject.setVisibility(View.GONE);
					holder.noinfoView.setVisibility(View.VISIBLE);
					CommonUtils.showToast(this, rb.getMsg());
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The raw tap position indexes the adapter. The detail screen reads the project id from
		// StaticData.
		StaticData.projectID = data.completeProjectAdapter.getData(position).getId();
		CommonUtils.openActivity(this, ProjectDetailActivity.class);
	}

	/**
	 * 描述 : 刷新
	 */
	@Override
	public void onRefresh() {
		// 刷新从第一页重新开始，加载更多重新打开
		pageNum = 1;
		holder.lvCompleteProject.setPullLoadEnable(true);
		getCompleteProjects(1);
		// onLoad runs right after the request is sent, so the refresh indicator stops before the
		// response comes back.
		onLoad();
	}

	/**
	 * 描述 : 加载
	 */
	@Override
	public void onLoadMore() {
		// The next page is fetched only after a 3000 ms delay. Example: with pageNum 2 and
		// totalPageNum 3, page 3 is requested. If nothing non-empty has loaded yet, totalPageNum
		// is still 0, so the check fails and load-more is turned off.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNum++;
				if (pageNum<=totalPageNum){
					getCompleteProjects(pageNum);
					// 断网时没有发出请求，这一页留给下次加载
					if (!NetworkUtil.isConnect(CompleteProjectActivity.this)) {
						pageNum--;
					}
				}else {
					holder.lvCompleteProject.setPullLoadEnable(false);
				}
				onLoad();
			}
		}, 3000);
	}

	/**
	 * Ends whichever pull gesture is active and stamps the header with the current time.
	 */
	private void onLoad() {
		holder.lvCompleteProject.stopRefresh();
		holder.lvCompleteProject.stopLoadMore();
		holder.lvCompleteProject.setRefreshTime(getTime());
	}

	/**
	 * 描述 : 获取下拉刷新时间
	 */
	private String getTime() {
		// The pattern gives month-day and a 24-hour hour:minute, for example 08-21 14:05.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
}
