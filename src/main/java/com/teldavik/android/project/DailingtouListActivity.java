/*
 * Pages through projects with status 2 in a pull-to-refresh list, ten rows per request. onCreate
 * wires up the list and asks for page 1. A pull calls onRefresh, which resets pageNum to 1, and
 * reaching the end calls onLoadMore, which waits three seconds before asking for the next page.
 * Every request goes through getDailingtouProjects and every reply comes back in httpSuccess,
 * which clears or appends based on pageNum and turns load-more off once the last page has arrived.
 */
package com.teldavik.android.project;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.markmao.pulltorefresh.widget.XListView.IXListViewListener;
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

/**
 * Lists projects with status 2, ten per page, with pull-to-refresh and automatic load-more.
 * pageNum tracks the last page requested (a refresh sets it back to 1); totalPageNum comes from
 * the server's rows.
 */
@Layout(R.layout.activity_dailingtou)
public class DailingtouListActivity extends BaseActivity<DailingtouListHolder, DailingtouListData> implements IXListViewListener, HttpCallback {
	/**
	 * Last page asked for. httpSuccess reads it to choose between clearing and appending, so each
	 * path sets it before sending the request.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Stays 0 until a non-empty page arrives. A load-more before then finds pageNum above it and
	 * turns load-more off.
	 */
	private int totalPageNum;

	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		holder.dailingtouProject.setOnScrollListener(new PauseOnScrollListener(getApp().bt(), false, true));
		holder.dailingtouProject.setPullLoadEnable(true);
		holder.dailingtouProject.setPullRefreshEnable(true);
		holder.dailingtouProject.setXListViewListener(this);
		holder.dailingtouProject.setRefreshTime(getTime());
		holder.dailingtouProject.setAutoLoadEnable(true);
		getDailingtouProjects(1);
	}

	public void getDailingtouProjects(int pageIndex) {
		if (NetworkUtil.isConnect(this)) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("status", 2);
			param.put("pageNum", pageIndex);
			param.put("pageSize", pageSize);
			getHttpReq().postJson("http://api.investhub.example:80/project/list", APIs.API_CODE.PROJECT_LIST, param);
			// Whichever of httpSuccess or httpFailure runs closes this dialog.
			showDialog("正在获取待领投项目信息", false, false);
		} else {
			CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		CommonUtils.showToast(this, "获取信息失败");
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		closeDialog();
		// A response to page 1 (the first load or a refresh) clears the adapter; later pages are
		// added after the rows already shown.
		if (pageNum == 1) {
			data.dailingtouProjectAdapter.clearData();
		}
		ResultBean rb = JSON.parseObject(resInfo.result, ResultBean.class);
		// The clear above runs before err is checked, so a page-1 reply with a non-zero err leaves
		// the list empty and shows only the server message.
		if (rb.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.PROJECT_LIST:
				List<ProjectData> projectDatas = JSON.parseArray(rb.getData().toString(), ProjectData.class);
				data.dailingtouProjectAdapter.addAll(projectDatas);
				if (!projectDatas.isEmpty()) {
					// Every row carries the page count and the first row's value is used. An empty
					// page keeps the previous count.
					totalPageNum = projectDatas.get(0).getTotalPageNum();
				}
				// Example: with 3 pages, the reply to page 3 finds pageNum 3 equal to totalPageNum
				// and hides load-more.
				if (pageNum == totalPageNum) {
					holder.dailingtouProject.setPullLoadEnable(false);
				}
				break;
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

	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}

	@Override
	public void onRefresh() {
		// 刷新从第一页重新开始，加载更多重新打开
		pageNum = 1;
		holder.dailingtouProject.setPullLoadEnable(true);
		getDailingtouProjects(1);
		// onLoad runs right after the request is sent, so the header stops without waiting for the
		// reply.
		onLoad();
	}

	@Override
	public void onLoadMore() {

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				pageNum += 1;
				// Example: with totalPageNum 2, pageNum 2 becomes 3 here, fails this test and
				// turns load-more off without sending a request.
				if (pageNum <= totalPageNum) {
					getDailingtouProjects(pageNum);
					// 断网时没有发出请求，这一页留给下次加载
					if (!NetworkUtil.isConnect(DailingtouListActivity.this)) {
						pageNum -= 1;
					}
				} else {
					holder.dailingtouProject.setPullLoadEnable(false);
				}
				onLoad();
			}
		}, 3000);
	}

	/**
	 * Stops both the header and footer indicators and stamps the header with the current time from
	 * getTime.
	 */
	private void onLoad() {
		holder.dailingtouProject.stopRefresh();
		holder.dailingtouProject.stopLoadMore();
		holder.dailingtouProject.setRefreshTime(getTime());
	}
}
