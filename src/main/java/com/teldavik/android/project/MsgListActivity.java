/*
 * Builds a list of chat targets and sends the current project as a text message to the one tapped.
 * load() first adds one row for each existing conversation, in the order
 * MsgFragment.conversationsNewestFirst returns them. Each of these rows is filled with the
 * nickname and head image saved locally for that user name. It then appends a bare row for each
 * joined group that has no conversation yet. onItemClick sends to the row's user name, so both
 * kinds of row carry one: a user name or a group id.
 */
package com.teldavik.android.project;

import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.teldavik.android.R;
import com.teldavik.android.db.UserInfoDao;
import com.teldavik.android.db.entity.UserInfo;
import com.teldavik.android.main.fragment.MsgFragment;
import com.teldavik.android.project.adapter.hd.MsgListAdapterHD;
import com.teldavik.android.project.hd.MsgListHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送给朋友：列出会话和群，点一个就把项目（extras projectId、projectName）作为文字消息发过去。
 */
@Layout(R.layout.activity_msglist)
public class MsgListActivity extends BaseActivity<MsgListHD.MsgListHolder, MsgListHD.MsgListData> implements AdapterView.OnItemClickListener {

	/**
	 * Both are read from the intent extras in onCreate before load runs; onItemClick builds the
	 * message text and the project link from them.
	 */
	private Long projectId;
	private String projectName;
	private UserInfoDao userInfoDao = new UserInfoDao();

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		// getSerializableExtra returns null when the extra is absent, so projectId is then null
		// rather than throwing here.
		projectId = (Long) getIntent().getSerializableExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		holder.lvMsgList.setOnItemClickListener(this);
		load();
	}

	/**
	 * 有消息的会话按最后一条消息时间倒序（会员显示保存的昵称和头像），后面是还没有会话的群。
	 */
	private void load() {
		List<EMConversation> conversations = MsgFragment.conversationsNewestFirst();
		List<MsgListAdapterHD.MsgListAdapterData> list = new ArrayList<MsgListAdapterHD.MsgListAdapterData>();
		List<String> userNames = new ArrayList<String>();
		for (EMConversation conversation : conversations) {
			MsgListAdapterHD.MsgListAdapterData msgData = new MsgListAdapterHD.MsgListAdapterData();
			msgData.setUserName(conversation.getUserName());
			UserInfo userInfo = userInfoDao.getUserInfo(conversation.getUserName());
			msgData.setNickName(userInfo.getNickName());
			msgData.setImgHead(userInfo.getHeadImg());
			list.add(msgData);
			userNames.add(conversation.getUserName());
		}
		for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
			// userNames holds the ids collected by the first loop, so a group that already has a
			// conversation appears once, at the conversation's position and with its details.
			// Group rows get no nickname or image.
			if (!userNames.contains(group.getGroupId())) {
				MsgListAdapterHD.MsgListAdapterData msgData = new MsgListAdapterHD.MsgListAdapterData();
				msgData.setUserName(group.getGroupId());
				list.add(msgData);
			}
		}
		data.msgListAdapter.setDataList(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MsgListAdapterHD.MsgListAdapterData msgData = data.msgListAdapter.getData(position);
		// The recipient is whatever user name the tapped row holds, so the same call serves a
		// person or a group id.
		EMMessage message = EMMessage.createTxtSendMessage("云帆众投上的（" + projectName + "）项目不错，分享给你看看，链接："
				+ "http://www.ventureapp.example/app/project/" + projectId + ".htm", msgData.getUserName());
		EMChatManager.getInstance().sendMessage(message);
		// The status is checked right after sendMessage returns. Only FAIL counts as a failure;
		// any other status shows success and closes the screen.
		if (message.status == EMMessage.Status.FAIL) {
			CommonUtils.showToast(this, "发送失败");
		} else {
			CommonUtils.showToast(this, "发送成功");
			finish();
		}
	}

	@Override
	public MsgListHD.MsgListData newData() {
		return new MsgListHD.MsgListData();
	}

	@Override
	public MsgListHD.MsgListHolder newHolder() {
		return new MsgListHD.MsgListHolder();
	}
}
