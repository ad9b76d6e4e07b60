/*
 * Lists projects tied to the user from StaticData.myProjectDatas, a shared static list filled
 * elsewhere, and titles the screen by StaticData.projectType (1 created, 2 led, 3 invested).
 * onItemClick writes the tapped project's id into StaticData.projectID before opening
 * ProjectDetailActivity, so that shared field carries the id to the detail screen. Pull-to-refresh
 * and load-more are switched off, and their callbacks only stop the list's indicators after a
 * delay.
 */
package com.teldavik.android.my;

import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.my.hd.MineProjectHD.MineProjectData;
import com.teldavik.android.my.hd.MineProjectHD.MineProjectHolder;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//此类用来显示 我创建的项目  /我投资的项目/ 我领投的项目 /  等。。
@Layout(R.layout.activity_mine_project)
public class MineProjectActivity extends BaseActivity<MineProjectHolder, MineProjectData> implements  XListView.IXListViewListener, AdapterView.OnItemClickListener {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		holder.titleBar.setOnClickListener(this);
	 
		// Bitmap loading through the app's shared bitmap utility pauses during flings but not
		// during ordinary scrolls.
		PauseOnScrollListener listener = new PauseOnScrollListener(getApp().bt(), false, true);
		
		holder.lvMineProject.setOnScrollListener(listener); 
		//用来设置下拉刷新和加载更多，设置false关闭对应功能
		holder.lvMineProject.setPullLoadEnable(false);//设置能否加载更多
		 holder.lvMineProject.setPullRefreshEnable(false);//设置能否刷新
		 holder.lvMineProject.setXListViewListener(this);
		 // 设置刷新时间
		 holder.lvMineProject.setRefreshTime(getTime());
		 holder.lvMineProject.setAutoLoadEnable(false);
		loadProjects();
	}

	private void loadProjects(){
		// If the shared list is null, nothing is added and the title is left as the layout set it;
		// a projectType other than 1 to 3 keeps the default title but still shows the list.
		if(StaticData.myProjectDatas!=null){
			if(StaticData.projectType==1){
				holder.titleBar.setTitle("我创建的项目");
			}else if(StaticData.projectType==2){
				holder.titleBar.setTitle("我领投的项目");
			}else if(StaticData.projectType==3){
				holder.titleBar.setTitle("我投资的项目");
			}
			data.mineProjectAdapter.addAll(StaticData.myProjectDatas);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	 
		StaticData.projectID=data.mineProjectAdapter.getData(position).getId();
		CommonUtils.openActivity(this, ProjectDetailActivity.class);
	}

	@Override
	public void onRefresh() {
		// No data is fetched here: after 3,000 ms the list just stops its refresh animation and
		// updates the time label.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
		 	   onLoad();
			}
		}, 3*1000); 
		
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				   
				onLoad();
			}
		}, 3*1000);
		
	}
	/**
	 * Stops both indicators, because either a refresh or a load-more may be running.
	 */
	private void onLoad() {
		holder.lvMineProject.stopRefresh();
		holder.lvMineProject.stopLoadMore();
		holder.lvMineProject.setRefreshTime(getTime());
	}
	private String getTime() {
		// Formats the current time as month-day and hour:minute; for example, 9:05 on March 7
		// gives "03-07 09:05".
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
	 
	@Override
	public MineProjectData newData() {
		return new MineProjectData();
	}
	@Override
	public MineProjectHolder newHolder() {
		return new MineProjectHolder();
	}
}
