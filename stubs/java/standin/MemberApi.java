// Stand-in for the app's API server (a replacement written from the app's calls): members, investors, faith accounts.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.ApiServer.Handler;
import standin.ApiServer.Reply;
import standin.ApiServer.Req;

/**
 * member/..., sms/sendcode. Members are stored with their password; replies never carry it.
 * classType / enterpriserType / applyStatus are always sent as numbers (0 = none), because the
 * app unboxes them.
 */
class MemberApi {

	/** Member fields member/info/update (and investor updates) may change. */
	static final Set<String> MEMBER_FIELDS = new HashSet<String>(Arrays.asList(
			"email", "nickName", "realName", "headImage", "company", "position", "areaObject"));
	static final String[] AREA_FIELDS = { "cityFirstId", "cityFirstName", "citySecondId", "citySecondName" };
	/** Fields of an investor record that never come from a request. */
	static final Set<String> NOT_INVESTOR_FIELDS = new HashSet<String>(Arrays.asList(
			"id", "memberId", "classType", "enterpriserType", "applyStatus", "password", "phone",
			"investedNum", "casenum", "updateTime"));
	/** The credit a new member's faith account starts with. */
	static final long NEW_MEMBER_FAITH_VALUE = 100;

	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(Map<String, Handler> routes, final Store s) {
		routes.put("member/login", req -> login(s, req));
		routes.put("member/info", req -> info(s, req));
		routes.put("sms/sendcode", req -> sendCode(s, req));
		routes.put("member/register", req -> register(s, req));
		routes.put("member/forgetpassword", req -> forgetPassword(s, req));
		routes.put("member/type/update", req -> typeUpdate(s, req));
		routes.put("member/info/update", req -> infoUpdate(s, req));
		routes.put("member/investor/info", req -> investorInfo(s, req));
		routes.put("member/investor/info/update", req -> investorUpdate(s, req));
		routes.put("member/investor/add", req -> apply(s, req, 2));
		routes.put("member/leadinvestor/add", req -> apply(s, req, 3));
		routes.put("member/faithaccount/find", req -> faithAccount(s, req));
		routes.put("member/faithaccountrecord/find", req -> faithRecords(s, req));
	}

	/** The member as the app reads it (MemberDO), without the password. */
	static JSONObject view(JSONObject m) {
		JSONObject v = Store.copy(m);
		v.remove("password");
		for (String k : new String[] { "classType", "enterpriserType", "applyStatus" }) {
			if (v.get(k) == null) {
				v.put(k, 0);
			}
		}
		return v;
	}

	/** The member, found by "memberId" (or the given key). */
	static JSONObject member(Store s, Req req, String key) {
		return s.byId("members", req.lng(key));
	}

	private static Reply login(Store s, Req req) {
		String phone = req.str("phone");
		String password = req.str("password");
		if (phone == null || password == null) {
			return Reply.err(1, "请输入手机号和密码");
		}
		JSONObject m = s.first("members", "phone", phone);
		if (m == null) {
			return Reply.err(1, "该手机号未注册");
		}
		if (!password.equals(m.getString("password"))) {
			return Reply.err(2, "密码错误");
		}
		return Reply.ok(view(m), "登录成功");
	}

	/** By phone or by id; an unknown member is an HTTP 404 (the register screen reads it as "free"). */
	private static Reply info(Store s, Req req) {
		JSONObject m = null;
		if (req.has("id")) {
			m = s.byId("members", req.lng("id"));
		} else if (req.str("phone") != null) {
			m = s.first("members", "phone", req.str("phone"));
		}
		if (m == null) {
			return Reply.status(404, 404, req.has("id") ? "会员不存在" : "该手机号未注册");
		}
		return Reply.ok(view(m));
	}

	private static Reply sendCode(Store s, Req req) {
		String phone = req.str("phone");
		if (phone == null) {
			return Reply.err(1, "请输入手机号码");
		}
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		JSONObject sent = new JSONObject();
		sent.put("code", code);
		sent.put("sendTime", s.now());
		s.map("smsCodes").put(phone, sent);
		JSONObject data = new JSONObject();
		data.put("code", code);
		return Reply.ok(data, "验证码已发送");
	}

