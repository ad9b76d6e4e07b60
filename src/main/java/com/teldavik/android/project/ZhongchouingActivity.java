/*
 * Loads the project list page by page and shows it in a pull-to-refresh list. onCreate registers
 * this activity as the HTTP callback and asks for page 1, onRefresh and onLoadMore change pageNum
 * before asking for a page, and the answer arrives in httpSuccess or httpFailure. Those callbacks
 * read pageNum when the response arrives, not the page that was sent, to decide whether to replace
 * or append rows and whether to turn load-more off. totalPageNum comes from the first row of each
 * non-empty success and limits onLoadMore.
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
import com.teldavik.android.project.hd.ZhongchouingHD;
import com.altevan.Application;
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
 * Lists projects with status 3, page by page, with pull-to-refresh and pull-to-load-more. A
 * successful response to page 1 replaces the adapter contents; later pages are added after them.
 */
@Layout(R.layout.activity_zhongchouing)
public class ZhongchouingActivity extends BaseActivity<ZhongchouingHD.ZhongchouingHolder, ZhongchouingHD.ZhongchouingData> implements XListView.IXListViewListener, AdapterView.OnItemClickListener, HttpCallback {

    /**
     * Page requested by the last load-more, starting at 1. Refresh sets it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first non-empty success, so a load-more before that moves pageNum to 2,
     * fails 2 <= 0 and turns load-more off.
     */
    private int totalPageNum;

    @Override
    public ZhongchouingHD.ZhongchouingData newData() {
        return new ZhongchouingHD.ZhongchouingData();
    }

    @Override
    public ZhongchouingHD.ZhongchouingHolder newHolder() {
        return new ZhongchouingHD.ZhongchouingHolder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this the responses to postJson would not reach httpSuccess or httpFailure.
        getHttpReq().setHttpCallback(this);
        holder.titleBar.setOnClickListener(this);

        holder.lvZhongChouingProject.setOnScrollListener(new PauseOnScrollListener(Application.bt(), false, false));
        holder.lvZhongChouingProject.setPullLoadEnable(true);
        holder.lvZhongChouingProject.setPullRefreshEnable(true);
        holder.lvZhongChouingProject.setXListViewListener(this);
        // Load-more fires only when the user pulls the footer, not when the list reaches its end.
        holder.lvZhongChouingProject.setAutoLoadEnable(false);
        holder.lvZhongChouingProject.setRefreshTime(getTime());
        // pageNum is 1 here, so a successful first response clears the adapter before it adds
        // rows.
        getZhongChouingProjects(pageNum);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is passed to the detail screen through a static field, so it must be set before
        // the activity opens.
        StaticData.projectID = data.zhongChouingProjectAdapter.getData(position).getId();
        CommonUtils.openActivity(this, ProjectDetailActivity.class);
    }

    @Override
    public void onRefresh() {
        // 刷新从第一页重新开始，加载更多重新打开
        pageNum = 1;
        holder.lvZhongChouingProject.setPullLoadEnable(true);
        getZhongChouingProjects(1);
        // Stops the pull indicators as soon as the request is sent; the dialog covers the wait for
        // the response.
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the check and kept when it passes the last page. With 3 pages, going
        // from 3 to 4 turns load-more off.
        pageNum++;
        if (pageNum <= totalPageNum) {
            getZhongChouingProjects(pageNum);
            // 断网时没有发出请求，这一页留给下次加载
            if (!NetworkUtil.isConnect(this)) {
                pageNum--;
            }
        } else {
            // pageNum stays past the last page until onRefresh sets it back to 1.
            holder.lvZhongChouingProject.setPullLoadEnable(false);

        }
        onLoad();
    }

    public void getZhongChouingProjects(int pageIndex) {
        // When offline, no request is sent and the rows already shown stay as they are.
        if (NetworkUtil.isConnect(this)) {
            //初始化参数
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("status", 3);
            params.put("pageNum", pageIndex);
            params.put("pageSize", pageSize);
            // httpSuccess does not check the api code, so each response is treated as a project
            // page.
            getHttpReq().postJson("http://api.app.example:80/project/list", APIs.API_CODE.PROJECT_LIST, params);
            showDialog("正在获取众筹中的项目", false, false);
        } else {
            CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
        }
    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        // Hides the list even when earlier pages are already loaded.
        closeDialog();
        holder.lvZhongChouingProject.setVisibility(View.GONE);
        holder.noInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        closeDialog();
        // 第一页（首次加载或刷新）替换列表，后面的页接在已有的行后面
        if (pageNum == 1) {
            data.zhongChouingProjectAdapter.clearData();
        }
        // A zero err marks success, and the data field holds a JSON array of project rows.
        ResultBean reBean = JSON.parseObject(resInfo.result, ResultBean.class);
        if (reBean.getErr() == 0) {
            List<ProjectHD.ProjectData> projectDatas = JSON.parseArray(reBean.getData(), ProjectHD.ProjectData.class);
            if (!projectDatas.isEmpty()) {
                // An empty page keeps the previous total.
                totalPageNum = projectDatas.get(0).getTotalPageNum();
            }
            data.zhongChouingProjectAdapter.addAll(projectDatas);
            holder.lvZhongChouingProject.setVisibility(View.VISIBLE);
            holder.noInfoView.setVisibility(View.GONE);
            // With one page in total, the first success gives 1 == 1 and turns load-more off; an
            // empty first page leaves the total at 0 and keeps load-more on.
            if (pageNum == totalPageNum) {
                holder.lvZhongChouingProject.setPullLoadEnable(false);
            }

            // The scroll bar shows only when the list holds three or more rows.
            if (data.zhongChouingProjectAdapter.getCount() >= 3) {
                holder.lvZhongChouingProject.setVerticalScrollBarEnabled(true);
            } else {
                holder.lvZhongChouingProject.setVerticalScrollBarEnabled(false);
            }
        } else {
            holder.lvZhongChouingProject.setVisibility(View.GONE);
            holder.noInfoView.setVisibility(View.VISIBLE);
            CommonUtils.showToast(this, reBean.getMsg());
        }
    }

    /**
     * 得到当前时间（月-日 时:分）
     */
    private String getTime() {
        // Builds a new formatter on each call, so the time shown is the time of the call.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Stops both the header and the footer, whichever pull started the load.
     */
    private void onLoad() {
        holder.lvZhongChouingProject.stopLoadMore();
        holder.lvZhongChouingProject.stopRefresh();
        holder.lvZhongChouingProject.setRefreshTime(getTime());
    }
}
