// Stand-in for the app's API server (a replacement written from the app's calls): pay orders.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import standin.ApiServer.Handler;
import standin.ApiServer.Reply;
import standin.ApiServer.Req;

/**
 * pay/topay/sdk records an order (payType 1 invest, 2 faith-account deposit, 3 add money) and
 * answers the tradeNo the pay screen is opened with.
 */
class PayApi {

	/** A faith-account deposit, in 元 (whatever amount the app sends with it). */
	static final long DEPOSIT = 500;

	static void register(Map<String, Handler> routes, final Store s) {
		routes.put("pay/topay/sdk", req -> toPay(s, req));
	}

	/** Bank fields are checked when given: a malformed one is HTTP 422, as the confirm screen expects. */
	private static String badInput(Req req) {
		String idCard = req.str("idCard");
		if (idCard != null && !idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
			return "身份证号码格式错误";
		}
		String card = req.str("bankCardNo");
		if (card != null && !card.matches("\\d{12,19}")) {
			return "银行卡号格式错误";
		}
		String mobile = req.str("mobile");
		if (mobile != null && !mobile.matches("1\\d{10}")) {
			return "预留手机号码格式错误";
		}
		if (req.has("trueName") && req.str("trueName") == null) {
			return "请输入真实姓名";
		}
		return null;
	}

	private static Reply toPay(Store s, Req req) {
		JSONObject m = s.byId("members", req.lng("memberId"));
		if (m == null) {
			return Reply.err(404, "会员不存在");
		}
		Long payType = req.lng("payType");
		if (payType == null || payType < 1 || payType > 3) {
			return Reply.status(422, 422, "支付类型错误");
		}
		String bad = badInput(req);
		if (bad != null) {
			return Reply.status(422, 422, bad);
		}
		JSONObject order = new JSONObject(true);
		JSONObject inv = null;
		if (payType == 2) {
			order.put("money", DEPOSIT);
			order.put("platformMoney", 0);
		} else {
			inv = s.byId("investments", req.lng("investProjectId"));
			if (inv == null || !Store.same(inv.get("memberId"), m.get("id"))) {
				return Reply.err(404, "认购记录不存在");
			}
			Long money = req.lng("money");
			if (money == null || money <= 0) {
				return Reply.status(422, 422, "打款金额错误");
			}
			order.put("money", money);
			order.put("platformMoney", ProjectApi.platformMoney(money));
			order.put("projectId", inv.getLong("projectId"));
			order.put("investProjectId", inv.getLong("id"));
		}
		long now = s.now();
		order.put("memberId", m.getLong("id"));
		order.put("payType", payType);
		for (String k : new String[] { "bankCode", "bankCardNo", "idCard", "trueName", "mobile" }) {
			if (req.str(k) != null) {
				order.put(k, req.str(k));
			}
		}
		order.put("createTime", now);
		s.insert("orders", order);
		order.put("tradeNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now))
				+ String.format("%06d", order.getLong("id")));

		// ProjectPayMoneyData, in the units the confirm screen holds: money in 万 for an
		// investment (in 元 for a deposit), platformMoney in 元.
		JSONObject data = new JSONObject(true);
		data.put("id", order.getLong("id"));
		data.put("tradeNo", order.getString("tradeNo"));
		data.put("memberId", m.getLong("id"));
		data.put("payType", payType);
		data.put("backType", payType == 2 ? 2 : 1);
		data.put("platformMoney", order.get("platformMoney"));
		if (payType == 2) {
			data.put("money", DEPOSIT);
		} else {
			data.put("money", order.getLong("money") / 10000);
			data.put("projectId", order.get("projectId"));
			data.put("investProjectId", order.get("investProjectId"));
			if (inv.get("carry") != null) {
				data.put("carry", inv.get("carry"));
			}
		}
		for (String k : new String[] { "bankCode", "bankCardNo", "idCard", "trueName", "mobile" }) {
			if (order.get(k) != null) {
				data.put(k, order.get(k));
			}
		}
		return Reply.ok(data, "下单成功");
	}
}
