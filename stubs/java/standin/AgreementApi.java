// Stand-in for the app's API server (a replacement written from the app's calls): agreements and their signing.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ApiServer.Handler;
import standin.ApiServer.Reply;
import standin.ApiServer.Req;

/**
 * agreement/...: a project's agreements (SignAgreementData), each with the members who must sign
 * it (agreementMembers: status 1 to sign, 2 signed). The preview and signing pages are static
 * files of the server (contract/view.html, contract/sign.html); their URLs come back in "msg".
 * An agreement's signStatus 2 means it is open for signing.
 */
class AgreementApi {

	static final String PREVIEW_PAGE = "http://static.invest-platform.example/contract/view.html";
	static final String SIGN_PAGE = "http://sign.invest-platform.example/contract/sign.html";

	static void register(Map<String, Handler> routes, final Store s) {
		routes.put("agreement/find", req -> find(s, req));
		routes.put("agreement/viewcontracturl", req -> viewUrl(s, req));
		routes.put("agreement/mobilesignurl", req -> signUrl(s, req));
		routes.put("agreement/sign", req -> sign(s, req));
	}

	private static String emailOf(Store s, JSONObject row) {
		if (row.getString("email") != null) {
			return row.getString("email");
		}
		JSONObject m = s.byId("members", row.getLong("memberId"));
		return m == null ? null : m.getString("email");
	}

	/** The agreement with its members, signCount / hasSignCount and the project's logo. */
	static JSONObject view(Store s, JSONObject a) {
		JSONObject v = Store.copy(a);
		JSONArray rows = v.getJSONArray("agreementMembers");
		if (rows == null) {
			rows = new JSONArray();
			v.put("agreementMembers", rows);
		}
		int signed = 0;
		for (int i = 0; i < rows.size(); i++) {
			JSONObject r = rows.getJSONObject(i);
			r.put("email", emailOf(s, r));
			if (Store.toLong(r.get("status"), 0) == 2) {
				signed++;
			}
		}
		v.put("signCount", rows.size());
		v.put("hasSignCount", signed);
		JSONObject p = s.byId("projects", a.getLong("projectId"));
		if (p != null && v.get("logo") == null) {
			v.put("logo", p.get("logo"));
		}
		return v;
	}

	/** A project's agreements (of signStatus, when given); none is err 404. */
	private static Reply find(Store s, Req req) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : s.where("agreements", "projectId", req.lng("projectId"))) {
			if (!req.has("signStatus") || Store.same(a.get("signStatus"), req.lng("signStatus"))) {
				rows.add(view(s, a));
			}
		}
		if (rows.isEmpty()) {
			return Reply.err(404, "该项目暂无需要签署的协议");
		}
		return Reply.ok(ApiServer.array(rows));
	}

	private static String enc(Object v) throws UnsupportedEncodingException {
		return URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8");
	}

	private static Reply viewUrl(Store s, Req req) throws UnsupportedEncodingException {
		JSONObject a = s.first("agreements", "signId", req.str("signId"));
		if (a == null || (req.str("docId") != null && !req.str("docId").equals(a.getString("docId")))) {
			return Reply.err(404, "合同不存在");
		}
		return Reply.ok(null, PREVIEW_PAGE + "?signId=" + enc(a.get("signId")) + "&docId=" + enc(a.get("docId")));
	}

	private static JSONObject memberRow(Store s, JSONObject a, String email, Long memberId) {
		JSONArray rows = a.getJSONArray("agreementMembers");
		for (int i = 0; rows != null && i < rows.size(); i++) {
			JSONObject r = rows.getJSONObject(i);
			if ((memberId != null && Store.same(r.get("memberId"), memberId))
					|| (email != null && email.equalsIgnoreCase(emailOf(s, r)))) {
				return r;
			}
		}
		return null;
	}

	private static boolean expired(Store s, JSONObject a) {
		return a.get("invalidTime") != null && Store.toLong(a.get("invalidTime"), 0) < s.now();
	}

	/** The signing page of one signer (by email) of an agreement still open to them. */
	private static Reply signUrl(Store s, Req req) throws UnsupportedEncodingException {
		JSONObject a = s.first("agreements", "signId", req.str("signId"));
		if (a == null) {
			return Reply.err(404, "合同不存在");
		}
		JSONObject row = req.str("email") == null ? null : memberRow(s, a, req.str("email"), null);
		if (row == null) {
			return Reply.err(404, "您不是该合同的签署人");
		}
		if (Store.toLong(row.get("status"), 0) == 2) {
			return Reply.err(1, "您已签署该合同");
		}
		if (expired(s, a)) {
			return Reply.err(1, "合同已过期，当前不可签署");
		}
		StringBuilder url = new StringBuilder(SIGN_PAGE);
		url.append("?signId=").append(enc(a.get("signId"))).append("&email=").append(enc(req.str("email")));
		for (String k : new String[] { "signx", "signy", "signPageNum" }) {
			if (req.str(k) != null) {
				url.append('&').append(k).append('=').append(enc(req.str(k)));
			}
		}
		return Reply.ok(null, url.toString());
	}

	/** Marks the member as signed (after the signing page reported success). */
	private static Reply sign(Store s, Req req) {
		JSONObject a = s.byId("agreements", req.lng("id"));
		if (a == null) {
			return Reply.err(404, "合同不存在");
		}
		JSONObject row = memberRow(s, a, null, req.lng("memberId"));
		if (row == null) {
			return Reply.err(404, "您不是该合同的签署人");
		}
		if (Store.toLong(row.get("status"), 0) != 2) {
			if (expired(s, a)) {
				return Reply.err(1, "合同已过期，当前不可签署");
			}
			row.put("status", 2);
			row.put("signTime", s.now());
		}
		return Reply.ok(view(s, a), "签署成功");
	}
}
