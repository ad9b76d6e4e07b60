/*
 * Shows the member's profile and saves each field as soon as it is edited. On create it posts two
 * loads, member info and investor info, and each reply is merged into data and rebound. A tap
 * opens the edit screen or the area picker under a request code. The returned value is posted to
 * the member or investor update endpoint, and a successful save reloads both parts. The head image
 * goes through PhotoPicker and is uploaded, then its path is saved as a member field, so it takes
 * two requests.
 */
package com.teldavik.android.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.entity.member.MemberDO;
import com.teldavik.android.entity.project.ProjectAreaDO;
import com.teldavik.android.entity.site.ImageDO;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.teldavik.android.my.hd.MyInfoHD.MyInfoData;
import com.teldavik.android.my.hd.MyInfoHD.MyInfoHolder;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人资料：每一项改完即保存
 * 头像上传后存入会员信息，地区从 ArealActivity 选，其余项用 EditInfoActivity 编辑
 */
@Layout(R.layout.activity_my_info_edit)
public class MyInfoEditActivity extends BaseActivity<MyInfoHolder, MyInfoData> implements HttpCallback,
		PhotoPicker.Callback {
	/**
	 * Activity request codes; they start at 3 so they don't clash with PhotoPicker's 0 to 2, which
	 * are checked first in onActivityResult.
	 */
	private static final int EDIT_NICKNAME = 3;
	private static final int EDIT_COMPANY = 4;
	private static final int EDIT_INTRODUCTION = 5;
	private static final int EDIT_IDCARD = 6;
	private static final int EDIT_AREA = 7;

	/**
	 * Api codes that tell the HTTP replies apart in the shared callbacks.
	 */
	private static final int USER_INFO = 15;
	private static final int IMAGE_HEAD = 19;
	private static final int INVESTOR_INFO = 21;
	private static final int INVESTOR_INFO_UPDATE = 22;
	private static final int MEMBER_INFO_UPDATE = 27;

	private PhotoPicker photoPicker = new PhotoPicker(this, this);

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		getHttpReq().setHttpCallback(this);
		load();
	}

	@Override
	public MyInfoData newData() {
		return new MyInfoData();
	}

	@Override
	public MyInfoHolder newHolder() {
		return new MyInfoHolder();
	}

	/**
	 * 读取会员信息和投资人信息
	 */
	private void load() {
		if (NetworkUtil.isConnect(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", AppUtils.getMemberId(this));
			// The two loads run together and may finish in either order; each reply fills its own
			// half of data and rebinds the whole screen.
			getHttpReq().postJson("http://api.demo-platform.example:80/member/info", USER_INFO, params);
			Map<String, Object> investorParams = new HashMap<String, Object>();
			investorParams.put("memberId", AppUtils.getMemberId(this));
			getHttpReq().postJson("http://api.demo-platform.example:80/member/investor/info", INVESTOR_INFO, investorParams);
			// One dialog covers both requests and is closed by whichever reply arrives first.
			showDialog("正在加载中");
		} else {
			CommonUtils.showToast(this, "网络链接失败，请检查你的网络设置");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rlHeadImage: // 头像
			photoPicker.showActionSheet();
			break;
		case R.id.rlNickName:
			editInfo("昵称", data.getNickName(), EDIT_NICKNAME);
			break;
		case R.id.rlCompany:
			editInfo("公司", data.getCompany(), EDIT_COMPANY);
			break;
		case R.id.rlIntroduction:
			editInfo("个人简介", data.getIntroduction(), EDIT_INTRODUCTION);
			break;
		case R.id.rlIdCard:
			// No current value is passed for the ID card, so the edit screen opens empty.
			editInfo("身份证", null, EDIT_IDCARD);
			break;
		case R.id.rlArea: // 所在地区
			// Its reply is read as four city extras in onActivityResult.
			startActivityForResult(new Intent(this, ArealActivity.class), EDIT_AREA);
			break;
		}
	}

	/**
	 * 打开单项编辑页面
	 */
	private void editInfo(String tvInfo, String editInfo, int requestCode) {
		Intent intent = new Intent(this, EditInfoActivity.class);
		intent.putExtra("tvInfo", tvInfo);
		intent.putExtra("editInfo", editInfo);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 保存会员信息（member/info/update）
	 */
	private void updateMember(String key, Object value) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", AppUtils.getMemberId(this));
		// Each call sends only the member id and one field.
		params.put(key, value);
		getHttpReq().postJson("http://api.demo-platform.example:80/member/info/update", MEMBER_INFO_UPDATE, params);
		showDialog("正在保存");
	}

	/**
	 * 保存投资人信息（member/investor/info/update）
	 */
	private void updateInvestor(Map<String, Object> params) {
		// Adds the member id to the caller's map, so callers pass just the changed fields.
		params.put("memberId", AppUtils.getMemberId(this));
		getHttpReq().postJson("http://api.demo-platform.example:80/member/investor/info/update", INVESTOR_INFO_UPDATE, params);
		showDialog("正在保存");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker results stop here, cancelled ones included, since the picker claims its request
		// codes whatever the result.
		if (photoPicker.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		// 编辑页面和地区页面都以 1 返回
		if (resultCode != 1 || data == null) {
			// RESULT_OK is -1, so a screen finishing with RESULT_OK instead of 1 is ignored here,
			// as is a cancel.
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		switch (requestCode) {
		case EDIT_NICKNAME:
			updateMember("nickName", data.getStringExtra("editInfo"));
			break;
		case EDIT_COMPANY:
			updateMember("company", data.getStringExtra("editInfo"));
			break;
		case EDIT_INTRODUCTION:
			params.put("introduction", data.getStringExtra("editInfo"));
			updateInvestor(params);
			break;
		case EDIT_IDCARD:
			// The edit screen's idCardFront and idCardBack are renamed to the server's idcardFront
			// and idcardBack.
			params.put("idcardFront", data.getStringExtra("idCardFront"));
			params.put("idcardBack", data.getStringExtra("idCardBack"));
			updateInvestor(params);
			break;
		case EDIT_AREA:
			ProjectAreaDO area = new ProjectAreaDO();
			area.setCityFirstId(data.getStringExtra("cityFirstId"));
			area.setCityFirstName(data.getStringExtra("cityFirstName"));
			area.setCitySecondId(data.getStringExtra("citySecondId"));
			area.setCitySecondName(data.getStringExtra("citySecondName"));
			// The whole area object is sent as one member field, both city levels together.
			updateMember("areaObject", area);
			break;
		}
	}

	/**
	 * 头像存到SD卡后上传
	 */
	@Override
	public void onPhoto(Bitmap photo, File file) {
		// The bitmap is not used; only the saved file is uploaded.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fileUpload", file);
		getHttpReq().POST("http://api.demo-platform.example:80/image/head/fileupload", IMAGE_HEAD, params);
		showDialog("正在保存图片");
	}

	@Override
	public void onSaveFailed() {
		CommonUtils.showToast(this, "保存图片失败");
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		switch (api_code) {
		case USER_INFO:
		case INVESTOR_INFO:
			CommonUtils.showToast(this, "加载数据失败");
			break;
		case IMAGE_HEAD:
			CommonUtils.showToast(this, "保存图片失败");
			break;
		case MEMBER_INFO_UPDATE:
		case INVESTOR_INFO_UPDATE:
			CommonUtils.showToast(this, "保存失败");
			break;
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		closeDialog();
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case USER_INFO:
				data.setMem(JSON.parseObject(rBean.getData(), MemberDO.class));
				dataBindAll();
				break;
			case INVESTOR_INFO:
				data.setInvestor(JSON.parseObject(rBean.getData(), InvestorHD.InvestorData.class));
				dataBindAll();
				break;
			case IMAGE_HEAD:
				ImageDO image = JSON.parseObject(rBean.getData(), ImageDO.class);
				// The returned path is saved through a member update, whose own success then
				// toasts and reloads.
				updateMember("headImage", image.getImageRelativePath());
				break;
			case MEMBER_INFO_UPDATE:
			case INVESTOR_INFO_UPDATE:
				CommonUtils.showToast(this, "保存成功");
				// Reloading pulls back the stored values, so the screen shows what the server
				// holds.
				load();
				break;
			}
		} else if (!(api_code == INVESTOR_INFO && rBean.getErr() == 404)) { // 404：还没有投资人信息
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}
}
