/*
 * Holds the view holder and the row data for a message list row, both built on the avlib IAvHolder
 * and IAvData interfaces. The holder's Id annotations tie its fields to layout views, and the data
 * class's DataBind annotations name which of those views its fields feed, so the two must share
 * view ids. Only the head image and nickname carry DataBind; the other data fields are plain state
 * read through accessors.
 */
package com.teldavik.android.project.adapter.hd;

import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

public interface MsgListAdapterHD {
	public class MsgListAdapterHolder implements IAvHolder {
		@Id(R.id.imgHead)
		public ImageView imgHead;
		@Id(R.id.tvNickName)
		public TextView tvNickName;
		/**
		 * tvTime has no DataBind field in MsgListAdapterData, so nothing in this file supplies its
		 * text.
		 */
		@Id(R.id.tvTime)
		public TextView tvTime;
	}

	public static class MsgListAdapterData implements IAvData {
		/**
		 * The string is bound as an image, with the same default avatar drawable shown while
		 * loading and on failure.
		 */
		@DataBind(id = R.id.imgHead, dataType = DataType.IMG, loadingResId = R.drawable.avator_default1, failResId = R.drawable.avator_default1)
		private String imgHead;
		@DataBind(id = R.id.tvNickName)
		private String nickName;

		private String userName;
		boolean isGroup;
		private EMMessage lastMessage;
		private int unreadMsgCount;
		private int msgCount;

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
