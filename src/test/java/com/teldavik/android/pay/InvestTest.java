/*
 * Covers the investing screens: subscribing, applying to lead, adding to a subscription and adding
 * money. Each test sets the project or subscription in StaticData before building the screen,
 * since the screens read them from there. The amounts typed are in 万 and are checked against the
 * project's minimum, a 40万 maximum and the agreement box before any request is sent. Successful
 * requests open the success screen and from there the pay screen, whose fee follows the amount
 * (1000 for 5万, 3000 for 15万, i.e. 2%). Server refusals must show their message and close the
 * progress dialog.
 */
package com.teldavik.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.ProjectAddMoneyActivity;
import com.teldavik.android.project.ProjectInvestActivity;
import com.teldavik.android.project.ProjectInvestAddActivity;
import com.teldavik.android.project.ProjectInvestSuccessActivity;
import com.teldavik.android.project.ProjectPayMoneyActivity;
import com.teldavik.android.project.ProjectPayMoneyConfirmActivity;
import com.teldavik.android.project.ShenqingLingtouActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectHD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Subscribe, apply to lead, add to a subscription, add money.
 */
public class InvestTest extends PayTestCase {

	/**
	 * Every subscribe test uses member 2, with the project placed in StaticData before the screen
	 * reads it.
	 */
	private ProjectInvestActivity subscribeScreen(ProjectHD.ProjectData p) {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		StaticData.projectData = p;
		return Robolectric.buildActivity(ProjectInvestActivity.class).setup().get();
	}

	@Test
	public void subscribeOpensTheSuccessScreenAndThePayScreen() {
		ProjectInvestActivity a = subscribeScreen(project(6, "田间溯源农产品平台", 1500000, 20000, "9", 20));
		type(a, R.id.etInvestAmount, "5");
		a.getHolder().cbInvest.setChecked(true);
		click(a, R.id.btnInvestor);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("认购成功", toast());
		// The typed amount, 5, is kept in StaticData for the success and pay screens.
		assertEquals(5L, StaticData.projectInvestData.getMoney().longValue());

		ProjectInvestSuccessActivity s = next(a, ProjectInvestSuccessActivity.class);
		assertEquals("田间溯源农产品平台", text(s, R.id.tvProjectName));
		assertEquals("5万", text(s, R.id.tvInvestMoney));
		// Only the shape of the text is checked, since the cooling period and the deadline date
		// come from the server.
		assertTrue(text(s, R.id.tvInvestCoolTime).matches("您有\\d天的时间作为“冷静期”.*"));
		assertTrue(text(s, R.id.tvFirstPayTime).matches("打款截止日期为：\\d{4}年\\d{2}月\\d{2}日"));
		assertEquals(View.VISIBLE, visibility(s, R.id.llInvestHaveTime));
		assertEquals("认购成功", text(s, R.id.tvInvestSuccessInfo));

		click(s, R.id.btnPayMoney);
		ProjectPayMoneyActivity p = next(s, ProjectPayMoneyActivity.class);
		assertEquals("5万", text(p, R.id.tvInvestMoney));
		// The platform fee for 5万 (50000) shows as 1000, i.e. 2%.
		assertEquals("1000", text(p, R.id.tvPingTaiFeiYong));
		assertEquals(View.GONE, visibility(p, R.id.rlCarry));
		assertEquals(View.GONE, visibility(p, R.id.rlGuFenBiLi));
	}

	@Test
	public void subscribeAmountRules() {
		ProjectInvestActivity a = subscribeScreen(project(6, "田间溯源农产品平台", 1500000, 20000, "9", 20));
		// The button stays disabled while the amount field is empty and is enabled as soon as
		// there is text.
		assertFalse(a.getHolder().btnInvestor.isEnabled());
		type(a, R.id.etInvestAmount, "1");
		assertTrue(a.getHolder().btnInvestor.isEnabled());
		click(a, R.id.btnInvestor);
		// 1万 is below the project's minimum of 20000 (2万).
		assertEquals("认购金额不能小于项目的起投金额2万", toast());
		type(a, R.id.etInvestAmount, "41");
		click(a, R.id.btnInvestor);
		// 41 is one over the 40万 maximum; 40 itself passes to the agreement check.
		assertEquals("认购金额不能超过40万", toast());
		type(a, R.id.etInvestAmount, "40");
		click(a, R.id.btnInvestor);
		assertEquals("请勾选我已阅读并同意", toast());

		a.getHolder().cbInvest.setChecked(true);
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network the click is refused before any request, so no screen opens.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(a, R.id.btnInvestor);
		assertEquals("网络连接断开，请连接网络后重试", toast());
		assertNull(shadowOf(a).getNextStartedActivity());

		type(a, R.id.etInvestAmount, "");
		assertFalse(a.getHolder().btnInvestor.isEnabled());
	}

