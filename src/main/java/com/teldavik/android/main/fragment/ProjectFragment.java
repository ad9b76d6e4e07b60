/*
 * Home screen fragment that fetches ad images, member info, the member's own projects and one
 * project list, then shows or hides sections by member type. onCreate wires the views and starts
 * loadNetData; every request reports back through httpSuccess or httpFailure on this object, which
 * sorts responses by API code. getVersion turns the class and enterpriser types stored by the
 * member-info response into one of three layouts, used both to pick which list to request and to
 * choose which adapter takes the results. The ad count in viewSize is shared between the ad
 * response and the pager listener.
 */
package com.teldavik.android.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.jakewharton.salvage.ImagePagerAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.entity.member.MemberDO;
import com.teldavik.android.http.APIs;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.main.fragment.adapter.hd.ADImgHD;
import com.teldavik.android.main.fragment.hd.MainProjectHD;
import com.teldavik.android.project.CompleteProjectActivity;
import com.teldavik.android.project.DailingtouListActivity;
import com.teldavik.android.project.JinxingzhongActivity;
import com.teldavik.android.project.MyProjectActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.ZhongchouingActivity;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.ListUtils;
import com.altevan.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pull-to-refresh host that renders the holder's views from the data object's adapters; it is also
 * the HTTP callback for every request it sends.
 */
