// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

/**
 * A text message of a conversation kept on this device.
 */
public class EMMessage {

	public enum Direct {
		SEND, RECEIVE
	}

	/**
	 * SUCCESS: the message is kept in its conversation; FAIL: it could not be stored.
	 */
	public enum Status {
		SUCCESS, FAIL
	}

	public Direct direct;
	public Status status;

	String to;
	String text;
	long msgTime;
	boolean unread;

	EMMessage() {
	}

	/**
	 * A text message from this user to a user name or group id; EMChatManager.sendMessage keeps it.
	 */
	public static EMMessage createTxtSendMessage(String text, String to) {
		EMMessage message = new EMMessage();
		message.direct = Direct.SEND;
		message.status = Status.FAIL;
		message.to = to;
		message.text = text;
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	/**
	 * Milliseconds since the epoch.
	 */
	public long getMsgTime() {
		return msgTime;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}
}
