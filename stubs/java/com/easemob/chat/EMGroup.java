// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

/**
 * A group chat this device has joined; its user name is the group id, which is also the user name
 * of the group's conversation.
 */
public class EMGroup extends EMContact {

	public EMGroup(String groupId, String nick) {
		super(groupId, nick);
	}

	public String getGroupId() {
		return username;
	}
}
