// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altevan.Application;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The joined groups and the conversations with their messages, held in memory and kept as JSON in
 * the app's SharedPreferences. Loaded again when the running application changes.
 */
final class ChatStore {

	private static final String PREFS_NAME = "easemob_chat";
	private static final String KEY_GROUPS = "groups";
	private static final String KEY_CONVERSATIONS = "conversations";

	private static ChatStore instance;

	private final Context context;
	final List<EMGroup> groups = new ArrayList<EMGroup>();
	final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

	private ChatStore(Context context) {
		this.context = context;
	}

	static synchronized ChatStore get() {
		Context app = Application.getInstance();
		if (instance == null || instance.context != app) {
			instance = new ChatStore(app);
			instance.load();
		}
		return instance;
	}

	EMGroup findGroup(String groupId) {
		for (EMGroup group : groups) {
			if (group.getGroupId().equals(groupId)) {
				return group;
			}
		}
		return null;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private void load() {
		SharedPreferences prefs = prefs();
		JSONArray groupArray = JSON.parseArray(prefs.getString(KEY_GROUPS, "[]"));
		for (int i = 0; i < groupArray.size(); i++) {
			JSONObject g = groupArray.getJSONObject(i);
			groups.add(new EMGroup(g.getString("groupId"), g.getString("groupName")));
		}
		JSONArray convArray = JSON.parseArray(prefs.getString(KEY_CONVERSATIONS, "[]"));
		for (int i = 0; i < convArray.size(); i++) {
			JSONObject c = convArray.getJSONObject(i);
			EMConversation conversation = new EMConversation(c.getString("userName"), c.getBooleanValue("group"));
			JSONArray msgArray = c.getJSONArray("messages");
			for (int j = 0; j < msgArray.size(); j++) {
				JSONObject m = msgArray.getJSONObject(j);
				EMMessage message = new EMMessage();
				message.to = conversation.getUserName();
				message.text = m.getString("text");
				message.msgTime = m.getLongValue("msgTime");
				message.direct = EMMessage.Direct.valueOf(m.getString("direct"));
				message.status = EMMessage.Status.valueOf(m.getString("status"));
				message.unread = m.getBooleanValue("unread");
				conversation.messages.add(message);
			}
			conversations.put(conversation.getUserName(), conversation);
		}
	}

	/**
	 * Writes everything; false when the preferences could not be written.
	 */
	boolean save() {
		JSONArray groupArray = new JSONArray();
		for (EMGroup group : groups) {
			JSONObject g = new JSONObject();
			g.put("groupId", group.getGroupId());
			g.put("groupName", group.getNick());
			groupArray.add(g);
		}
		JSONArray convArray = new JSONArray();
		for (EMConversation conversation : conversations.values()) {
			JSONArray msgArray = new JSONArray();
			for (EMMessage message : conversation.messages) {
				JSONObject m = new JSONObject();
				m.put("text", message.text);
				m.put("msgTime", message.msgTime);
				m.put("direct", message.direct.name());
				m.put("status", message.status.name());
				m.put("unread", message.unread);
				msgArray.add(m);
			}
			JSONObject c = new JSONObject();
			c.put("userName", conversation.getUserName());
			c.put("group", conversation.isGroup());
			c.put("messages", msgArray);
			convArray.add(c);
		}
		return prefs().edit().putString(KEY_GROUPS, groupArray.toJSONString())
				.putString(KEY_CONVERSATIONS, convArray.toJSONString()).commit();
	}
}
