package com.teldavik.android.main.fragment.adapter.hd;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.BadgeView;
import com.altevan.widget.TitleBar;

/**
 * Holder and data types for one conversation row shown by MsgAdapter: the holder maps the row's
 * views by id, and the data carries avatar, nickname, last message, counts, account name and group
 * flag. Only imgHead and nickName carry DataBind annotations. MsgAdapter's bindAfter reads the
 * remaining fields directly.
 */
public interface MsgAdapterHD {
	class MsgAdapterHolder implements IAvHolder {
		@Id(R.id.imgHead)
		public ImageView imgHead;
		@Id(R.id.tvNickName)
		public TextView tvNickName;
			@Id(R.id.rlJuBao)
		public RelativeLayout rlJuBao;
			@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.tvLastMsg)
		public TextView tvLastMsg;
		@Id(R.id.tvTime)
		public TextView tvTime;
		@Id(R.id.msgState)
		public ImageView msgState;
		/**
		 * A BadgeView that MsgAdapter fills with the unread count and hides when that count is
		 * zero.
		 */
		@Id(R.id.tvUnreadMsgCount)
		public BadgeView msgCount;
	}

	class MsgAdapterData implements IAvData {
		@DataBind(id = R.id.imgHead, dataType = DataType.IMG, loadingResId = R.drawable.default_avatar, failResId = R.drawable.default_avatar)
		private String imgHead;
		@DataBind(id = R.id.tvNickName)
		private String nickName;
		/**
		 * lastMessage
		 */
		private EMMessage lastMessage;
		/**
		 * unreadMsgCount 是否显示小红点
		 */
		private int unreadMsgCount;
		/**
		 * 总的消息数
		 */
		private int msgCount;
		/**
		 * 环信账号
		 */
		private String userName;
		
		/**
		 * Package-private, unlike the other fields, so code outside this package goes through
		 * isGroup() and setGroup().
		 */
		boolean isGroup;
		
		public String getImgHead() {
			return imgHead;
		}

		public void setImgHead(String imgHead) {
			this.imgHead = imgHead;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getNickName() {
			return nickName;
		}

		public void setLastMessage(EMMessage lastMessage) {
			this.lastMessage = lastMessage;
		}

		public EMMessage getLastMessage() {
			return lastMessage;
		}

		public void setUnreadMsgCount(int unreadMsgCount) {
			this.unreadMsgCount = unreadMsgCount;
		}

		public int getUnreadMsgCount() {
			return unreadMsgCount;
		}

		public void setMsgCount(int msgCount) {
			this.msgCount = msgCount;
		}

		public int getMsgCount() {
			return msgCount;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserName() {
			return userName;
		}

		public boolean isGroup() {
			return isGroup;
		}

		public void setGroup(boolean isGroup) {
			this.isGroup = isGroup;
		}
	}
}
