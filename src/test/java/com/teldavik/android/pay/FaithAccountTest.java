/*
 * Tests the faith account, the deposit a member pays alongside a subscription. Subscribing 5万 to
 * project 6 leads to the deposit screen, then to a confirmation showing 500 and to a payment whose
 * success screen names the member's mail address. The account screen shows the balance, offers a
 * deposit when it is zero and a withdrawal once StaticData.faithAccount is 600, and lists its
 * records on a detail screen. A second deposit path runs through a confirm dialog, and a last test
 * checks that a failed record load closes the loading dialog.
 */
package com.teldavik.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.teldavik.android.R;
import com.teldavik.android.my.MineFaithTiXianActivity;
import com.teldavik.android.my.MineFaithaccountActivity;
import com.teldavik.android.my.MineFaithaccountDetailActivity;
import com.teldavik.android.my.MineFaithaccountPayActivity;
import com.teldavik.android.my.MineFaithaccountTwoActivity;
import com.teldavik.android.project.FaithAccountSuccessActivity;
import com.teldavik.android.project.FaithaccountActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.ProjectInvestActivity;
import com.teldavik.android.project.ProjectPayMoneyConfirmActivity;
import com.teldavik.android.project.StaticData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The faith account: the deposit a subscription asks for, and the account's own screens.
 */
public class FaithAccountTest extends PayTestCase {

	@Test
	public void subscribingBelowTheFaithValueLeadsToTheDeposit() {
		login(4, 6, 1, "13800000004", "zhaomin@mail.example");
		// Project 6 with a minimum of 20000; subscribing 5 (5万) here leads to the deposit screen
		// instead of the usual success screen.
		StaticData.projectData = project(6, "田间溯源农产品平台", 1500000, 20000, "9", 20);
		ProjectInvestActivity a = Robolectric.buildActivity(ProjectInvestActivity.class).setup().get();
		type(a, R.id.etInvestAmount, "5");
		a.getHolder().cbInvest.setChecked(true);
		click(a, R.id.btnInvestor);
		// The subscribe request answers later, so the test waits until the next screen has been
		// started.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

		FaithaccountActivity f = next(a, FaithaccountActivity.class);
		click(f, R.id.btnFaithNext);
		ProjectPayMoneyConfirmActivity c = next(f, ProjectPayMoneyConfirmActivity.class);
		assertEquals("打款总额(诚意金)", text(c, R.id.tvPayInfo));
		// The deposit for a 5万 (50000) subscription shows as 500.
		assertEquals("500", text(c, R.id.tvInvestAllmoney));

		// payOrder answers the payment request with the given card number; the paid() result then
		// makes the confirm screen open the success screen.
		Intent pay = payOrder(c, "6222020202020202");
		shadowOf(c).receiveResult(pay, Activity.RESULT_OK, paid());
		FaithAccountSuccessActivity s = next(c, FaithAccountSuccessActivity.class);
		assertEquals("付款确认邮件已发送至zhaomin@mail.example", text(s, R.id.tvSendEmailInfo));
		click(s, R.id.btnFaithBack);
		// Going back from the success screen opens the project detail.
		assertOpened(s, ProjectDetailActivity.class);
	}

	@Test
	public void myFaithAccountShowsTheBalanceAndItsRecords() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		MineFaithaccountActivity empty = Robolectric.buildActivity(MineFaithaccountActivity.class).setup().get();
		// With no balance the deposit button shows and the withdrawal button is hidden.
		assertEquals("0.0", text(empty, R.id.tvFaith));
		assertEquals(View.VISIBLE, visibility(empty, R.id.btnFaith));
		assertEquals(View.GONE, visibility(empty, R.id.btnTiXian));
		click(empty, R.id.btnFaith);
		// A deposit is marked payType 2 before the confirm screen opens; adding money in
		// InvestTest uses 3.
		assertEquals(2L, StaticData.projectPayMoneyData.getPayType().longValue());
		assertOpened(empty, ProjectPayMoneyConfirmActivity.class);

		// Set before building the second screen, so this one shows the 600 balance and the
		// withdrawal button instead.
		StaticData.faithAccount = 600;
		MineFaithaccountActivity a = Robolectric.buildActivity(MineFaithaccountActivity.class).setup().get();
		assertEquals("600.0", text(a, R.id.tvFaith));
		assertEquals(View.GONE, visibility(a, R.id.btnFaith));
		click(a, R.id.btnTiXian);
		assertOpened(a, MineFaithTiXianActivity.class);

		click(a, R.id.btnRight);
		MineFaithaccountDetailActivity d = next(a, MineFaithaccountDetailActivity.class);
		waitFor(() -> d.getData().faithAccountAdapter.getCount() == 1);
		ListView list = d.getHolder().nslvFaithaccount;
		// The list is laid out by hand so that its one row exists and tvFaithMoney can be found.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		assertEquals("500元", text(d, R.id.tvFaithMoney));
	}

	@Test
	public void depositFromTheSecondAccountScreen() {
		login(4, 6, 1, "13800000004", "zhaomin@mail.example");
		MineFaithaccountTwoActivity two = Robolectric.buildActivity(MineFaithaccountTwoActivity.class).setup().get();
		click(two, R.id.btnNext);
		MineFaithaccountPayActivity p = next(two, MineFaithaccountPayActivity.class);
		click(p, R.id.btnNowPayMoney);
		// The payment dialog appears after a request, so the test waits for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("付款中", shadowOf(d).getTitle().toString());
		// Confirming the dialog opens the success screen.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		FaithAccountSuccessActivity s = next(p, FaithAccountSuccessActivity.class);
		click(s, R.id.btnFaithBack);
		assertOpened(s, ProjectDetailActivity.class);
	}

	@Test
	public void failedRecordsCloseTheLoadingDialog() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		// The server is stopped before the screen starts, so its first record request fails.
		server.stop();
		Robolectric.buildActivity(MineFaithaccountDetailActivity.class).setup();
		waitFor(() -> "加载数据失败".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
