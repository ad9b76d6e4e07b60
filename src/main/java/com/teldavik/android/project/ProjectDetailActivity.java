/*
 * Shows one project and the current member's part in it, then fills the rest of the page by
 * chaining requests off each reply. All replies arrive through the single HttpCallback and are
 * told apart by API code. When the project/info reply succeeds, httpSuccess replaces data and
 * stores it and the derived subscription in StaticData. It then binds the page and requests
 * investors, chat groups and dynamics. The file request waits for the chat-group reply because it
 * needs the financing group's id. The first load, pull-to-refresh and a cancelled subscription all
 * go back through loadProject, which runs the whole chain again.
 */
package com.teldavik.android.project;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.activity.ChatActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.invest.AllinvestorActivity;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.main.fragment.adapter.hd.ImgHD;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.adapter.ProjectIntroViewPagerAdapter;
import com.teldavik.android.project.adapter.hd.ProjectDynamicHD;
import com.teldavik.android.project.adapter.hd.ProjectFileHD;
import com.teldavik.android.project.adapter.hd.ProjectInvestorHD;
import com.teldavik.android.project.fragment.ProjectIntroFragment;
import com.teldavik.android.project.hd.ChatGroupHD;
import com.teldavik.android.project.hd.ProjectDetailHD;
import com.teldavik.android.project.hd.ProjectInvestHD;
import com.teldavik.android.util.AppUtils;
import com.teldavik.android.widget.ProjectShareDialog;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.DialogUtil;
import com.altevan.util.NetworkUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 项目详情：项目概况、项目介绍/创业团队/投资人三页、领投人和投资人、路演文件、项目动态和两个讨论群。
 * Loads the project for StaticData.projectID. The screens opened from here read what it leaves
 * in StaticData: projectData, projectInvestData (the member's own subscription, from
 * project/info), projectImgs, investorDatas and projectDynamicData.
 */
@Layout(R.layout.activity_project_detail)
public class ProjectDetailActivity extends BaseActivity<ProjectDetailHD.ProjectDetailHolder, ProjectDetailHD.ProjectDetailData> implements HttpCallback, XScrollView.IXScrollViewListener {

	/**
	 * 详情页先显示的动态条数，其余的点“更多动态”后显示
	 */
	private static final int DYNAMIC_SIZE = 3;

	/**
	 * Indexed by data.getStatus(). handProjectInfo reads only indexes 1 to 6. The blank entry at
	 * index 2 is replaced there by a leader-status text when one applies.
	 */
	private static final String[] PROJECT_STATUS = { "", "已提交审核", "", "众筹融资中", "已完成众筹", "审核未通过", "审核通过，待启动" };

	/**
	 * Indexed by data.getAfterInvestStatus() for a member who has paid; index 0 is never read,
	 * since handProjectInfo requires a value above 0. handButtons uses the same code: above 0
	 * shows the status button, above 1 the agreement button.
	 */
	private static final String[] AFTER_INVEST_STATUS = { "", "制定有限合伙协议中", "待签署有限合伙协议", "成立合伙企业中", "待签署投资协议", "已签署投资协议,股东变更中", "已完成股东变更,投资完成" };

	private ViewPager vpProjectIntro;

	/**
	 * Set from the PROJECT_INVESTORS reply and null until then. viewMoreLeaders and btnMore hand
	 * it to StaticData as it stands.
	 */
	private List<ProjectInvestorHD.ProjectInvestorData> investorList;// 项目的全部投资人
	/**
	 * Rebuilt by handInvestors in the same order as the gvInvestor cells, which is how the grid's
	 * click listener maps a position to a member id.
	 */
	private List<ImgHD.ImgData> investorImgs;// 概况里的投资人头像
	/**
	 * Kept whole so that viewMoreDynamics can show every entry after only the first DYNAMIC_SIZE
	 * rows were shown.
	 */
	private List<ProjectDynamicHD.ProjectDynamicData> dynamicList;// 项目的全部动态

	/**
	 * Both groups are reset and then set from each CHATGROUP_FIND reply. Each is null when the
	 * project has no group of that type, and its row is hidden then.
	 */
	private ChatGroupHD.ChatGroupData investGroup;// 融资讨论群
	private ChatGroupHD.ChatGroupData guDongGroup;// 股东讨论群
	/**
	 * The CHATGROUP_ADDMEMBER reply does not say which group it was for, so addGroupMember records
	 * the group here. A second join started before the first reply arrives replaces it.
	 */
	private ChatGroupHD.ChatGroupData joinGroup;// 正在加入的群

