// Stand-in for the app's API server (a replacement written from the app's calls): projects and investments.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.ApiServer.Handler;
import standin.ApiServer.Reply;
import standin.ApiServer.Req;

/**
 * project/..., member/project/investor. A project's "money" and "investor" in data.json are what
 * it raised from people outside the seeded members; replies add the stored investments (types 1
 * and 3) to them. All money is in 元: the app divides ProjectData's money, targetInvestment and
 * leastInvestment by 10000 itself.
 * Investment types: 1 follow-investor, 2 lead application, 3 leader. payStatus: 1 subscribed (not
 * fully paid), 2 paid.
 */
class ProjectApi {

	/** Days a new subscription can be cancelled without cost. */
	static final long COOL_DAYS = 7;
	static final long DAY = 24L * 60 * 60 * 1000;

	static void register(Map<String, Handler> routes, final Store s) {
		routes.put("project/list", req -> list(s, req));
		routes.put("project/myproject/list", req -> myList(s, req));
		routes.put("project/info", req -> info(s, req));
		routes.put("member/project/investor", req -> investors(s, req));
		routes.put("project/projectnews/find", req -> news(s, req));
		routes.put("project/projectdocument/find", req -> documents(s, req));
		routes.put("project/invest", req -> invest(s, req));
		routes.put("project/invest/update", req -> investUpdate(s, req));
		routes.put("project/invest/del", req -> investDelete(s, req));
	}

	static final Comparator<JSONObject> NEWEST_FIRST = (a, b) -> {
		int c = Long.compare(Store.toLong(b.get("createTime"), 0), Store.toLong(a.get("createTime"), 0));
		return c != 0 ? c : Long.compare(Store.toLong(b.get("id"), 0), Store.toLong(a.get("id"), 0));
	};

	static JSONObject investment(Store s, Long projectId, Long memberId) {
		for (JSONObject inv : s.where("investments", "projectId", projectId)) {
			if (Store.same(inv.get("memberId"), memberId)) {
				return inv;
			}
		}
		return null;
	}

	/**
	 * ProjectHD.ProjectData: the stored project with its totals and, for a member, the member's own
	 * investment (investType 0 = none). The team, media and investor lists only when full.
	 */
	static JSONObject view(Store s, JSONObject p, Long memberId, boolean full) {
		JSONObject v = Store.copy(p);
		Long id = p.getLong("id");
		long raised = Store.toLong(p.get("money"), 0);
		long count = Store.toLong(p.get("investor"), 0);
		for (JSONObject inv : s.where("investments", "projectId", id)) {
			if (Store.toLong(inv.get("type"), 0) != 2) {
				raised += Store.toLong(inv.get("money"), 0);
				count++;
			}
		}
		v.put("money", raised);
		v.put("investor", count);
		for (String k : new String[] { "name", "shortSentence" }) {
			if (v.get(k) == null) {
				v.put(k, "");
			}
		}
		for (String k : new String[] { "targetInvestment", "leastInvestment", "status", "afterInvestStatus" }) {
			if (v.get(k) == null) {
				v.put(k, 0);
			}
		}
		v.put("investType", 0);
		v.put("payStatus", 0);
		JSONObject own = memberId == null ? null : investment(s, id, memberId);
		if (own != null) {
			v.put("investType", own.get("type"));
			v.put("investId", own.get("id"));
			v.put("investMoney", Store.toLong(own.get("money"), 0));
			v.put("payMoney", Store.toLong(own.get("payMoney"), 0));
			v.put("payStatus", own.get("payStatus"));
			if (own.get("carry") != null) {
				v.put("investCarry", own.get("carry"));
			}
		}
		if (full) {
			v.put("investorList", ApiServer.array(investorRows(s, id)));
		} else {
			v.remove("teaminfoList");
			v.remove("imagesList");
			v.remove("videoList");
		}
		return v;
	}

