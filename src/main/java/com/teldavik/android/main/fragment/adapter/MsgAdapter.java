/*
 * Binds conversation rows with a nickname or user name, a fixed avatar for groups or the admin
 * account, an unread badge, the last message digest with its time, and a failed-send marker.
 * Tapping the avatar opens group details with the group id in a bundle. For ordinary members it
 * writes the member id into the shared StaticData.investID field and then opens their profile, so
 * that field must be set before the activity starts.
 */
package com.teldavik.android.main.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.activity.MayiGroupDetailsActivity;
import com.easemob.chat.utils.CommonUtils;
import com.easemob.chat.utils.SmileUtils;
import com.easemob.util.DateUtils;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.adapter.hd.MsgAdapterHD;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

import java.util.Date;

@Layout(R.layout.item_msg)
public class MsgAdapter extends AvAdapter<MsgAdapterHD.MsgAdapterHolder, MsgAdapterHD.MsgAdapterData> {

	@Override
	public MsgAdapterHD.MsgAdapterHolder newHolder() {
		return new MsgAdapterHD.MsgAdapterHolder();
	}

	@Override
	public void bindAfter(final MsgAdapterHD.MsgAdapterHolder hd, final MsgAdapterHD.MsgAdapterData data, int position) {
		// A non-empty nickname wins; otherwise the raw user name is shown.
		String username = data.getUserName();
		if (!TextUtils.isEmpty(data.getNickName()))
				hd.tvNickName.setText(data.getNickName());
		else
				hd.tvNickName.setText(username);
		// This method sets a fixed avatar only for groups and for the admin account; other rows
		// get no image from it.
		if (data.isGroup()) {
			hd.imgHead.setImageResource(R.drawable.icon_qun);
		} else {
			// 正常的item
			/**
			 * 管理员账号显示管理员头像
			 */
			if ("mayiangelmanager".equalsIgnoreCase(data.getUserName())) {
				hd.imgHead.setImageResource(R.drawable.icon_admin);
			}
		}

		if (data.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			hd.msgCount.setText(String.valueOf(data.getUnreadMsgCount()));
			hd.msgCount.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
			// when the count drops to zero.
			hd.msgCount.setVisibility(View.INVISIBLE);
		}
		
		Context context = hd.tvLastMsg.getContext();
		// A message count of zero means there is no last message to read, so the text, time and
		// failure marker are cleared instead.
		if (data.getMsgCount() != 0) {
			// 把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = data.getLastMessage();
			hd.tvLastMsg.setText(SmileUtils.getSmiledText(context, CommonUtils.getMessageDigest(lastMessage, context)),
					TextView.BufferType.SPANNABLE);

			hd.tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			// The warning icon appears only for an outgoing message whose send failed.
			if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
				hd.msgState.setVisibility(View.VISIBLE);
			} else {
				hd.msgState.setVisibility(View.GONE);
			}

		} else {
			hd.tvLastMsg.setText("");
			hd.tvTime.setText("");
			hd.msgState.setVisibility(View.GONE);
		}

		hd.imgHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// For group rows the user name is the group id, passed under "groupId"; tapping
				// the admin account's avatar does nothing.
				if(data.isGroup()){
					Bundle bundle = new Bundle();
					bundle.putString("groupId", data.getUserName());
					com.altevan.util.CommonUtils.openActivity(view.getContext(), MayiGroupDetailsActivity.class, bundle);
				} else if (!"mayiangelmanager".equalsIgnoreCase(data.getUserName())) {
					// The admin account has no member profile. Other user names are the nine-character
					// prefix "teldavik_" and the member id: "teldavik_42" gives investID 42.
					StaticData.investID = Long.parseLong(data.getUserName().substring(9));
					com.altevan.util.CommonUtils.openActivity(view.getContext(), ViewMineInfoActivity.class);
				}
			}
		});
	}
}
