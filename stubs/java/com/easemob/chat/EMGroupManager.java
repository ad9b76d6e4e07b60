// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
	 * Joins the group on this device, with the name the chat service gives it (the server's member
	 * list is kept by the app's chatgroup requests); nothing changes when it is joined already.
	 */
	public EMGroup joinGroup(String groupId) {
		ChatStore store = ChatStore.get();
		EMGroup group = store.findGroup(groupId);
		if (group == null) {
			group = new EMGroup(groupId, groupName(groupId));
			store.groups.add(group);
			store.save();
		}
		return group;
	}

	/**
	 * The group's name from the chat service (the stand-in server's easemob/chatgroup); null when
	 * it cannot be had.
	 */
	private static String groupName(String groupId) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://chat.easemob.example/easemob/chatgroup?chatgroupId="
					+ URLEncoder.encode(groupId, "UTF-8")).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try (InputStream in = conn.getInputStream()) {
				JSONObject group = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
				return group == null ? null : group.getString("chatGroupName");
			}
		} catch (Exception e) {
			return null;
		}
	}
}