	/**
	 * ProjectInvestorHD rows of a project: id is the MEMBER id; the leader (type 3) first, then
	 * lead applications (type 2), then follow-investors (type 1). investMoney in 元.
	 */
	static List<JSONObject> investorRows(Store s, Long projectId) {
		List<JSONObject> invs = new ArrayList<JSONObject>(s.where("investments", "projectId", projectId));
		Collections.sort(invs, (a, b) -> {
			int ta = (int) Store.toLong(a.get("type"), 0);
			int tb = (int) Store.toLong(b.get("type"), 0);
			if (ta != tb) {
				return tb - ta;
			}
			return Long.compare(Store.toLong(a.get("id"), 0), Store.toLong(b.get("id"), 0));
		});
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject inv : invs) {
			JSONObject m = s.byId("members", inv.getLong("memberId"));
			if (m == null) {
				continue;
			}
			JSONObject r = new JSONObject(true);
			r.put("id", m.getLong("id"));
			r.put("investId", inv.get("id"));
			r.put("projectId", projectId);
			r.put("type", inv.get("type"));
			r.put("payStatus", inv.get("payStatus"));
			r.put("investMoney", Store.toLong(inv.get("money"), 0));
			if (inv.get("carry") != null) {
				r.put("carry", inv.get("carry"));
			}
			for (String k : new String[] { "headImage", "nickName", "realName", "company", "position" }) {
				if (m.get(k) != null) {
					r.put(k, m.get(k));
				}
			}
			r.put("classType", MemberApi.view(m).get("classType"));
			r.put("createTime", inv.get("createTime"));
			rows.add(r);
		}
		return rows;
	}

	/** Projects of a status (all when none is given), newest first; paged when pageSize is given; none is an err. */
	private static Reply list(Store s, Req req) {
		Long status = req.lng("status");
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (Object o : s.list("projects")) {
			JSONObject p = (JSONObject) o;
			if (status == null || Store.same(p.get("status"), status)) {
				all.add(p);
			}
		}
		Collections.sort(all, NEWEST_FIRST);
		Long pageSize = req.lng("pageSize");
		Long pageNum = req.lng("pageNum");
		List<JSONObject> page = all;
		int totalPageNum = all.isEmpty() ? 0 : 1;
		if (pageSize != null && pageSize > 0) {
			totalPageNum = (int) ((all.size() + pageSize - 1) / pageSize);
			long from = ((pageNum == null || pageNum < 1 ? 1 : pageNum) - 1) * pageSize;
			page = from >= all.size() ? new ArrayList<JSONObject>()
					: all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : page) {
			JSONObject v = view(s, p, req.lng("memberId"), false);
			v.put("totalPageNum", totalPageNum);
			rows.add(v);
		}
		// No project (or a page past the last): the lists show their "no information" view on err.
		if (rows.isEmpty()) {
			return Reply.err(1, "暂无项目信息");
		}
		return Reply.ok(ApiServer.array(rows));
	}

	/** The projects a member created and those the member invested in (any type), newest first. */
	private static Reply myList(Store s, Req req) {
		Long memberId = req.lng("memberId");
		if (s.byId("members", memberId) == null) {
			return Reply.err(404, "会员不存在");
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (Object o : s.list("projects")) {
			JSONObject p = (JSONObject) o;
			if (Store.same(p.get("memberId"), memberId) || investment(s, p.getLong("id"), memberId) != null) {
				mine.add(p);
			}
		}
		Collections.sort(mine, NEWEST_FIRST);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : mine) {
			rows.add(view(s, p, memberId, false));
		}
		return Reply.ok(ApiServer.array(rows));
	}

	private static Reply info(Store s, Req req) {
		JSONObject p = s.byId("projects", req.lng("projectId"));
		if (p == null) {
			return Reply.err(404, "项目不存在");
		}
		return Reply.ok(view(s, p, req.lng("memberId"), true));
	}

	private static Reply investors(Store s, Req req) {
		JSONObject p = s.byId("projects", req.lng("projectId"));
		if (p == null) {
			return Reply.err(404, "项目不存在");
		}
		return Reply.ok(ApiServer.array(investorRows(s, p.getLong("id"))));
	}

	private static Reply news(Store s, Req req) {
		JSONObject p = s.byId("projects", req.lng("projectId"));
		if (p == null) {
			return Reply.err(404, "项目不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject n : s.where("news", "projectId", p.getLong("id"))) {
			rows.add(Store.copy(n));
		}
		Collections.sort(rows, NEWEST_FIRST);
		return Reply.ok(ApiServer.array(rows));
	}

	/** A chat group's documents (chatgroupId); newest first. */
	private static Reply documents(Store s, Req req) {
		if (s.first("chatGroups", "chatgroupId", req.str("chatgroupId")) == null) {
			return Reply.err(404, "群组不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject d : s.where("documents", "chatgroupId", req.str("chatgroupId"))) {
			rows.add(Store.copy(d));
		}
		Collections.sort(rows, NEWEST_FIRST);
		return Reply.ok(ApiServer.array(rows));
	}

	/** ProjectInvestHD.ProjectInvestData of an investment (money in 元). */
	static JSONObject investData(Store s, JSONObject inv) {
		JSONObject p = s.byId("projects", inv.getLong("projectId"));
		JSONObject v = Store.copy(inv);
		v.put("investId", inv.get("id"));
		if (p != null) {
			v.put("projectName", p.getString("name"));
			if (p.get("firstPayTime") != null) {
				v.put("firstPayTime", p.get("firstPayTime"));
			}
		}
		v.remove("createTime");
		return v;
	}

	static long platformMoney(long money) {
		return money * 2 / 100;
	}

	/** Type 1 subscribes to a crowdfunding project (status 3); type 2 applies to lead one awaiting a leader (status 2). */
	private static Reply invest(Store s, Req req) {
		JSONObject m = s.byId("members", req.lng("memberId"));
		if (m == null) {
			return Reply.err(404, "会员不存在");
		}
		JSONObject p = s.byId("projects", req.lng("projectId"));
		if (p == null) {
			return Reply.err(404, "项目不存在");
		}
		Long type = req.lng("type");
		Long money = req.lng("money");
		if (type == null || (type != 1 && type != 2)) {
			return Reply.err(1, "投资类型错误");
		}
		if (money == null || money <= 0) {
			return Reply.err(1, type == 1 ? "请输入认购金额" : "请输入领投金额");
		}
		JSONObject existing = investment(s, p.getLong("id"), m.getLong("id"));
		if (type == 1) {
			if (Store.toLong(p.get("status"), 0) != 3) {
				return Reply.err(1, "该项目当前不在众筹中，不能认购");
			}
			if (existing != null) {
				return Reply.err(1, "您已认购该项目，请追加认购");
			}
		} else {
			if (Store.toLong(p.get("status"), 0) != 2) {
				return Reply.err(1, "该项目当前不接受领投申请");
			}
			if (existing != null) {
				return Reply.err(1, "您已申请领投该项目");
			}
		}
		long now = s.now();
		JSONObject inv = new JSONObject(true);
		inv.put("memberId", m.getLong("id"));
		inv.put("projectId", p.getLong("id"));
		inv.put("type", type);
		inv.put("money", money);
		inv.put("payMoney", 0);
		inv.put("payStatus", 1);
		Long carry = req.lng("carry");
		if (carry != null) {
			inv.put("carry", carry);
		}
		inv.put("coolTime", now + COOL_DAYS * DAY);
		inv.put("platformMoney", platformMoney(money));
		inv.put("platformPaystatus", 1);
		inv.put("partnerAgreement", 0);
		inv.put("createTime", now);
		s.insert("investments", inv);
		if (type == 2) {
			p.put("leaderStatus", 2);
		}
		return Reply.ok(investData(s, inv), type == 1 ? "认购成功" : "申请领投成功");
	}

	/** Sets an investment's total money (元); a total above what was paid makes it unpaid again. */
	private static Reply investUpdate(Store s, Req req) {
		JSONObject inv = s.byId("investments", req.lng("id"));
		if (inv == null) {
			return Reply.err(404, "认购记录不存在");
		}
		Long money = req.lng("money");
		if (money == null || money <= 0) {
			return Reply.err(1, "请输入认购金额");
		}
		long paid = Store.toLong(inv.get("payMoney"), 0);
		if (money < paid) {
			return Reply.err(1, "认购金额不能小于已打款金额");
		}
		inv.put("money", money);
		inv.put("platformMoney", platformMoney(money));
		inv.put("payStatus", money > paid ? 1 : 2);
		return Reply.ok(investData(s, inv), "追加成功");
	}

	/**
	 * Cancels an unpaid subscription, given its "id" (the investId of project/info).
	 */
	private static Reply investDelete(Store s, Req req) {
		JSONObject inv = s.byId("investments", req.lng("id"));
		if (inv == null) {
			return Reply.err(404, "认购记录不存在");
		}
		if (Store.toLong(inv.get("payMoney"), 0) > 0) {
			return Reply.err(1, "已打款，不能取消认购");
		}
		s.remove("investments", inv);
		JSONObject data = new JSONObject();
		data.put("id", inv.get("id"));
		return Reply.ok(data, "已取消认购");
	}
}
