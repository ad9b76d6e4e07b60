// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The group chats this device has joined.
 */
public class EMGroupManager {

	private static final EMGroupManager INSTANCE = new EMGroupManager();

	private EMGroupManager() {
	}

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	public List<EMGroup> getAllGroups() {
		return new ArrayList<EMGroup>(ChatStore.get().groups);
	}

	/**
	 * Joins the group on this device (the server's member list is kept by the app's chatgroup
	 * requests); nothing changes when it is joined already.
	 */
	public EMGroup joinGroup(String groupId) {
		ChatStore store = ChatStore.get();
		EMGroup group = store.findGroup(groupId);
		if (group == null) {
			group = new EMGroup(groupId, null);
			store.groups.add(group);
			store.save();
		}
		return group;
	}
}