	private static Reply register(Store s, Req req) {
		String[][] required = { { "nickName", "昵称" }, { "realName", "真实姓名" }, { "phone", "手机号码" },
				{ "email", "电子邮箱" }, { "password", "密码" } };
		for (String[] r : required) {
			if (req.str(r[0]) == null) {
				return Reply.err(1, r[1] + "不能为空");
			}
		}
		if (s.first("members", "phone", req.str("phone")) != null) {
			return Reply.err(1, "此号码已被注册");
		}
		if (s.first("members", "email", req.str("email")) != null) {
			return Reply.status(422, 422, "此邮箱已经登记");
		}
		JSONObject m = new JSONObject(true);
		for (String[] r : required) {
			m.put(r[0], req.str(r[0]));
		}
		// 1 / 1: no role chosen yet (the app sends such a member to the role selector)
		m.put("classType", 1);
		m.put("enterpriserType", 1);
		m.put("applyStatus", 0);
		m.put("createTime", s.now());
		s.insert("members", m);
		JSONObject account = new JSONObject(true);
		account.put("memberId", m.getLong("id"));
		account.put("faithMoney", 0);
		account.put("faithValue", NEW_MEMBER_FAITH_VALUE);
		s.insert("faithAccounts", account);
		JSONObject data = new JSONObject();
		data.put("id", m.getLong("id"));
		return Reply.ok(data, "注册成功");
	}

	/** Sets a new password (newPassword) for a phone. */
	private static Reply forgetPassword(Store s, Req req) {
		String phone = req.str("phone");
		String pw = req.str("newPassword");
		if (phone == null || pw == null) {
			return Reply.err(1, "请输入手机号和新密码");
		}
		JSONObject m = s.first("members", "phone", phone);
		if (m == null) {
			return Reply.err(1, "该手机号未注册");
		}
		m.put("password", pw);
		return Reply.ok(null, "密码已重置");
	}

	private static Reply typeUpdate(Store s, Req req) {
		JSONObject m = member(s, req, "id");
		if (m == null) {
			return Reply.err(404, "会员不存在");
		}
		if (!req.has("classType") && !req.has("enterpriserType")) {
			return Reply.err(1, "缺少会员类型");
		}
		if (req.has("classType")) {
			m.put("classType", req.lng("classType"));
		}
		if (req.has("enterpriserType")) {
			m.put("enterpriserType", req.lng("enterpriserType"));
		}
		return Reply.ok(view(m));
	}

	private static Reply infoUpdate(Store s, Req req) {
		JSONObject m = member(s, req, "id");
		if (m == null) {
			return Reply.err(404, "会员不存在");
		}
		String email = req.str("email");
		if (email != null) {
			JSONObject other = s.first("members", "email", email);
			if (other != null && other != m) {
				return Reply.status(422, 422, "此邮箱已经登记");
			}
		}
		applyMemberFields(m, req.params);
		return Reply.ok(view(m), "修改成功");
	}

	/** Copies the member fields of the params (area as areaObject or its four parts) onto the member. */
	static void applyMemberFields(JSONObject m, JSONObject params) {
		for (String k : MEMBER_FIELDS) {
			if (params.get(k) != null && !"areaObject".equals(k)) {
				m.put(k, params.get(k).toString().trim());
			}
		}
		JSONObject area = m.getJSONObject("areaObject");
		JSONObject given = params.get("areaObject") instanceof JSONObject ? params.getJSONObject("areaObject") : params;
		for (String k : AREA_FIELDS) {
			if (given.get(k) != null) {
				if (area == null) {
					area = new JSONObject(true);
					m.put("areaObject", area);
				}
				area.put(k, given.get(k).toString());
			}
		}
	}

	/** InvestorHD.InvestorData: the investor record joined with its member (money in 元). */
	static JSONObject investorView(Store s, JSONObject m, JSONObject rec) {
		JSONObject v = Store.copy(rec);
		v.put("memberId", m.getLong("id"));
		for (String k : new String[] { "headImage", "nickName", "company", "position" }) {
			if (m.get(k) != null) {
				v.put(k, m.get(k));
			}
		}
		if (v.getString("realName") == null) {
			v.put("realName", m.getString("realName"));
		}
		JSONObject mv = view(m);
		v.put("classType", mv.get("classType"));
		v.put("enterpriserType", mv.get("enterpriserType"));
		if (v.getString("city") == null && m.getJSONObject("areaObject") != null) {
			JSONObject area = m.getJSONObject("areaObject");
			v.put("city", area.getString("citySecondName") != null ? area.getString("citySecondName")
					: area.getString("cityFirstName"));
		}
		v.put("money", Store.toLong(rec.get("money"), 0));
		v.put("successcase", Store.toLong(rec.get("successcase"), 0));
		v.put("casemoney", Store.toLong(rec.get("casemoney"), 0));
		JSONArray cases = rec.getJSONArray("investmentCaseList");
		v.put("casenum", cases == null ? 0 : cases.size());
		int invested = 0;
		for (JSONObject inv : s.where("investments", "memberId", m.getLong("id"))) {
			if (Store.toLong(inv.get("type"), 0) != 2) {
				invested++;
			}
		}
		v.put("investedNum", invested);
		return v;
	}

