// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls): the chat screen.
package com.easemob.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;
import com.altevan.widget.TitleBar;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.teldavik.android.R;

import java.util.Date;

/**
 * 聊天：一个会话的消息，输入文字发送到该会话。Extras: userId for a single chat, or chatType 2 with
 * groupId for a group chat (the group is joined on this device; the title is its name).
 */
@Layout(R.layout.mayi_activity_chat)
public class ChatActivity extends BaseActivity<ChatActivity.ChatHolder, Object> {

	public static final int CHATTYPE_GROUP = 2;

	public static class ChatHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.lvChatMsg)
		public ListView lvChatMsg;
		@Id(R.id.edtChatMsg)
		public EditText edtChatMsg;
		@Id(R.id.btnChatSend)
		public Button btnChatSend;
	}

	private String toChatUsername;
	private EMConversation conversation;
	private ArrayAdapter<String> msgAdapter;

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		if (getIntent().getIntExtra("chatType", 1) == CHATTYPE_GROUP) {
			toChatUsername = getIntent().getStringExtra("groupId");
			String groupName = EMGroupManager.getInstance().joinGroup(toChatUsername).getNick();
			holder.titleBar.setTitle(groupName != null ? groupName : toChatUsername);
		} else {
			toChatUsername = getIntent().getStringExtra("userId");
			holder.titleBar.setTitle(toChatUsername);
		}
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.markAllMessagesAsRead();
		msgAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		holder.lvChatMsg.setAdapter(msgAdapter);
		showMessages();
	}

	private void showMessages() {
		msgAdapter.clear();
		for (EMMessage message : conversation.getAllMessages()) {
			String state = message.status == EMMessage.Status.FAIL ? "（发送失败）" : "";
			msgAdapter.add(DateUtils.getTimestampString(new Date(message.getMsgTime())) + state + "\n" + message.getText());
		}
		holder.lvChatMsg.setSelection(msgAdapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnChatSend:
			String text = holder.edtChatMsg.getText().toString();
			if (TextUtils.isEmpty(text.trim())) {
				CommonUtils.showToast(this, "请输入消息内容");
				break;
			}
			// In this stub sendMessage only adds the message to the conversation stored on this
			// device and marks it SUCCESS or FAIL by whether that write worked, unlike the Easemob
			// SDK, which sends the message to the recipient through the chat server.
			EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
			holder.edtChatMsg.setText("");
			showMessages();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public ChatHolder newHolder() {
		return new ChatHolder();
	}

	@Override
	public Object newData() {
		return null;
	}
}
