// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, or in one group (then the user name is the group id).
 */
public class EMConversation {

	private final String userName;
	private final boolean group;
	final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName, boolean group) {
		this.userName = userName;
		this.group = group;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return group;
	}

	public int getMsgCount() {
		return messages.size();
	}

	/**
	 * Received messages not yet read.
	 */
	public int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.direct == EMMessage.Direct.RECEIVE && message.unread) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The newest message, null when there is none.
	 */
	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/**
	 * Oldest first.
	 */
	public List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public void markAllMessagesAsRead() {
		boolean changed = false;
		for (EMMessage message : messages) {
			if (message.unread) {
				message.unread = false;
				changed = true;
			}
		}
		if (changed) {
			ChatStore.get().save();
		}
	}
}
