/*
 * Walks a member through the investor application, one fragment per step in a single frame. There
 * are three steps for a qualified investor and five when the "sign" extra is "leader". The steps
 * advance by calling the open...Fragment methods, and every click other than the back button is
 * passed to the fragment showing. Entered values collect in this activity's data until doSubmit or
 * doSubmitLeader posts them. Photos for both ID card sides and the business card come through
 * PhotoPicker, and uploadNum records which slot a pick is for. That keeps the preview, the failure
 * reset and the stored path in the same place.
 */
package com.teldavik.android.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.entity.site.ImageDO;
import com.teldavik.android.my.fragment.InvestorBasicInfoFragment;
import com.teldavik.android.my.fragment.InvestorFiveFragment;
import com.teldavik.android.my.fragment.InvestorFourFragment;
import com.teldavik.android.my.fragment.InvestorIntentionFragment;
import com.teldavik.android.my.fragment.InvestorInvestmentFragment;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorData;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorHolder;
import com.teldavik.android.my.hd.CaseHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证合格投资人（三步）/ 申请领投人（五步）
 * 各步骤片段的点击由本页转交给当前片段，填写的内容都存在本页的 data 里
 */
@Layout(R.layout.activity_auth_investor)
public class AuthInvestorActivity extends BaseActivity<AuthInvestorHolder, AuthInvestorData> implements HttpCallback,
		PhotoPicker.Callback {
	/**
	 * Api codes tagging each request, so the shared HTTP callbacks can tell the replies apart.
	 */
	private static final int IMAGE_MEMBER = 20;
	private static final int INVESTOR_ADD = 30;
	private static final int LEADINVESTOR_ADD = 31;

	/**
	 * Any value other than "leader", null included, gives the three-step form.
	 */
	String sign; // investor 合格投资人，leader 领投人
	String realName; // 真实姓名
	/**
	 * 正在上传的图片：1 身份证正面，2 身份证反面，3 名片
	 */
	private int uploadNum = 0;
	/**
	 * Step one, held so photo previews and failure resets can reach its image views.
	 */
	private InvestorBasicInfoFragment basicInfoFragment;
	/**
	 * Works only because onActivityResult below forwards every result to it.
	 */
	private PhotoPicker photoPicker = new PhotoPicker(this, this);

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		// Submits and image uploads share this request object, so every reply arrives in this
		// activity's callbacks.
		getHttpReq().setHttpCallback(this);
		this.sign = getIntent().getStringExtra("sign");
		this.realName = getIntent().getStringExtra("realName");
		// 合格投资人只有前三步
		if (!"leader".equals(sign)) {
			holder.tvfour.setVisibility(View.GONE);
			holder.tvfive.setVisibility(View.GONE);
		}
		basicInfoFragment = new InvestorBasicInfoFragment();
		basicInfoFragment.setRealName(realName);
		openStep(basicInfoFragment, holder.tvFirst);
	}

	@Override
	public AuthInvestorData newData() {
		return new AuthInvestorData();
	}

	@Override
	public AuthInvestorHolder newHolder() {
		return new AuthInvestorHolder();
	}

	/**
	 * 打开一个步骤，并标出当前步骤
	 */
	private void openStep(Fragment fragment, TextView step) {
		// All five labels are recolored, the hidden fourth and fifth included, so only the label
		// passed in is orange. Example: openThirdFragment leaves tvThird orange and the other four
		// gray.
		TextView[] steps = { holder.tvFirst, holder.tvSecond, holder.tvThird, holder.tvfour, holder.tvfive };
		for (TextView tv : steps) {
			tv.setTextColor(getResources().getColor(tv == step ? R.color.orange : R.color.gray));
		}
		openFragment(R.id.authInvestorFrame, fragment);
	}

	public void openSecondFragment() {
		openStep(new InvestorInvestmentFragment(), holder.tvSecond);
	}

	public void openThirdFragment() {
		InvestorIntentionFragment fragment = new InvestorIntentionFragment();
		// Only the third step receives the sign.
		fragment.setSign(sign);
		openStep(fragment, holder.tvThird);
	}

	public void openFourFragment() {
		openStep(new InvestorFourFragment(), holder.tvfour);
	}

	public void openFiveFragment() {
		openStep(new InvestorFiveFragment(), holder.tvfive);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The back button gets only the base handling and is not forwarded to the step fragment.
		case R.id.btnLeft:
			break;
		default:
			curFragment.onClick(v);
			break;
		}
	}

	/**
	 * 合格投资人认证
	 */
	public void doSubmit() {
		submit("http://api.demo-platform.example:80/member/investor/add", INVESTOR_ADD);
	}

	/**
	 * 申请成为领投人
	 */
	public void doSubmitLeader() {
		submit("http://api.demo-platform.example:80/member/leadinvestor/add", LEADINVESTOR_ADD);
	}

	/**
	 * Offline, only a toast is shown and nothing is posted. Online, every field is read from data.
	 * Fields the three-step form never asks for still go in with whatever data holds.
	 */
	private void submit(String url, int apiCode) {
		if (NetworkUtil.isConnect(this)) {
			AuthInvestorData d = getData();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("memberId", AppUtils.getMemberId(this));
			params.put("realName", d.getRealName());
			params.put("myinfo", d.getMyinfo());
			params.put("idcardFront", d.getIdcardFront());
			params.put("idcardBack", d.getIdcardBack());
			params.put("titleCard", d.getTitleCard());
			params.put("experience", d.getExperience());
			params.put("direction", d.getDirection());
			params.put("number", d.getNumber());
			params.put("money", d.getMoney());
			params.put("carry", d.getCarry());
			params.put("workyear", d.getWorkyear());
			params.put("successcase", d.getSuccesscase());
			params.put("multiple", d.getMultiple());
			params.put("introduction", d.getIntroduction());
			// The case list key is left out entirely when no cases were entered; each case is
			// reduced to its name and type.
			if (d.getInvestmentCaseList() != null) {
				List<Map<String, Object>> cases = new ArrayList<Map<String, Object>>();
				for (CaseHD.CaseData c : d.getInvestmentCaseList()) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("caseName", c.getCaseName());
					m.put("caseType", c.getCaseType());
					cases.add(m);
				}
				params.put("investmentCaseList", cases);
			}
			getHttpReq().postJson(url, apiCode, params);
			// The dialog stays up until httpSuccess or httpFailure closes it.
			showDialog("正在提交");
		} else {
			CommonUtils.showToast(this, "网络链接失败，请检查你的网络设置");
		}
	}

	/**
	 * 上传图片：1 身份证正面，2 身份证反面，3 名片
	 */
	public void showActionSheet(int num) {
		// Set before the picker opens. The pick that follows is routed by this value through
		// onPhoto, uploadFailed and httpSuccess, so it must not change until the upload's reply
		// arrives.
		uploadNum = num;
		photoPicker.showActionSheet();
	}

	/**
	 * 显示裁剪后的图片，上传
	 */
	@Override
	public void onPhoto(Bitmap photo, File file) {
		AuthInvestorHolder h = basicInfoFragment.getHolder();
		// 1 is the front, 2 the back, and any other value the business card. Example: uploadNum 2
		// shows the picture in ivBackID and hides the tvBackID prompt.
		ImageView iv = uploadNum == 1 ? h.ivFontID : uploadNum == 2 ? h.ivBackID : h.ivCard;
		TextView tv = uploadNum == 1 ? h.tvFontID : uploadNum == 2 ? h.tvBackID : h.tvCard;
		// The preview appears before the upload finishes; uploadFailed hides it again if the
		// upload fails.
		iv.setImageBitmap(photo);
		iv.setVisibility(View.VISIBLE);
		tv.setVisibility(View.GONE);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fileUpload", file);
		getHttpReq().POST("http://api.service.example:80/image/member/fileupload", IMAGE_MEMBER, params);
		showDialog("正在保存图片");
	}

	@Override
	public void onSaveFailed() {
		uploadFailed();
	}

	/**
	 * 上传失败：收起图片，显示上传说明
	 */
	private void uploadFailed() {
		// uploadNum 0, when no slot was ever chosen, hides nothing and only shows the toast.
		switch (uploadNum) {
		case 1:
			basicInfoFragment.hideFontImage();
			break;
		case 2:
			basicInfoFragment.hideBackImage();
			break;
		case 3:
			basicInfoFragment.hideCardImage();
			break;
		}
		CommonUtils.showToast(this, "保存图片失败");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker's return value is not checked, so super runs for every request code, the
		// picker's own included.
		photoPicker.onActivityResult(requestCode, resultCode, data);
		// 片段发起的请求（选择经验、方向、案例等）由父类转给片段
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		// A failed image upload rolls back the preview; a failed submit only toasts and leaves the
		// form as filled.
		switch (api_code) {
		case IMAGE_MEMBER:
			uploadFailed();
			break;
		case INVESTOR_ADD:
		case LEADINVESTOR_ADD:
			CommonUtils.showToast(this, "提交失败，请稍后重试");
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
		// err 0 means success. Otherwise an image reply resets the preview and any other reply
		// shows the server's message.
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case IMAGE_MEMBER:
				// Only the relative path is stored. uploadNum picks the field the same way onPhoto
				// picked the preview: 1 front, 2 back, otherwise card.
				ImageDO image = JSON.parseObject(rBean.getData(), ImageDO.class);
				String path = image.getImageRelativePath();
				if (uploadNum == 1) {
					getData().setIdcardFront(path);
				} else if (uploadNum == 2) {
					getData().setIdcardBack(path);
				} else {
					getData().setTitleCard(path);
				}
				CommonUtils.showToast(this, "保存图片成功");
				break;
			case INVESTOR_ADD:
			case LEADINVESTOR_ADD:
				CommonUtils.showToast(this, "提交成功，请等待审核");
				// 认证须知页面见到 result 后一起关闭
				Intent intent = new Intent();
				intent.putExtra("result", "result");
				setResult(1, intent);
				finish();
				break;
			}
		} else if (api_code == IMAGE_MEMBER) {
			uploadFailed();
		} else {
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}
}
