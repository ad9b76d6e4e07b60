/*
 * Loads one member's profile by posting StaticData.investID to the investor info endpoint, and
 * shows panels based on the signed-in user's class and enterpriser types. onCreate registers the
 * click listeners and the HTTP callback before posting. handMemberInfo then sets panel visibility
 * right away, while the reply arrives later through httpSuccess or httpFailure. On success the
 * reply is parsed into data, stored as a UserInfo through the DAO, bound to the views, and
 * handInfoData fills the role tags and investment cases. Clicks open the investor notice screen,
 * show a dialog, or open a chat keyed by "teldavik_" plus the member id.
 */
package com.teldavik.android.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.activity.ChatActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.db.UserInfoDao;
import com.teldavik.android.db.entity.UserInfo;
import com.teldavik.android.invest.adapter.hd.InvestmentCaseObjectHD;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the profile of the member in StaticData.investID. The INVESTOR_INFO api code links the post
 * to the success and failure handlers.
 */
@Layout(R.layout.activity_view_mine_info)
public class ViewMineInfoActivity extends BaseActivity<InvestorHD.InvestorHolder, InvestorHD.InvestorData> implements HttpCallback {

	/**
	 * Shared by every click on the investor link; putString overwrites the "sign" key each time.
	 */
	Bundle bundle = new Bundle();
	UserInfoDao userInfoDao = new UserInfoDao();
	/**
	 * One instance is reused across replies, so a later reply with an empty head image keeps the
	 * head image URL set by an earlier one.
	 */
	UserInfo userInfo=new UserInfo();
	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		holder.tvAuthenticationInvester.setOnClickListener(this);
		holder.tvAuthenticationChuangye.setOnClickListener(this);
		// 加上 HttpCallback 事件
		getHttpReq().setHttpCallback(this);
		// Runs after the callback is registered, so the INVESTOR_INFO reply reaches httpSuccess or
		// httpFailure.
		loadMemberInfo();
		handMemberInfo();

	}

	private void handMemberInfo() {
		// Class type 2 or 4, or enterpriser type 3, sees the member details; any other user sees
		// the authentication prompt instead.
		if (2 == AppUtils.getClassType(this) || 4 == AppUtils.getClassType(this) || 3 == AppUtils.getEnterpriserType(this)) {
			// When the signed-in member is the one being viewed, the chat button is hidden.
			if(AppUtils.getMemberId(this).equals(StaticData.investID)){
			     holder.btnStartChat.setVisibility(View.GONE);
			}else{
			    holder.btnStartChat.setVisibility(View.VISIBLE);
			}
			holder.llMemberInfo.setVisibility(View.VISIBLE);
			holder.llAuthentication.setVisibility(View.GONE);

		} else {
			holder.llAuthentication.setVisibility(View.VISIBLE);
			holder.btnStartChat.setVisibility(View.GONE);
			holder.llMemberInfo.setVisibility(View.GONE);
		}

	}

	public void loadMemberInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		System.out.println("--------------investID" + StaticData.investID);
		// The server identifies the member by the "memberId" key.
		params.put("memberId", StaticData.investID);
		getHttpReq().postJson("http://api.app.example:80/member/investor/info", APIs.API_CODE.INVESTOR_INFO, params);
	}

	@Override
	public InvestorHD.InvestorData newData() {
		return new InvestorHD.InvestorData();
	}

	@Override
	public InvestorHD.InvestorHolder newHolder() {
		return new InvestorHD.InvestorHolder();
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		switch (api_code) {
		case APIs.API_CODE.INVESTOR_INFO:
			// A failed profile request hides the investing section.
			holder.llInvestView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		// Replies with a nonzero err are ignored, so the views keep their current state.
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.INVESTOR_INFO:
				// Replaces the activity's data, which the chat button and handInfoData read
				// afterwards.
				data = JSON.parseObject(rBean.getData(), InvestorHD.InvestorData.class);
			     
				userInfo.setNickName(data.getNickName());
				if(!TextUtils.isEmpty(data.getHeadImage())){
				   // The server returns a relative path, which is joined to the file host.
				   userInfo.setHeadImg("http://file.app.example/"+data.getHeadImage());
				}
			    userInfo.setRealName(data.getRealName());
			    // Uses the same "teldavik_" prefix that the chat button uses, so the stored user
			    // matches the chat user name.
			    userInfo.setUserName("teldavik_"+data.getMemberId());
				userInfoDao.addUserInfo(userInfo);
				dataBindAll();
				// Runs after dataBindAll because it reads the data that was just parsed.
				handInfoData();
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tvAuthenticationInvester:
			bundle.putString("sign", "investor");
			CommonUtils.openActivity(this, NoticActivity.class, bundle);
			break;
		case R.id.tvAuthenticationChuangye:
			 AlertDialog.Builder ad = DialogUtil.getAlertBuilder(this);
	         ad.setMessage("请登录星河网页版创建项目\n地址：www.app.example");
			 DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case AlertDialog.BUTTON_POSITIVE:
						
						break;
					default:
						break;
					}
				}
			 };
	         ad.setNegativeButton("关闭", listener);
	         ad.show();
			break;
		case R.id.btnStartChat:
			// Before the reply arrives, data holds no member id, so the toast is shown instead of
			// a chat.
			if(data!=null&&data.getMemberId()!=null){
				String username = "teldavik_"+data.getMemberId();
				EMConversation conversation = EMChatManager.getInstance().getConversation(username);
				Intent intent = new Intent(this, ChatActivity.class);
				 // Group conversations pass a group id, and single chats pass a user id.
				 if (conversation.isGroup()) {
					 intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
					 intent.putExtra("groupId", conversation.getUserName());
				} else {
					intent.putExtra("userId", conversation.getUserName());
				}
				 startActivity(intent);
			}else{
				CommonUtils.showToast(this, "该用户信息出错", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}

	}

	public void handInfoData() {
		holder.tvInfoCity.setText(data.getCity());
		holder.tvInfoCompany.setText(data.getCompany());

		// Role tags: types 2 and 3 show investor and founder, types 4 and 3 add leader, and types
		// 1 and 3 show founder only and hide the investing section.
		if (data.getClassType() != null) {
			if (data.getClassType() == 2 && data.getEnterpriserType() == 3) {
				holder.tvInvestor.setVisibility(View.VISIBLE);
				holder.tvChuangye.setVisibility(View.VISIBLE);

			} else if (data.getClassType() == 4 && data.getEnterpriserType() == 3) {
				holder.tvLeader.setVisibility(View.VISIBLE);
				holder.tvInvestor.setVisibility(View.VISIBLE);
				holder.tvChuangye.setVisibility(View.VISIBLE);
			} else if (data.getClassType() == 1 && data.getEnterpriserType() == 3) {
				holder.tvChuangye.setVisibility(View.VISIBLE);
				holder.llInvestView.setVisibility(View.GONE);
			}
		}
		// Only cases with a non-empty name are counted and listed.
		int caseNum = 0;
		String investCasesString = "";
		if (data.getInvestmentCaseList() != null && data.getInvestmentCaseList().size() > 0) {
			for (int i = 0; i < data.getInvestmentCaseList().size(); i++) {
				InvestmentCaseObjectHD.InvestmentCaseObjectData investCase = data.getInvestmentCaseList().get(i);
				if (investCase.getCaseName() != null && !"".equals(investCase.getCaseName())) {
					// A newline follows every entry except the one at the last index; names "A",
					// "" and "B" give "A\nB" with a count of 2.
					if (i < data.getInvestmentCaseList().size()-1) {
						investCasesString += investCase.getCaseName()+"\n";
					} else {
						investCasesString += investCase.getCaseName();
					}
					caseNum++;
				}
			}
			// tvNumber is left unchanged when the case list is null or empty.
			holder.tvNumber.setText(String.valueOf(caseNum));
		}

		holder.tvInvestmentCases.setText(investCasesString);

	}
}
