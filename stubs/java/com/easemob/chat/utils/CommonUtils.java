// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;

/**
 * Chat helpers for the conversation list.
 */
public class CommonUtils {

	/**
	 * The line shown for a message in the conversation list: its text (all messages are text).
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		return message.getText();
	}
}