@Layout(R.layout.fragment_project)
public class ProjectFragment extends
		BaseFragment<MainProjectHD.MainProjectHolder, MainProjectHD.MainProjectData, MainActivity>
		implements XScrollView.IXScrollViewListener, HttpCallback {

	/**
	 * Layout modes chosen by getVersion; each one sets a different mix of visible sections in
	 * loadNetData.
	 */
	enum Version {
		LINGTOU, FOLLOW_OR_NOAUTH, CHUANGYE
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Section headers and summary items open list screens; some map to the same screen, such
		// as both the view-all link and the item for the crowdfunding list.
		switch (v.getId()) {
		case R.id.viewMyAllProject:
			CommonUtils.openActivity(fa(), MyProjectActivity.class);
			break;

		case R.id.viewAllDailingtou:
			CommonUtils.openActivity(fa(), DailingtouListActivity.class);
			break;
		case R.id.viewAllZhongchouing:
			CommonUtils.openActivity(fa(), ZhongchouingActivity.class);
			break;
		case R.id.itemZhongchouzhong:
			CommonUtils.openActivity(fa(), ZhongchouingActivity.class);
			break;
		case R.id.itemDailingtou:
			CommonUtils.openActivity(fa(), DailingtouListActivity.class);
			break;
		case R.id.itemProjecting:
			CommonUtils.openActivity(fa(), JinxingzhongActivity.class);
			break;
		case R.id.itemCompleted:
			CommonUtils.openActivity(fa(), CompleteProjectActivity.class);
			break;
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The callback is registered before any request, so all responses below reach httpSuccess
		// or httpFailure.
		getHttpReq().setHttpCallback(this);
		holder.viewMyProject.setVisibility(View.VISIBLE);
		holder.itemCompleted.setVisibility(View.VISIBLE);
		// The views are set up even when offline, so pull-to-refresh still works and can retry
		// loading later.
		initHolderView();
		if (!NetworkUtil.isConnect(fa())) {
			CommonUtils.showToast(fa(), "网络链接失败，请检查你的网络设置");
			return;
		}
		loadNetData();

	}

	/**
	 * Sends up to four requests; which list request is sent depends on the stored member type, and
	 * CHUANGYE sends none.
	 */
	private void loadNetData() {
		loadMemberInfo();
		loadAdimages();
		loadMyProjects();

		// The layout is decided from the types already stored; a member-info response received
		// later only affects later calls to getVersion.
		switch (getVersion()) {
		case LINGTOU:
			holder.viewDailingtou.setVisibility(View.VISIBLE);
			holder.viewZhongchouing.setVisibility(View.GONE);
			holder.itemDailingtou.setVisibility(View.GONE);
			holder.itemProjecting.setVisibility(View.GONE);
			holder.itemZhongchouzhong.setVisibility(View.VISIBLE);
			daiLingtouProjects();
			break;
		case FOLLOW_OR_NOAUTH:
			holder.viewDailingtou.setVisibility(View.GONE);
			holder.viewZhongchouing.setVisibility(View.VISIBLE);
			holder.itemDailingtou.setVisibility(View.VISIBLE);
			holder.itemProjecting.setVisibility(View.GONE);
			holder.itemZhongchouzhong.setVisibility(View.GONE);
			loadZhongChouProjects();
			break;
		case CHUANGYE:
			holder.viewDailingtou.setVisibility(View.GONE);
			holder.viewZhongchouing.setVisibility(View.GONE);
			holder.itemDailingtou.setVisibility(View.GONE);
			holder.itemProjecting.setVisibility(View.VISIBLE);
			holder.itemZhongchouzhong.setVisibility(View.GONE);
			break;
		}
	}

	private void initHolderView() {
		holder.scrollView.setPullRefreshEnable(true);
		holder.scrollView.setPullLoadEnable(false);
		holder.scrollView.setAutoLoadEnable(true);
		holder.scrollView.setIXScrollViewListener(this);
		holder.scrollView.setRefreshTime(getTime());

		// The listener uses viewSize to map looping pages back to the indicator dots.
		holder.viewPager.setOnPageChangeListener(pageChangeListener);
		holder.viewPager.setInterval(5000);
		holder.viewPager.startAutoScroll();

		holder.lvDailingtou
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The detail screen gets its project id through StaticData, so the id is
						// stored before the activity opens.
						StaticData.projectID = data.dailingtouAdapter.getData(
								position).getId();
						CommonUtils.openActivity(fa(), ProjectDetailActivity.class);
					}
				});
	}

	private void loadAdimages() {
		if (NetworkUtil.isConnect(fa())) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("name", "phoneIndex");
			getHttpReq().postJson("http://api.invest.example:80/site/adimage/list", APIs.API_CODE.ADIMAGES, params);
		} else {
			CommonUtils.showToast(fa(), "网络连接断开，请连接网络后重试");
		}
	}

	/**
	 * 设置成员的类型
	 */
	private void loadMemberInfo() {
		if (NetworkUtil.isConnect(fa())) {
			long id = AppUtils.getMemberId(fa());
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", id);
			getHttpReq().postJson("http://api.invest.example:80/member/info", APIs.API_CODE.USER_INFO, params);
		} else {
			CommonUtils.showToast(fa(), "网络连接断开，请连接网络后重试");
		}
	}

	/**
	 * Unlike the two loaders above, this one and the two list loaders below do not check the
	 * network first.
	 */
	private void loadMyProjects() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("memberId", AppUtils.getMemberId(fa()));
		getHttpReq().postJson("http://api.invest.example:80/project/myproject/list", APIs.API_CODE.MYPROJECT_LIST, params);
	}

	/**
	 * Both list loaders use the same endpoint and API code and differ only in the status value;
	 * httpSuccess uses getVersion, not the request, to decide which adapter gets the result.
	 */
	private void loadZhongChouProjects() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("status", 3);
		getHttpReq().postJson("http://api.invest.example:80/project/list", APIs.API_CODE.PROJECT_LIST, params);
	}

	private void daiLingtouProjects() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("status", 2);
		getHttpReq().postJson("http://api.invest.example:80/project/list", APIs.API_CODE.PROJECT_LIST, params);
	}

	/**
	 * Gives month-day hour:minute text for the pull-to-refresh header.
	 */
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		return format.format(new Date());
	}

	private void onLoad() {
		holder.scrollView.stopRefresh();
		holder.scrollView.stopLoadMore();
		holder.scrollView.setRefreshTime(getTime());
	}

	@Override
	public void onRefresh() {
		// The spinner is stopped right after the requests are sent, not when they finish; a
		// project-list success calls onLoad again.
		loadNetData();
		onLoad();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Checks run in order and the first match wins. For example, enterpriserType 1 with classType
	 * 6 gives FOLLOW_OR_NOAUTH, classType 4 gives LINGTOU, enterpriserType 3 with classType 1
	 * gives CHUANGYE, and enterpriserType 0 with classType 0 falls through to LINGTOU.
	 */
	public Version getVersion() {
		int classType = AppUtils.getClassType(fa());
		int enterpriserType = AppUtils.getEnterpriserType(fa());
		if (((enterpriserType == 1) || (enterpriserType == 2))
				&& ((classType == 1) || (classType == 6))) {
			return Version.FOLLOW_OR_NOAUTH;
		}
		if (classType == 2) {
			return Version.FOLLOW_OR_NOAUTH;
		}
		if ((classType == 2) && (enterpriserType == 3)) {
			return Version.FOLLOW_OR_NOAUTH;
		}
		if (classType == 4) {
			return Version.LINGTOU;
		}
		if ((classType == 4) && (enterpriserType == 3)) {
			return Version.LINGTOU;
		}
		if (enterpriserType == 3) {
			return Version.CHUANGYE;
		}
		return Version.LINGTOU;

	}

	@Override
	public MainProjectHD.MainProjectData newData() {
		return new MainProjectHD.MainProjectData();
	}

	@Override
	public MainProjectHD.MainProjectHolder newHolder() {
		return new MainProjectHD.MainProjectHolder();
	}

	/**
	 * viewPage滚动监听器
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int pageNum) {
			// 设置指示器位置
			holder.viewPageIndicator.setCurrentPosition(pageNum % viewSize);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * Set by the ad response before the new adapter is attached, so the listener reads the current
	 * count.
	 */
	int viewSize = 0;

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		switch (api_code) {

		// A failed my-projects request hides its title; other failures change nothing.
		case APIs.API_CODE.MYPROJECT_LIST:
			holder.tvMyProject.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		// A nonzero err skips all updates, but the scroll reset at the end still runs.
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.PROJECT_LIST:
				data.dailingtouAdapter.clearData();
				data.zhongchouingAdapter.clearData();
				List<ProjectHD.ProjectData> projectDatas = JSON.parseArray(rBean.getData(), ProjectHD.ProjectData.class);
				int tmpNum=0;
				// At most 10 projects are shown, indices 0 to 9. tmpNum is set only when an 11th
				// item exists, so with 12 items 10 are added and the view-all link appears, while
				// with exactly 10 it stays hidden.
				if (getVersion().equals(Version.LINGTOU)) {
					for (int i = 0; i < projectDatas.size(); i++) {
						if (i>9) {
							tmpNum=i;
							break;
						}
						data.dailingtouAdapter.add( projectDatas.get(i));
					}
					if (tmpNum>9) {
						holder.viewAllDailingtou.setVisibility(View.VISIBLE);
					}else{
						holder.viewAllDailingtou.setVisibility(View.GONE);
					}
					
				} else {
					for (int i = 0; i < projectDatas.size(); i++) {
						if (i>9) {
							tmpNum=i;
							break;
						}
						data.zhongchouingAdapter.add( projectDatas.get(i));
					}		
					if (tmpNum>9) {
						holder.viewAllZhongchouing.setVisibility(View.VISIBLE);
					}else{
						holder.viewAllZhongchouing.setVisibility(View.GONE);
					}
				}
				onLoad();
				break;
			case APIs.API_CODE.MYPROJECT_LIST: // 加载我的项目
				data.myProjectAdapter.clearData();
				List<ProjectHD.ProjectData> myProjectDatas = JSON.parseArray(
						rBean.getData(), ProjectHD.ProjectData.class);
				// The full list is kept for other screens before it is cut down. With 7 projects
				// the view-all link is shown and the first 5 are listed.
				StaticData.myProjectDatas=myProjectDatas;
				if (myProjectDatas.size() > 5) {
					holder.viewMyAllProject.setVisibility(View.VISIBLE);
				} else {
					holder.viewMyAllProject.setVisibility(View.GONE);
				}
				if (myProjectDatas.size() > 5) {
					myProjectDatas = myProjectDatas.subList(0, 5);
				}
				data.myProjectAdapter.addAll(myProjectDatas);
				holder.tvMyProject.setVisibility(View.VISIBLE);
				break;
			case APIs.API_CODE.ADIMAGES: // 加载广告
				// The old adapter and indicator dots are cleared before the new ad set is built,
				// so a refresh does not stack dots.
				holder.viewPager.setAdapter(null);
				holder.viewPageIndicator.removeAllViews();// 清空viewPageIndicator控件
				List<ADImgHD.ADImgData> adImgDatas = JSON.parseArray(rBean.getData(),
						ADImgHD.ADImgData.class);
				List<String> strList = new ArrayList<String>();
				for (ADImgHD.ADImgData adImgData : adImgDatas) {
					// Image paths from the server are relative and are joined to the file host
					// here.
					strList.add("http://file.invest.example/" + adImgData.getImagePath());
				}
				viewSize = ListUtils.getSize(strList);
				holder.viewPager.setAdapter(
						new ImagePagerAdapter(getActivity(), strList)
								.setInfiniteLoop(true));
				holder.viewPageIndicator.setSize(viewSize);

				break;
			case APIs.API_CODE.USER_INFO:// 设置用户的类型
				MemberDO memberDO = JSON.parseObject(rBean.getData(),
						MemberDO.class);
				// These stored types are what getVersion reads for layout and list handling on
				// later loads.
				AppUtils.setClassType(fa(), memberDO.getClassType());
				AppUtils.setEnterpriserType(fa(), memberDO.getEnterpriserType());

				break;
			default:
				break;
			}

		}
		// Runs on every success, whether or not err is zero, so each response returns the view to
		// the top.
		holder.scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check allows resume before the holder's views exist; auto-scroll restarts here
		// because onPause stops it.
		if (holder!=null&&holder.scrollView!=null) {
			holder.scrollView.smoothScrollTo( 0, 0);
			holder.viewPager.startAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		holder.viewPager.stopAutoScroll();
	}
	
	 @Override
	 public void load()
	 {	
	 }
}
