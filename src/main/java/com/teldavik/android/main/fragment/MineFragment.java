/*
 * The "mine" tab. Each time it resumes, it posts member/info and project/myproject/list. The
 * replies refresh the profile views, set the role state and split the projects into three lists.
 * Clicks open profile, certification notices, project lists, static web pages, share and update
 * checks. Several screens get their input through StaticData fields set just before they open.
 * httpSuccess handles the update check first, because that reply is not a ResultBean. Every other
 * reply needs a zero err before its case runs.
 */
package com.teldavik.android.main.fragment;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.entity.member.MemberDO;
import com.teldavik.android.entity.site.AppInfoDO;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.main.fragment.hd.MineHD;
import com.teldavik.android.my.MineFaithaccountActivity;
import com.teldavik.android.my.MineProjectActivity;
import com.teldavik.android.my.MyInfoActivity;
import com.teldavik.android.my.NoticActivity;
import com.teldavik.android.my.hd.MineFaithaccountHD;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.util.AppUtils;
import com.teldavik.android.util.RoleUtils;
import com.teldavik.android.widget.ShareDialog;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.DialogUtil;
import com.altevan.util.DownloadUtils;
import com.altevan.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
@Layout(R.layout.fragment_mine)
public class MineFragment extends BaseFragment<MineHD.MineHolder, MineHD.MineData, MainActivity> implements HttpCallback {

	// 我投资的、我领投的、我创建的项目
	private List<ProjectHD.ProjectData> touziProjects = new ArrayList<ProjectHD.ProjectData>();
	/**
	 * All three lists are filled only by the MYPROJECT_LIST reply. openMineProject passes them by
	 * reference, so the next reload clears and refills the list that screen holds.
	 */
	private List<ProjectHD.ProjectData> lingtouProjects = new ArrayList<ProjectHD.ProjectData>();
	private List<ProjectHD.ProjectData> createProjects = new ArrayList<ProjectHD.ProjectData>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set in onCreate, before onResume first calls load(), so every reply lands here.
		getHttpReq().setHttpCallback(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including a return from any screen opened here.
		load();
	}

	/**
	 * 会员信息和我的项目，每次回到主界面重新加载
	 */
	@Override
	public void load() {
		// Without a network neither request is sent, and the views keep their last values.
		if (!NetworkUtil.isConnect(fa())) {
			CommonUtils.showToast(fa(), "网络链接失败，请检查你的网络设置");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", AppUtils.getMemberId(fa()));
		// Both requests are posted at once, so their replies can arrive in either order;
		// httpSuccess tells them apart by API code.
		getHttpReq().postJson("http://api.invest.example:80/member/info", APIs.API_CODE.USER_INFO, params);
		Map<String, Object> projectParams = new HashMap<String, Object>();
		projectParams.put("memberId", AppUtils.getMemberId(fa()));
		getHttpReq().postJson("http://api.invest.example:80/project/myproject/list", APIs.API_CODE.MYPROJECT_LIST, projectParams);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lMyInfo:
			CommonUtils.openActivity(fa(), MyInfoActivity.class);
			break;
		case R.id.btnChuangye:
			// 项目在网页版创建
			AlertDialog.Builder ad = DialogUtil.getAlertBuilder(fa());
			ad.setMessage("请登录示例网页版创建项目\n地址：www.service.example");
			ad.setNegativeButton("关闭", null);
			ad.show();
			break;
		case R.id.btnInvestor:
			openNotic("investor");
			break;
		case R.id.btnLeader:
			openNotic("leader");
			break;
		case R.id.rlMyTouziProject:
			// The first argument is the projectType code listed on openMineProject.
			openMineProject(3, touziProjects);
			break;
		case R.id.rlMyLingtouProject:
			openMineProject(2, lingtouProjects);
			break;
		case R.id.rlMyCreateProject:
			openMineProject(1, createProjects);
			break;
		case R.id.tvFaithaccount:
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("memberId", AppUtils.getMemberId(fa()));
			// The faith-account screen opens only after this reply succeeds, with the amount
			// placed in StaticData.
			getHttpReq().postJson("http://api.invest.example:80/member/faithaccount/find", APIs.API_CODE.FAITHACCOUNT_FIND, params);
			break;
		case R.id.rlShare:
			new ShareDialog(fa()).show();
			break;
		case R.id.rlRisk:
			// Each page is chosen by its index in APIs.Base.services.
			openWeb("示例平台风险提示", APIs.Base.services[2]);
			break;
		case R.id.rlAbout:
			openWeb("关于我们", APIs.Base.services[6]);
			break;
		case R.id.rlPlatform:
			openWeb("平台机制", APIs.Base.services[7]);
			break;
		case R.id.rlContact:
			openWeb("联系我们", APIs.Base.services[8]);
			break;
		case R.id.rlUpdate:
			// A GET with no parameters; the body is the AppInfoDO JSON itself.
			getHttpReq().GET("http://www.appvendor.example/app/android/update.json", APIs.API_CODE.UPDATE_APP, null);
			break;
		}
	}