	@Override
	public ProjectDetailHD.ProjectDetailData newData() {
		return new ProjectDetailHD.ProjectDetailData();
	}

	@Override
	public ProjectDetailHD.ProjectDetailHolder newHolder() {
		return new ProjectDetailHD.ProjectDetailHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Every request sent through getHttpReq reports back to httpSuccess or httpFailure here,
		// keyed by its API code.
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		// Only pull-to-refresh is used. onRefresh reloads the project, and onLoad stops the
		// spinner when that load ends.
		holder.xsvProjectDetail.setPullRefreshEnable(true);
		holder.xsvProjectDetail.setPullLoadEnable(false);
		holder.xsvProjectDetail.setAutoLoadEnable(false);
		holder.xsvProjectDetail.setIXScrollViewListener(this);
		holder.xsvProjectDetail.setRefreshTime(getTime());
		vpProjectIntro = (ViewPager) findViewById(R.id.vpProjectIntro);
		// 三页同时建好：投资人页在创建时读取 StaticData.investorDatas
		vpProjectIntro.setOffscreenPageLimit(2);
		vpProjectIntro.setOnPageChangeListener(pageChangeListener);
		// The radio buttons and the pager are kept in step both ways. Checking a button moves the
		// pager, and pageChangeListener checks the matching button when the page changes.
		holder.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rbIntro:
					vpProjectIntro.setCurrentItem(0);
					break;
				case R.id.rbTeam:
					vpProjectIntro.setCurrentItem(1);
					break;
				case R.id.rbInvestor:
					vpProjectIntro.setCurrentItem(2);
					break;
				}
			}
		});
		holder.nslvDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped dynamic is handed over through StaticData rather than as an intent
				// extra.
				StaticData.projectDynamicData = data.dynamicAdapter.getData(position);
				CommonUtils.openActivity(ProjectDetailActivity.this, ProjectDynamicDetailActivity.class);
			}
		});
		holder.nslvDocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped file is handed over the same way, through StaticData.projectFileData.
				StaticData.projectFileData = data.fileAdapter.getData(position);
				CommonUtils.openActivity(ProjectDetailActivity.this, OpenFileActivity.class);
			}
		});
		holder.gvInvestor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// investorImgs is built in grid order, so the position indexes it directly to get
				// the member id.
				StaticData.investID = investorImgs.get(position).getpId();
				CommonUtils.openActivity(ProjectDetailActivity.this, ViewMineInfoActivity.class);
			}
		});
		loadProject();
	}

	/**
	 * 项目详情，带上当前用户以取得其认购信息
	 */
	private void loadProject() {
		// Without a connection, no request is made and the refresh spinner is stopped, so a pull
		// does not stay spinning.
		if (!NetworkUtil.isConnect(this)) {
			CommonUtils.showToast(this, "网络连接断开，请连接网络后重试");
			onLoad();
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("projectId", StaticData.projectID);
		params.put("memberId", AppUtils.getMemberId(this));
		getHttpReq().postJson(APIs.API.PROJECT_INFO, APIs.API_CODE.PROJECT_INFO, params);
		// The dialog is closed by whichever PROJECT_INFO branch of httpSuccess or httpFailure
		// runs.
		showDialog("正在加载项目信息");
	}

	private void loadInvestors() {
		Map<String, Object> params = new HashMap<String, Object>();
		// data.getId() comes from the parsed project reply, which is why this and loadChatGroups
		// and loadDynamics are called only after PROJECT_INFO succeeds.
		params.put("projectId", data.getId());
		getHttpReq().postJson(APIs.API.PROJECT_INVESTORS, APIs.API_CODE.PROJECT_INVESTORS, params);
	}

	private void loadChatGroups() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("projectId", data.getId());
		getHttpReq().postJson(APIs.API.CHATGROUP_FIND, APIs.API_CODE.CHATGROUP_FIND, params);
	}

	/**
	 * 路演文件在融资讨论群里
	 */
	private void loadFiles() {
		Map<String, Object> params = new HashMap<String, Object>();
		// investGroup is non-null here: httpSuccess calls this only after CHATGROUP_FIND found a
		// type-1 group.
		params.put("chatgroupId", String.valueOf(investGroup.getChatgroupId()));
		getHttpReq().postJson(APIs.API.PROJECT_FILES, APIs.API_CODE.PROJECT_FILES, params);
	}

	private void loadDynamics() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("projectId", data.getId());
		getHttpReq().postJson(APIs.API.PROJECT_DYNAMICS, APIs.API_CODE.PROJECT_DYNAMICS, params);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnRight:
			// The share dialog opens only once a project has been stored in
			// StaticData.projectData.
			if (StaticData.projectData != null) {
				new ProjectShareDialog(this).show();
			}
			break;
		case R.id.btnUp:
			holder.xsvProjectDetail.smoothScrollTo(0, 0);
			break;
		case R.id.btnTouzi:
			CommonUtils.openActivity(this, ProjectInvestActivity.class);
			break;
		case R.id.btnShenQingLingTou:
			CommonUtils.openActivity(this, ShenqingLingtouActivity.class);
			break;
		case R.id.btnZhuiJiaRenGou:
			CommonUtils.openActivity(this, ProjectInvestAddActivity.class);
			break;
		case R.id.btnPayMoney:
			CommonUtils.openActivity(this, ProjectPayMoneyActivity.class);
			break;
		case R.id.btnZhuiJiaPayMoney:
			CommonUtils.openActivity(this, ProjectAddMoneyActivity.class);
			break;
		case R.id.btnAfterInvestStatus:
			CommonUtils.openActivity(this, CurrentStatusActivity.class);
			break;
		case R.id.btnChakan:
			CommonUtils.openActivity(this, SignAgreementActivity.class);
			break;
		case R.id.btnQuXiaoRenGou:
			// The cancel request is sent only after the member confirms. The negative button has
			// no listener and just closes the dialog.
			AlertDialog.Builder ad = DialogUtil.getAlertBuilder(this);
			ad.setMessage("确定取消认购？");
			ad.setNegativeButton("取消", null);
			ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					delInvest();
				}
			});
			ad.show();
			break;
		case R.id.btnChuangYeTeam:
			Bundle bundle = new Bundle();
			// Like loadFiles, the file list is keyed by the financing group's chat group id.
			bundle.putString("chatgroupId", String.valueOf(investGroup.getChatgroupId()));
			CommonUtils.openActivity(this, ProjectFilesActivity.class, bundle);
			break;
		case R.id.btnRongZiTaolun:
			addGroupMember(investGroup);
			break;
		case R.id.btnGuDongTaoLun:
			addGroupMember(guDongGroup);
			break;
		case R.id.viewMoreLeaders:
			// Both screens read the full list from StaticData.investorDatas, which includes
			// members of every type, not only those shown inline.
			StaticData.investorDatas = investorList;
			CommonUtils.openActivity(this, ProjectLeadersActivity.class);
			break;
		case R.id.btnMore:
			StaticData.investorDatas = investorList;
			CommonUtils.openActivity(this, AllinvestorActivity.class);
			break;
		case R.id.viewMoreDynamics:
			// Replaces the first DYNAMIC_SIZE rows with the whole list kept in dynamicList and
			// hides the link. The next load truncates the list again.
			data.dynamicAdapter.setDataList(dynamicList);
			holder.viewMoreDynamics.setVisibility(View.GONE);
			break;
		case R.id.tvUrl:
			// The web screen takes its title and address from StaticData. The address is the text
			// of tvUrl, which handProjectInfo sets from the company site.
			StaticData.titleName = data.getName();
			StaticData.webUrl = holder.tvUrl.getText().toString();
			CommonUtils.openActivity(this, WebViewActivity.class);
			break;
		}
	}

	/**
	 * 取消认购
	 */
	private void delInvest() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The id comes from myInvest, which built it from data.getInvestId(). The cancel button is
		// visible only for an unpaid subscription during raising, so projectInvestData is non-null
		// whenever this can be reached.
		params.put("id", StaticData.projectInvestData.getId());
		getHttpReq().postJson(APIs.API.INVEST_DEL, APIs.API_CODE.INVEST_DEL, params);
		showDialog("正在取消认购...");
	}

	/**
	 * 加入讨论群，成功后进入群聊
	 */
	private void addGroupMember(ChatGroupHD.ChatGroupData group) {
		joinGroup = group;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("chatgroupId", String.valueOf(group.getChatgroupId()));
		params.put("memberId", AppUtils.getMemberId(this));
		getHttpReq().postJson(APIs.API.CHATGROUP_ADDMEMBER, APIs.API_CODE.CHATGROUP_ADDMEMBER, params);
		showDialog("正在加入群聊...");
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		// The loading dialog closes on every failure, whichever request failed. Codes not listed
		// show nothing, and their sections keep what they showed before.
		closeDialog();
		switch (api_code) {
		case APIs.API_CODE.PROJECT_INFO:
			onLoad();
			CommonUtils.showToast(this, "加载项目信息失败");
			break;
		case APIs.API_CODE.PROJECT_INVESTORS:
			// A failed investor request still builds the intro pages, so the pager is not left
			// empty. The investor page then reads whatever StaticData.investorDatas already holds.
			initIntroPages();
			break;
		case APIs.API_CODE.INVEST_DEL:
			CommonUtils.showToast(this, "取消认购失败");
			break;
		case APIs.API_CODE.CHATGROUP_ADDMEMBER:
			CommonUtils.showToast(this, "加入群聊失败");
			break;
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		// Every reply is a ResultBean envelope. A nonzero err means the server refused, and its
		// msg is shown for the requests the user started.
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rBean.getErr() != 0) {
			switch (api_code) {
			case APIs.API_CODE.PROJECT_INFO:
				onLoad();
				closeDialog();
				CommonUtils.showToast(this, rBean.getMsg());
				break;
			case APIs.API_CODE.PROJECT_INVESTORS:
				initIntroPages();
				break;
			case APIs.API_CODE.INVEST_DEL:
			case APIs.API_CODE.CHATGROUP_ADDMEMBER:
				closeDialog();
				CommonUtils.showToast(this, rBean.getMsg());
				break;
			}
			return;
		}
		switch (api_code) {
		case APIs.API_CODE.PROJECT_INFO:
			onLoad();
			closeDialog();
			// The whole data object is replaced with the parsed reply. dataBindAll then rebinds
			// the views to it before the helper methods read it.
			data = JSON.parseObject(rBean.getData(), ProjectDetailHD.ProjectDetailData.class);
			StaticData.projectData = data;
			// This must follow the assignment to data, because myInvest reads the new reply's
			// invest fields. handProjectInfo and handButtons then read the result from
			// StaticData.projectInvestData.
			StaticData.projectInvestData = myInvest();
			// 介绍页的图片同相关附件页，从这些地址打开
			if (data.getImagesList() != null) {
				// Each relative image path gets the file-host prefix. With no image list,
				// StaticData.projectImgs keeps its previous value.
				StaticData.projectImgs = new String[data.getImagesList().size()];
				for (int i = 0; i < data.getImagesList().size(); i++) {
					StaticData.projectImgs[i] = "http://file.example/" + data.getImagesList().get(i).getImageUrl();
				}
			}
			dataBindAll();
			handProjectInfo();
			handButtons();
			// Each of these three replies fills its own section, so they do not depend on the
			// order in which they come back.
			loadInvestors();
			loadChatGroups();
			loadDynamics();
			break;
		case APIs.API_CODE.PROJECT_INVESTORS:
			// handInvestors reads investorList, so the list is stored first. initIntroPages runs
			// after StaticData.investorDatas is set, so that the rebuilt investor page reads the
			// new list.
			investorList = JSON.parseArray(rBean.getData(), ProjectInvestorHD.ProjectInvestorData.class);
			StaticData.investorDatas = investorList;
			handInvestors();
			initIntroPages();
			break;
		case APIs.API_CODE.CHATGROUP_FIND:
			List<ChatGroupHD.ChatGroupData> groups = JSON.parseArray(rBean.getData(), ChatGroupHD.ChatGroupData.class);
			// Both groups are reset first, so a group missing from this reply hides its row. If
			// two groups share a type, the later one in the list wins.
			investGroup = null;
			guDongGroup = null;
			for (ChatGroupHD.ChatGroupData group : groups) {
				// 类型1为融资讨论群，2为股东讨论群
				if (group.getChatgroupType() != null && group.getChatgroupType() == 1) {
					investGroup = group;
				} else if (group.getChatgroupType() != null && group.getChatgroupType() == 2) {
					guDongGroup = group;
				}
			}
			holder.rlInvestGroup.setVisibility(investGroup != null ? View.VISIBLE : View.GONE);
			holder.rlGuDongGroup.setVisibility(guDongGroup != null ? View.VISIBLE : View.GONE);
			if (investGroup != null) {
				// Files are requested only once the financing group's id is known. Without that
				// group, the document section keeps its previous visibility.
				loadFiles();
			}
			break;
		case APIs.API_CODE.PROJECT_FILES:
			List<ProjectFileHD.ProjectFileData> files = JSON.parseArray(rBean.getData(), ProjectFileHD.ProjectFileData.class);
			data.fileAdapter.setDataList(files);
			holder.viewDocument.setVisibility(data.fileAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
			break;
		case APIs.API_CODE.PROJECT_DYNAMICS:
			dynamicList = JSON.parseArray(rBean.getData(), ProjectDynamicHD.ProjectDynamicData.class);
			// For example, 5 dynamics show rows 0 to 2 with the "more" link visible, while 3
			// dynamics show all three with the link hidden.
			if (dynamicList.size() > DYNAMIC_SIZE) {
				data.dynamicAdapter.setDataList(dynamicList.subList(0, DYNAMIC_SIZE));
				holder.viewMoreDynamics.setVisibility(View.VISIBLE);
			} else {
				data.dynamicAdapter.setDataList(dynamicList);
				holder.viewMoreDynamics.setVisibility(View.GONE);
			}
			holder.viewDynamic.setVisibility(dynamicList.isEmpty() ? View.GONE : View.VISIBLE);
			break;
		case APIs.API_CODE.INVEST_DEL:
			closeDialog();
			CommonUtils.showToast(this, "取消认购成功");
			// Reloads the project so that the subscription, status text and buttons reflect the
			// cancellation.
			loadProject();
			break;
		case APIs.API_CODE.CHATGROUP_ADDMEMBER:
			closeDialog();
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
			// joinGroup is the group passed to the latest addGroupMember call, and its id opens
			// the group chat.
			intent.putExtra("groupId", String.valueOf(joinGroup.getChatgroupId()));
			startActivity(intent);
			break;
		}
	}

	/**
	 * 当前用户对本项目的认购（project/info 按 memberId 带回），没有认购时为 null。金额换算为万。
	 */
	private ProjectInvestHD.ProjectInvestData myInvest() {
		// No investId means no subscription. The null this returns hides the
		// subscription-dependent buttons and leaves the sale text empty.
		if (data.getInvestId() == null) {
			return null;
		}
		ProjectInvestHD.ProjectInvestData investData = new ProjectInvestHD.ProjectInvestData();
		investData.setId(data.getInvestId().longValue());
		investData.setMemberId(AppUtils.getMemberId(this));
		investData.setProjectName(data.getName());
		if (data.getInvestMoney() != null) {
			investData.setMoney(data.getInvestMoney() / 10000L);
		}
		if (data.getInvestType() != null) {
			investData.setType(data.getInvestType().longValue());
		}
		if (data.getInvestCarry() != null) {
			investData.setCarry(data.getInvestCarry().longValue());
		}
		if (data.getPayStatus() != null) {
			investData.setPayStatus(data.getPayStatus().longValue());
		}
		// The first payment time is copied as it is, including null.
		investData.setFirstPayTime(data.getFirstPayTime());
		return investData;
	}

	/**
	 * 进度、已筹金额、公司、网址和状态
	 */
	private void handProjectInfo() {
		// The bar and the percentage text use the same pair, money against targetInvestment, both
		// in 万 as tvMoney shows.
		holder.projectProgressBar.setMax(Math.round(data.getTargetInvestment()));
		holder.projectProgressBar.setProgress(Math.round(data.getMoney()));
		holder.tvInverse.setText(calcProgress(data.getMoney(), data.getTargetInvestment()));
		holder.tvMoney.setText(data.getMoney() + "万");
		String site = null;
		if (data.getProjectInfoObject() != null) {
			holder.tvCompany.setText(data.getProjectInfoObject().getCompany());
			site = data.getProjectInfoObject().getSite();
		}
		if (TextUtils.isEmpty(site)) {
			holder.llUrlInfo.setVisibility(View.GONE);
		} else {
			holder.tvUrl.setText(site);
			holder.llUrlInfo.setVisibility(View.VISIBLE);
		}

		ProjectInvestHD.ProjectInvestData myInvest = StaticData.projectInvestData;
		String statusName = "";
		// The range check keeps any status code outside the table from indexing it; such codes
		// show an empty status.
		if (data.getStatus() != null && data.getStatus() > 0 && data.getStatus() < PROJECT_STATUS.length) {
			statusName = PROJECT_STATUS[data.getStatus()];
		}
		// Code 2, the blank table entry, takes its text from leaderStatus: 1 gives the
		// waiting-for-application text and 2 the already-applied text. Other values leave it
		// blank.
		if (data.getStatus() != null && data.getStatus() == 2 && data.getLeaderStatus() != null) {
			if (data.getLeaderStatus() == 1) {
				statusName = "待领投人申请";
			} else if (data.getLeaderStatus() == 2) {
				statusName = "已有领投人申请";
			}
		}
		String sale = "";
		// Members with no record, and lead-investor applications (type 2), get no sale text and
		// keep the project status.
		if (myInvest != null && myInvest.getPayStatus() != null && myInvest.getType() != null && myInvest.getType() != 2L) {
			// payStatus 1 shows the subscribed amount, and the status turns to the paying text
			// once firstPayTime has passed. Any other payStatus is treated as paid. For example,
			// afterInvestStatus 3 then shows entry 3 of AFTER_INVEST_STATUS.
			if (myInvest.getPayStatus() == 1) {
				sale = "(已认购" + myInvest.getMoney() + "万)";
				// 打款期开始后显示打款中
				if (data.getFirstPayTime() != null && data.getFirstPayTime().getTime() < new Date().getTime()) {
					statusName = "打款中";
				}
			} else {
				sale = "(已打款" + myInvest.getMoney() + "万)";
				if (data.getAfterInvestStatus() > 0 && data.getAfterInvestStatus() < AFTER_INVEST_STATUS.length) {
					statusName = AFTER_INVEST_STATUS[data.getAfterInvestStatus()];
				}
			}
		}
		holder.status.setText(statusName);
		holder.tvSale.setText(sale);
	}

	/**
	 * 按项目状态和当前用户的认购显示操作按钮
	 */
	private void handButtons() {
		ProjectInvestHD.ProjectInvestData myInvest = StaticData.projectInvestData;
		// Status 3 is the raising entry of PROJECT_STATUS.
		boolean raising = data.getStatus() != null && data.getStatus() == 3;
		// 领投申请（类型2）审核中不算认购
		boolean subscribed = myInvest != null && myInvest.getType() != null && myInvest.getType() != 2L;
		// paid is any subscription whose payStatus is not 1, including a null payStatus.
		boolean unpaid = subscribed && myInvest.getPayStatus() != null && myInvest.getPayStatus() == 1L;
		boolean paid = subscribed && !unpaid;

		// Worked case: while raising, a type-1 record with payStatus 1 shows the cancel,
		// add-subscription and pay buttons. Once payStatus changes it shows only the add-payment
		// button among these, plus the status button when afterInvestStatus is above 0. Any record
		// at all, even a pending type-2 application, hides the apply-to-lead row and the invest
		// button.
		holder.rlAplayLeader.setVisibility(data.getStatus() != null && data.getStatus() == 2 && myInvest == null ? View.VISIBLE : View.GONE);
		holder.btnTouzi.setVisibility(raising && myInvest == null ? View.VISIBLE : View.GONE);
		holder.btnQuXiaoRenGou.setVisibility(raising && unpaid ? View.VISIBLE : View.GONE);
		holder.btnZhuiJiaRenGou.setVisibility(raising && unpaid ? View.VISIBLE : View.GONE);
		holder.btnPayMoney.setVisibility(raising && unpaid ? View.VISIBLE : View.GONE);
		holder.btnZhuiJiaPayMoney.setVisibility(raising && paid ? View.VISIBLE : View.GONE);
		holder.btnAfterInvestStatus.setVisibility(paid && data.getAfterInvestStatus() > 0 ? View.VISIBLE : View.GONE);
		// 协议从“待签署有限合伙协议”起才有
		holder.btnChakan.setVisibility(paid && data.getAfterInvestStatus() > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 领投人（类型3）先显示第一位，全部在领投人页；跟投人（类型1）全部显示。概况里的头像同项目列表：领投人在前，
	 * 最多三位跟投人。
	 */
	private void handInvestors() {
		List<ProjectInvestorHD.ProjectInvestorData> leaders = new ArrayList<ProjectInvestorHD.ProjectInvestorData>();
		List<ProjectInvestorHD.ProjectInvestorData> investors = new ArrayList<ProjectInvestorHD.ProjectInvestorData>();
		investorImgs = new ArrayList<ImgHD.ImgData>();
		for (ProjectInvestorHD.ProjectInvestorData investor : investorList) {
			// Members of type 2 or any other type go into neither list, but they still count
			// toward viewInvestor's visibility below.
			if (investor.getType() == 3) {
				leaders.add(investor);
				// Each leader is inserted at index leaders.size()-1, so all leaders stay ahead of
				// the followers already added, in their own order. For example, F1, L1, F2, L2
				// gives [L1, L2, F1, F2]; only the first three followers get a head image, though
				// the adapter lists them all.
				investorImgs.add(leaders.size() - 1, new ImgHD.ImgData(investor.getHeadImage(), investor.getId(), investor.getType()));
			} else if (investor.getType() == 1) {
				investors.add(investor);
				if (investors.size() <= 3) {
					investorImgs.add(new ImgHD.ImgData(investor.getHeadImage(), investor.getId(), investor.getType()));
				}
			}
		}
		// Only the first leader is listed inline; viewMoreLeaders opens the full list.
		data.leaderInvestorAdapter.setDataList(leaders.isEmpty() ? leaders : leaders.subList(0, 1));
		data.investorAdapter.setDataList(investors);
		holder.tvLeaderCount.setText("领投人(" + leaders.size() + "人)");
		holder.viewMoreLeaders.setVisibility(leaders.isEmpty() ? View.GONE : View.VISIBLE);
		holder.viewInvestor.setVisibility(investorList.isEmpty() ? View.GONE : View.VISIBLE);
		holder.gvInvestor.setDataList(investorImgs);
		holder.llInvestors.setVisibility(investorImgs.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * 项目介绍、创业团队、投资人三页。每次加载都重建，团队页和投资人页在创建时读取 StaticData。
	 */
	private void initIntroPages() {
		ProjectIntroViewPagerAdapter introAdapter = new ProjectIntroViewPagerAdapter(getSupportFragmentManager());
		// The intro fragment receives data before the adapter is attached. If its view already
		// exists, as on a reload, reload() refreshes it with the new data.
		ProjectIntroFragment introFragment = (ProjectIntroFragment) introAdapter.getItem(0);
		introFragment.setProjectData(data);
		vpProjectIntro.setAdapter(introAdapter);
		// The tab and the indicator are reset to the first page to match the freshly set adapter.
		holder.rgType.check(R.id.rbIntro);
		holder.indicator.scroll(0, 0);
		if (introFragment.getView() != null) {
			introFragment.reload();
		}
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Page positions 0 to 2 map to the radio ids in the same order that onCheckedChanged
			// uses.
			int[] ids = { R.id.rbIntro, R.id.rbTeam, R.id.rbInvestor };
			holder.rgType.check(ids[position]);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The indicator follows the swipe by page and fractional offset.
			holder.indicator.scroll(position, positionOffset);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * money/total 的百分比，同项目列表
	 */
	private String calcProgress(Long money, Long total) {
		// Worked values: 30 of 100 gives 0.3, whose string "0.3" is shorter than 5, so the result
		// is "30%". 1 of 8 gives "0.125", so the result is "12.50%". Zero or a negative ratio
		// gives "0%".
		double result = (double) money / total;
		DecimalFormat df = new DecimalFormat("0%");
		if (result > 0) {
			if (String.valueOf(result).length() >= 5) {
				df = new DecimalFormat("0.00%");
			}
			return df.format(result);
		}
		return df.format(0);
	}

	@Override
	public void onRefresh() {
		loadProject();
	}

	@Override
	public void onLoadMore() {
	}

	private void onLoad() {
		// Called on each path that ends a project load. It stops both animations and stamps the
		// new refresh time.
		holder.xsvProjectDetail.stopRefresh();
		holder.xsvProjectDetail.stopLoadMore();
		holder.xsvProjectDetail.setRefreshTime(getTime());
	}

	private String getTime() {
		// Month-day and hour-minute, used as the "last refreshed" text of the pull header.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}
}
