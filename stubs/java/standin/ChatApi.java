// Stand-in for the app's API server (a replacement written from the app's calls): a project's chat groups.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.ApiServer.Handler;
import standin.ApiServer.Reply;
import standin.ApiServer.Req;

/**
 * chat/chatgroup/...: each project has chat groups (ChatGroupHD.ChatGroupData; chatgroupType 1
 * 融资讨论, 2 股东讨论) whose "chatgroupId" is the group's id in the chat service; requests name a
 * group by that chatgroupId. "members" holds the member ids; "blacklist" is a comma-separated
 * list of member ids kept out.
 */
class ChatApi {

	static void register(Map<String, Handler> routes, final Store s) {
		routes.put("chat/chatgroup/find", req -> find(s, req));
		routes.put("chat/chatgroup/addmember", req -> addMember(s, req));
		routes.put("chat/chatgroup/delmember", req -> delMember(s, req));
		routes.put("chat/chatgroup/findgroupmember", req -> groupMembers(s, req));
		routes.put("easemob/chatgroup", req -> chatServiceGroup(s, req));
	}

	private static JSONArray members(JSONObject g) {
		JSONArray a = g.getJSONArray("members");
		if (a == null) {
			a = new JSONArray();
			g.put("members", a);
		}
		return a;
	}

	private static int indexOf(JSONArray members, Long memberId) {
		for (int i = 0; i < members.size(); i++) {
			if (Store.same(members.get(i), memberId)) {
				return i;
			}
		}
		return -1;
	}

	/** All the project's groups. */
	private static Reply find(Store s, Req req) {
		if (s.byId("projects", req.lng("projectId")) == null) {
			return Reply.err(404, "项目不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : s.where("chatGroups", "projectId", req.lng("projectId"))) {
			rows.add(Store.copy(g));
		}
		return Reply.ok(ApiServer.array(rows));
	}

	private static JSONObject group(Store s, Req req) {
		return req.str("chatgroupId") == null ? null : s.first("chatGroups", "chatgroupId", req.str("chatgroupId"));
	}

	private static Reply addMember(Store s, Req req) {
		JSONObject g = group(s, req);
		if (g == null) {
			return Reply.err(404, "群组不存在");
		}
		JSONObject m = s.byId("members", req.lng("memberId"));
		if (m == null) {
			return Reply.err(404, "会员不存在");
		}
		JSONArray members = members(g);
		if (indexOf(members, m.getLong("id")) < 0) {
			String blacklist = g.getString("blacklist");
			if (blacklist != null && Arrays.asList(blacklist.split("\\s*,\\s*")).contains(m.getLong("id").toString())) {
				return Reply.err(1, "您已被禁止加入该群");
			}
			if (members.size() >= Store.toLong(g.get("maxusers"), Long.MAX_VALUE)) {
				return Reply.err(1, "群成员已满");
			}
			members.add(m.getLong("id"));
		}
		return Reply.ok(Store.copy(g), "已加入群组");
	}

	private static Reply delMember(Store s, Req req) {
		JSONObject g = group(s, req);
		if (g == null) {
			return Reply.err(404, "群组不存在");
		}
		int i = indexOf(members(g), req.lng("memberId"));
		if (i < 0) {
			return Reply.err(1, "该会员不在群中");
		}
		members(g).remove(i);
		return Reply.ok(Store.copy(g), "已移出群组");
	}

	/** The group's members: id (member id), nickName, realName, headImage, company, position, classType. */
	private static Reply groupMembers(Store s, Req req) {
		JSONObject g = group(s, req);
		if (g == null) {
			return Reply.err(404, "群组不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object id : members(g)) {
			JSONObject m = s.byId("members", Store.toLong(id));
			if (m == null) {
				continue;
			}
			JSONObject v = MemberApi.view(m);
			JSONObject r = new JSONObject(true);
			for (String k : new String[] { "id", "nickName", "realName", "headImage", "company", "position", "classType" }) {
				if (v.get(k) != null) {
					r.put(k, v.get(k));
				}
			}
			rows.add(r);
		}
		return Reply.ok(ApiServer.array(rows));
	}

	/** The chat service's own look-up of a group; the chat replacement asks it for the name of a group it joins. */
	private static Reply chatServiceGroup(Store s, Req req) {
		JSONObject g = group(s, req);
		return g == null ? Reply.err(404, "群组不存在") : Reply.ok(Store.copy(g));
	}
}
