package com.teldavik.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.project.BankListActivity;
import com.teldavik.android.project.ProjectPayMoneyConfirmActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.project.hd.ProjectInvestHD;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Shared steps of the pay area's tests: the screen state the project detail would leave in
 * StaticData, and the bank form of the confirm screen.
 */
abstract class PayTestCase extends AppTestCase {

	static final long DAY = 24L * 60 * 60 * 1000;

	@Before
	public void clearStaticData() {
		StaticData.projectData = null;
		StaticData.projectInvestData = null;
		StaticData.projectPayMoneyData = null;
		StaticData.projectID = null;
		StaticData.mineString = null;
		StaticData.faithAccount = 0d;
	}

	/** A project as project/info gives it (money in 元; the setters keep 万). */
	static ProjectHD.ProjectData project(long id, String name, long target, long least, String stock, long payInDays) {
		ProjectHD.ProjectData p = new ProjectHD.ProjectData();
		p.setId(id);
		p.setName(name);
		p.setTargetInvestment(target);
		p.setLeastInvestment(least);
		p.setStock(stock);
		p.setFirstPayTime(new Date(System.currentTimeMillis() + payInDays * DAY));
		return p;
	}

	/** The member's subscription to the project as the detail screen keeps it (money in 万). */
	static ProjectInvestHD.ProjectInvestData subscription(long id, long memberId, String projectName, long money, Long type) {
		ProjectInvestHD.ProjectInvestData i = new ProjectInvestHD.ProjectInvestData();
		i.setId(id);
		i.setMemberId(memberId);
		i.setProjectName(projectName);
		i.setMoney(money);
		i.setType(type);
		return i;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** Picks a bank through the bank list the confirm screen opens, as a user does. */
	void pickBank(ProjectPayMoneyConfirmActivity c, int row) {
		click(c, R.id.rlSelectBank);
		ShadowActivity.IntentForResult r = shadowOf(c).getNextStartedActivityForResult();
		assertEquals(BankListActivity.class.getName(), r.intent.getComponent().getClassName());
		BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, r.intent).setup().get();
		shadowOf(banks.getHolder().lvBankList).performItemClick(row);
		shadowOf(c).receiveResult(r.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
	}

	/** Fills the confirm form, pays, and answers the pay screen's intent (request 101). */
	Intent payOrder(ProjectPayMoneyConfirmActivity c, String cardNo) {
		type(c, R.id.etName, "李娜");
		type(c, R.id.etCardNo, "310115199001011234");
		type(c, R.id.etBankCardNo, cardNo);
		type(c, R.id.etPhoneNo, "13800000002");
		pickBank(c, 1);
		forget(c);
		click(c, R.id.btnNowPayMoney);
		waitFor(() -> shadowOf(c).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult r = shadowOf(c).getNextStartedActivityForResult();
		assertEquals(101, r.requestCode);
		assertNotNull(r.intent.getStringExtra("PAY_TOKEN"));
		forget(c);
		return r.intent;
	}

	static void assertOpened(Activity from, Class<?> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
	}

	/** Drops the screens started so far, so that a wait sees only the next one. */
	static void forget(Activity a) {
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		while (shadowOf(a).getNextStartedActivityForResult() != null) {
		}
	}

	static Intent paid() {
		return new Intent().putExtra("PAY_RESULT", "1").putExtra("PAY_MESSAGE", "支付成功");
	}
}
