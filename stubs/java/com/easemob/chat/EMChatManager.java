// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The conversations of this device, by user name (a group's conversation by its group id).
 */
public class EMChatManager {

	private static final EMChatManager INSTANCE = new EMChatManager();

	private EMChatManager() {
	}

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The conversation with this user or group, made empty when there is none yet; it is a group
	 * conversation when a joined group has this id.
	 */
	public EMConversation getConversation(String username) {
		ChatStore store = ChatStore.get();
		EMConversation conversation = store.conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username, store.findGroup(username) != null);
			store.conversations.put(username, conversation);
		}
		return conversation;
	}

	public Map<String, EMConversation> getAllConversations() {
		return new LinkedHashMap<String, EMConversation>(ChatStore.get().conversations);
	}

	/**
	 * Unread messages over all conversations.
	 */
	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : ChatStore.get().conversations.values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/**
	 * Adds the message to the conversation it is addressed to and stores it; its status says
	 * whether it was stored.
	 */
	public void sendMessage(EMMessage message) {
		ChatStore store = ChatStore.get();
		getConversation(message.getTo()).messages.add(message);
		message.status = EMMessage.Status.SUCCESS;
		if (!store.save()) {
			message.status = EMMessage.Status.FAIL;
		}
	}
}