	/** An unknown member, or one without an investor record, is err 404 in a 200 reply. */
	private static Reply investorInfo(Store s, Req req) {
		JSONObject m = member(s, req, "memberId");
		JSONObject rec = m == null ? null : s.first("investors", "memberId", m.getLong("id"));
		if (rec == null) {
			return Reply.err(404, "该会员还不是投资人");
		}
		return Reply.ok(investorView(s, m, rec));
	}

	/** The member's investor record, made when it has none yet. */
	private static JSONObject investorRecord(Store s, JSONObject m) {
		JSONObject rec = s.first("investors", "memberId", m.getLong("id"));
		if (rec == null) {
			rec = new JSONObject(true);
			rec.put("memberId", m.getLong("id"));
			s.insert("investors", rec);
		}
		return rec;
	}

	/** Copies the request's investor fields onto the record; member fields go to the member. */
	private static void applyInvestorFields(Store s, JSONObject m, JSONObject rec, JSONObject params) {
		for (Map.Entry<String, Object> e : params.entrySet()) {
			String k = e.getKey();
			if (e.getValue() == null || NOT_INVESTOR_FIELDS.contains(k)
					|| (MEMBER_FIELDS.contains(k) && !"realName".equals(k))) {
				continue;
			}
			Object v = e.getValue();
			if ("money".equals(k) || "successcase".equals(k) || "casemoney".equals(k)) {
				Long l = Store.toLong(v);
				v = l == null ? v : l;
			}
			rec.put(k, v);
		}
		JSONObject memberPart = new JSONObject();
		for (String k : MEMBER_FIELDS) {
			if (params.get(k) != null && !"realName".equals(k)) {
				memberPart.put(k, params.get(k));
			}
		}
		applyMemberFields(m, memberPart);
		rec.put("updateTime", s.now());
	}

	private static Reply investorUpdate(Store s, Req req) {
		JSONObject m = member(s, req, "memberId");
		if (m == null) {
			return Reply.err(404, "会员不存在");
		}
		JSONObject rec = investorRecord(s, m);
		applyInvestorFields(s, m, rec, req.params);
		return Reply.ok(investorView(s, m, rec), "修改成功");
	}

	/**
	 * Stores an application's fields on the investor record and marks it pending: applyStatus 2
	 * (qualified investor) or 3 (lead investor).
	 */
	private static Reply apply(Store s, Req req, int applyStatus) {
		JSONObject m = member(s, req, "memberId");
		if (m == null) {
			return Reply.err(404, "会员不存在");
		}
		JSONObject rec = investorRecord(s, m);
		applyInvestorFields(s, m, rec, req.params);
		m.put("applyStatus", applyStatus);
		return Reply.ok(investorView(s, m, rec), "申请已提交，请等待审核");
	}

	static JSONObject faithAccount(Store s, Long memberId) {
		return s.first("faithAccounts", "memberId", memberId);
	}

	private static Reply faithAccount(Store s, Req req) {
		JSONObject a = faithAccount(s, req.lng("memberId"));
		if (a == null) {
			return Reply.err(404, "诚意金账户不存在");
		}
		JSONObject v = Store.copy(a);
		v.put("faithMoney", Store.toLong(a.get("faithMoney"), 0));
		v.put("faithValue", Store.toLong(a.get("faithValue"), 0));
		return Reply.ok(v);
	}

	/** The member's faith-account records, newest first. */
	private static Reply faithRecords(Store s, Req req) {
		if (member(s, req, "memberId") == null) {
			return Reply.err(404, "会员不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : s.where("faithRecords", "memberId", req.lng("memberId"))) {
			rows.add(Store.copy(r));
		}
		Collections.sort(rows, (a, b) -> Long.compare(Store.toLong(b.get("createTime"), 0),
				Store.toLong(a.get("createTime"), 0)));
		return Reply.ok(ApiServer.array(rows));
	}
}
