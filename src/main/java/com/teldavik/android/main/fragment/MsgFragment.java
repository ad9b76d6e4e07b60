/*
 * Builds the message tab's conversation list from the chat SDK's local conversations, and rebuilds
 * it each time the fragment resumes. load() takes the non-empty conversations, newest first, and
 * pairs each one with the nickname and head image stored for that user name. When the name matches
 * a joined group's id, the group's name is shown instead. The rows go to the adapter in data. A
 * tap reads the same row back by position and opens the chat screen in group or single mode.
 */
package com.teldavik.android.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.activity.ChatActivity;
import com.teldavik.android.R;
import com.teldavik.android.db.UserInfoDao;
import com.teldavik.android.db.entity.UserInfo;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.main.fragment.adapter.hd.MsgAdapterHD;
import com.teldavik.android.main.fragment.hd.MsgHD;
import com.teldavik.android.report.ReportActivity;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息：会话列表
 */
@Layout(R.layout.fragment_msg)
public class MsgFragment extends BaseFragment<MsgHD.MsgHolder, MsgHD.MsgData, MainActivity> implements AdapterView.OnItemClickListener {

	/**
	 * Local lookup of the saved nickname and head image, keyed by the conversation's user name.
	 */
	private UserInfoDao userInfoDao = new UserInfoDao();

	@Override
	public void onCreate() {
		super.onCreate();
		// Row taps come back to onItemClick below, which opens the chat for that row.
		holder.lvMsg.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume lets unread counts and order pick up messages read or received
		// while another screen was in front.
		load();
	}

	/**
	 * Fills the list from the chat conversations, the latest message first; a member shows the
	 * nickname and head image saved for him, a group its name.
	 */
	@Override
	public void load() {
		List<EMConversation> conversations = conversationsNewestFirst();
		// Fetched once before the loop, so every conversation is matched against the same group
		// list.
		List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();
		List<MsgAdapterHD.MsgAdapterData> msgDatas = new ArrayList<MsgAdapterHD.MsgAdapterData>();
		for (EMConversation conversation : conversations) {
			MsgAdapterHD.MsgAdapterData msgData = new MsgAdapterHD.MsgAdapterData();
			msgData.setUserName(conversation.getUserName());
			msgData.setGroup(conversation.isGroup());
			msgData.setUnreadMsgCount(conversation.getUnreadMsgCount());
			msgData.setMsgCount(conversation.getMsgCount());
			msgData.setLastMessage(conversation.getLastMessage());
			UserInfo userInfo = userInfoDao.getUserInfo(conversation.getUserName());
			msgData.setNickName(userInfo.getNickName());
			msgData.setImgHead(userInfo.getHeadImg());
			// 群组显示群名称
			for (EMGroup group : groups) {
				// A conversation whose name equals a group id shows that group's name; without a
				// match the stored user nickname stays.
				if (group.getGroupId().equals(conversation.getUserName())) {
					msgData.setNickName(group.getNick());
				}
			}
			msgDatas.add(msgData);
		}
		// Row order here is the sorted conversation order, which onItemClick relies on when it
		// maps a position back to a row.
		data.msgAdapter.setDataList(msgDatas);
	}

	/**
	 * The chat conversations that hold messages, the latest message first (also listed by MsgListActivity).
	 */
	public static List<EMConversation> conversationsNewestFirst() {
		List<EMConversation> conversations = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			// Conversations without messages are left out, so each one sorted below has a last
			// message to take a time from.
			if (conversation.getMsgCount() != 0) {
				conversations.add(conversation);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation c1, EMConversation c2) {
				long t1 = c1.getLastMessage().getMsgTime();
				long t2 = c2.getLastMessage().getMsgTime();
				// Larger times sort first: for times 200 and 100 this returns -1, so the 200
				// conversation comes first. Comparing instead of subtracting keeps a long
				// difference from being cut to int.
				return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
			}
		});
		return conversations;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.rlJuBao) { // 举报
			Bundle bundle = new Bundle();
			bundle.putString("title", "举报");
			CommonUtils.openActivity(fa(), ReportActivity.class, bundle);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MsgAdapterHD.MsgAdapterData msgData = data.msgAdapter.getData(position);
		Intent intent = new Intent(fa(), ChatActivity.class);
		if (msgData.isGroup()) {
			// Group chats need both the chat type and groupId; single chats pass only userId.
			intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
			intent.putExtra("groupId", msgData.getUserName());
		} else {
			intent.putExtra("userId", msgData.getUserName());
		}
		startActivity(intent);
	}

	@Override
	public MsgHD.MsgData newData() {
		return new MsgHD.MsgData();
	}

	@Override
	public MsgHD.MsgHolder newHolder() {
		return new MsgHD.MsgHolder();
	}
}