	/**
	 * 投资人/领投人认证须知
	 */
	private void openNotic(String sign) {
		Bundle bundle = new Bundle();
		bundle.putString("sign", sign);
		bundle.putString("realName", data.getRealName());
		CommonUtils.openActivity(fa(), NoticActivity.class, bundle);
	}

	/**
	 * projectType: 1 我创建的, 2 我领投的, 3 我投资的
	 */
	private void openMineProject(int projectType, List<ProjectHD.ProjectData> projects) {
		// MineProjectActivity receives the type and list through these static fields, not the
		// Intent, so they are set before it opens.
		StaticData.projectType = projectType;
		StaticData.myProjectDatas = projects;
		CommonUtils.openActivity(fa(), MineProjectActivity.class);
	}

	private void openWeb(String title, String url) {
		StaticData.titleName = title;
		StaticData.webUrl = url;
		CommonUtils.openActivity(fa(), WebViewActivity.class);
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		// Checked before the ResultBean parse because this body has no err, msg or data wrapper.
		if (api_code == APIs.API_CODE.UPDATE_APP) {
			// 检查更新（与启动页相同的版本文件）
			AppInfoDO appInfoDO = JSON.parseObject(resInfo.result, AppInfoDO.class);
			// Stays 0 if the package lookup fails, so any positive versionCode in the file counts
			// as newer.
			int version = 0;
			try {
				version = fa().getPackageManager().getPackageInfo(fa().getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
			// Installed 12 and file 13 starts the download; file 12 shows the up-to-date toast. An
			// empty body makes fastjson return null, which also leads to the toast.
			if (appInfoDO != null && appInfoDO.getVersionCode() > version) {
				DownloadUtils.download(fa(), appInfoDO.getDownloadurl(), "apk", "wixiAgriculture.apk");
			} else {
				CommonUtils.showToast(fa(), "已是最新版本");
			}
			return;
		}
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		// A non-zero err shows the server's message, and none of the cases below run.
		if (rBean.getErr() != 0) {
			CommonUtils.showToast(fa(), rBean.getMsg());
			return;
		}
		switch (api_code) {
		case APIs.API_CODE.USER_INFO:
			MemberDO memberDO = JSON.parseObject(rBean.getData(), MemberDO.class);
			// The member goes into data first, so dataBindAll and RoleUtils both see the new
			// values.
			data.setMem(memberDO);
			dataBindAll();
			RoleUtils.mineRole(memberDO, holder);
			break;
		case APIs.API_CODE.MYPROJECT_LIST:
			// 与“我的项目”页相同的划分：我创建的 memberId 为本人；我投资的 investType 为 1 或 3；我领投的 investType 为 3
			List<ProjectHD.ProjectData> projects = JSON.parseArray(rBean.getData(), ProjectHD.ProjectData.class);
			Long memberId = AppUtils.getMemberId(fa());
			// Clearing first keeps a repeated load from counting the same projects twice.
			touziProjects.clear();
			lingtouProjects.clear();
			createProjects.clear();
			for (ProjectHD.ProjectData project : projects) {
				// The own-project test comes first, so a project the member created is counted
				// only as created, whatever its investType. Every project must carry a memberId
				// for this call.
				if (project.getMemberId().equals(memberId)) {
					createProjects.add(project);
				} else if (project.getInvestType() == 1 || project.getInvestType() == 3) {
					touziProjects.add(project);
					if (project.getInvestType() == 3) {
						lingtouProjects.add(project);
					}
				}
			}
			holder.tvMyTouziProject.setText(String.valueOf(touziProjects.size()));
			holder.tvMyLingtouProject.setText(String.valueOf(lingtouProjects.size()));
			holder.tvMyCreateProject.setText(String.valueOf(createProjects.size()));
			break;
		case APIs.API_CODE.FAITHACCOUNT_FIND:
			MineFaithaccountHD.MineFaithaccountData faithData = JSON.parseObject(rBean.getData(), MineFaithaccountHD.MineFaithaccountData.class);
			// A missing faithMoney is stored as 0.
			StaticData.faithAccount = faithData.getFaithMoney() == null ? 0d : faithData.getFaithMoney();
			CommonUtils.openActivity(fa(), MineFaithaccountActivity.class);
			break;
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		// Only the faith-account query shows a failure message; a failed load or update check
		// stays silent.
		if (api_code == APIs.API_CODE.FAITHACCOUNT_FIND) {
			CommonUtils.showToast(fa(), "查询用户诚意金失败");
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
	}

	@Override
	public MineHD.MineData newData() {
		return new MineHD.MineData();
	}

	@Override
	public MineHD.MineHolder newHolder() {
		return new MineHD.MineHolder();
	}
}