	@Test
	public void aRefusedSubscriptionOrAdditionShowsWhyAndClosesItsDialog() {
		// member 2 already subscribes to project 1
		ProjectInvestActivity a = subscribeScreen(project(1, "智居家庭能源管家", 3000000, 50000, "12", 10));
		type(a, R.id.etInvestAmount, "5");
		a.getHolder().cbInvest.setChecked(true);
		click(a, R.id.btnInvestor);
		waitFor(() -> "您已认购该项目，请追加认购".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// an addition to a subscription that was cancelled meanwhile
		StaticData.projectInvestData = subscription(99, 2, "智居家庭能源管家", 10, 1L);
		ProjectInvestAddActivity add = Robolectric.buildActivity(ProjectInvestAddActivity.class).setup().get();
		type(add, R.id.etAddInvestAmount, "5");
		click(add, R.id.btnAddInvestor);
		// An addition asks for confirmation first; the request is sent only on the positive
		// button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "认购记录不存在".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void applyToLeadChecksTheShareAndSends() {
		login(3, 4, 0, "13800000003", "wangqiang@mail.example");
		StaticData.projectData = project(2, "社区鲜菜速达", 2000000, 30000, "15", 40);
		ShenqingLingtouActivity a = Robolectric.buildActivity(ShenqingLingtouActivity.class).setup().get();
		assertEquals("社区鲜菜速达", text(a, R.id.tvProjectName));
		// A target of 2000000 shows as 200万元.
		assertEquals("200万元", text(a, R.id.tvTargetInvestment));
		assertEquals("15%", text(a, R.id.tvStock));
		assertEquals("10", text(a, R.id.tvCarry));

		type(a, R.id.etLingtouAmount, "150");
		// The lead share is the amount over the target: 150 / 200万 gives 75%, and 30 gives 15%.
		assertEquals("75%", text(a, R.id.tvLeadCarry));
		click(a, R.id.btnSQLT);
		// Shares above 60% are refused, and 10 (5%) falls below the 10% floor.
		assertEquals("领投金额最多不得超过60%", toast());
		type(a, R.id.etLingtouAmount, "10");
		click(a, R.id.btnSQLT);
		assertEquals("领投金额必须在10%以上", toast());
		type(a, R.id.etLingtouAmount, "30");
		assertEquals("15%", text(a, R.id.tvLeadCarry));
		click(a, R.id.btnSQLT);
		assertEquals("请勾选我已阅读并同意", toast());

		a.getHolder().cbInvest.setChecked(true);
		click(a, R.id.btnSQLT);
		// A successful application finishes the screen itself.
		waitFor(a::isFinishing);
		assertEquals("申请领投成功", toast());

		// a second application of the same member is refused by the server, with its message
		ShenqingLingtouActivity again = Robolectric.buildActivity(ShenqingLingtouActivity.class).setup().get();
		type(again, R.id.etLingtouAmount, "30");
		again.getHolder().cbInvest.setChecked(true);
		click(again, R.id.btnSQLT);
		waitFor(() -> "您已申请领投该项目".equals(toast()));
		// A refused application keeps the screen open.
		assertFalse(again.isFinishing());
	}

	@Test
	public void addToASubscriptionAfterConfirming() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		StaticData.projectData = project(1, "智居家庭能源管家", 3000000, 50000, "12", 10);
		// setInvestType(1) is the only extra setting of this test; the subscription holds 10 and
		// the pay screen hides the carry row.
		StaticData.projectData.setInvestType(1);
		StaticData.projectInvestData = subscription(2, 2, "智居家庭能源管家", 10, 1L);
		ProjectInvestAddActivity a = Robolectric.buildActivity(ProjectInvestAddActivity.class).setup().get();
		type(a, R.id.etAddInvestAmount, "41");
		click(a, R.id.btnAddInvestor);
		assertEquals("认购金额不能超过40万", toast());

		type(a, R.id.etAddInvestAmount, "5");
		click(a, R.id.btnAddInvestor);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定追加金额\n追加金额不会额外增加冷静期", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// The stored amount becomes the earlier 10 plus the added 5, and its type is cleared.
		assertEquals(15L, StaticData.projectInvestData.getMoney().longValue());
		assertNull(StaticData.projectInvestData.getType());

		ProjectInvestSuccessActivity s = next(a, ProjectInvestSuccessActivity.class);
		assertEquals("追加成功", text(s, R.id.tvInvestSuccessInfo));
		assertEquals("15万", text(s, R.id.tvInvestMoney));

		click(s, R.id.btnPayMoney);
		ProjectPayMoneyActivity p = next(s, ProjectPayMoneyActivity.class);
		assertEquals("15万", text(p, R.id.tvInvestMoney));
		// 15万 gives a fee of 3000, the same 2% as 1000 for 5万.
		assertEquals("3000", text(p, R.id.tvPingTaiFeiYong));
		assertEquals(View.GONE, visibility(p, R.id.rlCarry));
	}

	@Test
	public void addMoneyChecksTheAmountAndOpensTheConfirmScreen() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		StaticData.projectData = project(1, "智居家庭能源管家", 3000000, 50000, "12", 10);
		StaticData.projectInvestData = subscription(2, 2, "智居家庭能源管家", 10, 1L);
		ProjectAddMoneyActivity a = Robolectric.buildActivity(ProjectAddMoneyActivity.class).setup().get();
		// An empty amount is refused first, before the 40万 maximum check.
		click(a, R.id.btnComfirmAdd);
		assertEquals("请输入追加金额", toast());
		type(a, R.id.etAddAmount, "41");
		click(a, R.id.btnComfirmAdd);
		assertEquals("认购金额不能超过40万", toast());

		type(a, R.id.etAddAmount, "5");
		click(a, R.id.btnComfirmAdd);
		// Adding money is marked payType 3 and tied to subscription 2.
		assertEquals(3L, StaticData.projectPayMoneyData.getPayType().longValue());
		assertEquals(2L, StaticData.projectPayMoneyData.getInvestProjectId().longValue());
		ProjectPayMoneyConfirmActivity c = next(a, ProjectPayMoneyConfirmActivity.class);
		// 5万 (50000) plus a fee of 1000 makes the 51000 shown.
		assertEquals("51000", text(c, R.id.tvInvestAllmoney));
	}
}
