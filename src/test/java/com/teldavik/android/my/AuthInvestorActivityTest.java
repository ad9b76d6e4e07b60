/*
 * Drives investor and lead-investor authentication end to end on Robolectric screens. The investor
 * path starts from the profile and its notice, runs the three steps, and checks both the answers
 * the server stored and the mine tab of the main screen. The leader path starts the form directly,
 * passes the skipped third step, and fills steps four and five. Each step's next button is clicked
 * with a field still missing, so every check's message is proven in order. A last test shows the
 * case list keeping rows that are scrolled out of view.
 */
package com.teldavik.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldavik.android.R;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.my.hd.CaseHD;
import com.teldavik.android.project.SelectActivity;
import com.teldavik.android.project.StaticData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Investor authentication: the notice's read timer, the steps and their checks, and the
 * submission (member/investor/add, member/leadinvestor/add).
 */
public class AuthInvestorActivityTest extends MyAreaTestCase {

	/** Runs the screen the step opened last, lets it answer, and hands the answer back. */
	private <T extends Activity> void answerFrom(Activity auth, Class<T> screen, java.util.function.Consumer<T> use) {
		// Pops the latest started intent, so each call consumes one opened screen; if the step
		// opened nothing this is null and the next line throws.
		Intent started = shadowOf(auth).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The screen is built from the very intent the step sent, so it sees the same extras as in
		// the app.
		T s = Robolectric.buildActivity(screen, started).setup().get();
		use.accept(s);
		// The result code and intent are read only after use has run, so the step receives
		// whatever the screen set before it finished.
		shadowOf(auth).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		// Runs the work the result handler posted before the caller makes its checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the option at position in the option picker the step opened. */
	private void choose(Activity auth, int position) {
		// Clicks the row at position, so the step gets that option's value, e.g. position 2 gives
		// an experience starting with "丰富".
		answerFrom(auth, SelectActivity.class, s -> shadowOf((ListView) s.findViewById(R.id.lvSelect)).performItemClick(position));
	}

	/**
	 * Clicks the upload row, which opens the action sheet that pickPhoto answers, then waits for
	 * the save toast because the upload replies later.
	 */
	private void uploadOne(AuthInvestorActivity auth, int row) {
		click(auth, row);
		pickPhoto(auth);
		waitForToast("保存图片成功");
		// the ID card photo is kept out of shared storage
		assertFalse(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg").exists());
	}

	private void submitted(AuthInvestorActivity auth) {
		// The reply to the submit request arrives later, so the test waits until the screen
		// finishes itself instead of checking straight after the click.
		waitFor(auth::isFinishing);
		assertEquals("提交成功，请等待审核", toast());
		// The caller reads this extra, so the form must hand back "result" as well as finishing.
		assertEquals("result", shadowOf(auth).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void investorAuthenticationFromTheNotice() throws Exception {
		// Member 4 with classType 6, a plain member with no role, so the authentication entry
		// shows on the profile.
		login(4, 6, 1, "13800000004", null);
		StaticData.mineString = "mine";
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The main screen's member request is answered later, so the test waits until the nickname
		// arrives.
		waitFor(() -> "赵敏".equals(text(main.get(), R.id.tvNickName)));
		ViewMineInfoActivity profile = Robolectric.buildActivity(ViewMineInfoActivity.class).setup().get();
		assertEquals(View.VISIBLE, profile.findViewById(R.id.llAuthentication).getVisibility());
		click(profile, R.id.tvAuthenticationInvester);
		// The profile only starts the notice here; the notice is built by hand below with the same
		// sign and the real name.
		Intent noticIntent = shadowOf(profile).getNextStartedActivity();
		assertEquals(NoticActivity.class.getName(), noticIntent.getComponent().getClassName());
		assertEquals("investor", noticIntent.getStringExtra("sign"));
		NoticActivity notic = Robolectric.buildActivity(NoticActivity.class,
				new Intent().putExtra("sign", "investor").putExtra("realName", "赵敏")).setup().get();
		Button btnNotic = (Button) notic.findViewById(R.id.btnNotic);
		// While the read timer runs, the button shows a countdown in brackets and takes no clicks.
		assertFalse(btnNotic.isClickable());
		assertTrue(btnNotic.getText().toString().startsWith("我已详细阅读并确认("));
		// Eleven seconds of looper time let the countdown reach zero, after which the brackets go
		// and the button becomes clickable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals("我已详细阅读并确认", btnNotic.getText().toString());
		assertTrue(btnNotic.isClickable());
		click(notic, R.id.btnNotic);
		Intent authIntent = shadowOf(notic).getNextStartedActivity();
		assertEquals("investor", authIntent.getStringExtra("sign"));
		AuthInvestorActivity auth = Robolectric.buildActivity(AuthInvestorActivity.class, authIntent).setup().get();
		// tvfour stays hidden for "investor", so this flow ends at step three; a "leader" form
		// shows the later steps.
		assertEquals(View.GONE, auth.findViewById(R.id.tvfour).getVisibility());

		// 1: name, then a card or an ID side
		assertEquals("赵敏", text(auth, R.id.etRealName));
		// Emptying the prefilled name proves the name check comes before the card check.
		type(auth, R.id.etRealName, "");
		expectToast(auth, R.id.btnFirst, "请输入姓名");
		type(auth, R.id.etRealName, "赵敏");
		expectToast(auth, R.id.btnFirst, "请上传名片或者身份证");
		// tvNoCard swaps the card upload for the ID card rows; one uploaded front side is enough
		// to pass step one.
		click(auth, R.id.tvNoCard);
		assertEquals(View.VISIBLE, auth.findViewById(R.id.llID).getVisibility());
		uploadOne(auth, R.id.rlFontID);
		assertEquals(View.VISIBLE, auth.findViewById(R.id.ivFontID).getVisibility());
		click(auth, R.id.btnFirst);

		// 2: experience
		expectToast(auth, R.id.btnSecond, "请选择投资经验");
		// rbOrganization is stored as myinfo "机构投资者", checked after submission.
		click(auth, R.id.rbOrganization);
		click(auth, R.id.rlExperience);
		choose(auth, 2);
		click(auth, R.id.btnSecond);

		// 3: direction, project count, amount, agreement
		expectToast(auth, R.id.btnThird, "请选择投资方向");
		click(auth, R.id.rlDirection);
		// Rows 2 and 6 are ticked in the multi-select list; the server later stores their labels
		// joined by a comma, "智能硬件,医疗健康".
		answerFrom(auth, SelectCheckBoxActivity.class, s -> {
			ListView list = (ListView) s.findViewById(R.id.lvSelect);
			row(list, 2).findViewById(R.id.cbDirection).performClick();
			row(list, 6).findViewById(R.id.cbDirection).performClick();
			click(s, R.id.btnRight);
		});
		// The checks run in a fixed order (direction, count, amount, agreement), so each field is
		// filled only after its own message has been seen.
		expectToast(auth, R.id.btnThird, "请输入准备投资项目数");
		type(auth, R.id.etNumber, "3");
		expectToast(auth, R.id.btnThird, "请输入单项目预计投资金额");
		type(auth, R.id.etMoney, "200000");
		expectToast(auth, R.id.btnThird, "请勾选已阅读并同意合格投资人平台投资合作协议");
		((CheckBox) auth.findViewById(R.id.cbIsCheck)).setChecked(true);
		click(auth, R.id.btnThird);
		submitted(auth);

		// Handing the form's result back to the notice makes the notice finish too, so back does
		// not land on it.
		shadowOf(notic).receiveResult(authIntent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
		assertTrue(notic.isFinishing());

		JSONObject investor = api("member/investor/info", "{\"memberId\":4}");
		assertEquals("赵敏", investor.getString("realName"));
		assertEquals("机构投资者", investor.getString("myinfo"));
		assertTrue(investor.getString("experience").startsWith("丰富"));
		assertEquals("智能硬件,医疗健康", investor.getString("direction"));
		assertEquals("3", investor.getString("number"));
		assertEquals(200000L, investor.getLongValue("money"));
		assertTrue(investor.getString("idcardFront").startsWith("upload/member/"));
		// applyStatus 2 follows an investor application; the leader test below expects 3.
		assertEquals(2, api("member/info", "{\"id\":4}").getIntValue("applyStatus"));

		// back on the main screen, the mine tab shows the application
		main.pause().resume();
		// Pausing and resuming makes the main screen reload the member, after which the investor
		// button reads as an open application.
		waitFor(() -> "申请合格\n投资人中".equals(text(main.get(), R.id.btnInvestor)));
	}

	@Test
	public void leaderStepsCheckTheirFields() throws Exception {
		// Member 2 with classType 2, which the profile tests treat as an investor.
		login(2, 2, 0, "13800000002", null);
		AuthInvestorActivity auth = Robolectric.buildActivity(AuthInvestorActivity.class,
				new Intent().putExtra("sign", "leader").putExtra("realName", "李娜")).setup().get();
		// With sign "leader" the form shows a fifth step.
		assertEquals(View.VISIBLE, auth.findViewById(R.id.tvfive).getVisibility());
		// A business card upload alone passes step one, without the ID card rows.
		uploadOne(auth, R.id.rlCard);
		click(auth, R.id.btnFirst);
		click(auth, R.id.rlExperience);
		choose(auth, 3);
		click(auth, R.id.btnSecond);

		// 3: a leader skips the intention form
		assertEquals(View.GONE, auth.findViewById(R.id.llThrid).getVisibility());
		// btnThirdNext moves past the hidden intention form without its checks.
		click(auth, R.id.btnThirdNext);

		// 4: cases, exits, multiple, carry, work years
		expectToast(auth, R.id.btnFour, "请填写投资案例");
		click(auth, R.id.rlCase);
		// The case screen starts with one empty row; tvAddCase appends a second, and both names
		// come back to step four.
		answerFrom(auth, CaseActivity.class, c -> {
			ListView cases = (ListView) c.findViewById(R.id.lvHasCase);
			((TextView) row(cases, 0).findViewById(R.id.tvCaseName)).setText("智慧物流A轮");
			click(c, R.id.tvAddCase);
			((TextView) row(cases, 1).findViewById(R.id.tvCaseName)).setText("社区生鲜天使轮");
			click(c, R.id.btnRight);
		});
		expectToast(auth, R.id.btnFour, "请填写成功退出案例数");
		type(auth, R.id.etSuccesscase, "2");
		expectToast(auth, R.id.btnFour, "请填写成功退出最高倍数");
		type(auth, R.id.etMultiple, "6");
		expectToast(auth, R.id.btnFour, "请选择期望收益分配比");
		// Option 1 of the carry picker is stored as "10%", and option 1 of the work-year picker
		// below as "5-10年".
		click(auth, R.id.rlCarry);
		choose(auth, 1);
		expectToast(auth, R.id.btnFour, "请选择投资管理工作经验");
		click(auth, R.id.rlWorkyear);
		choose(auth, 1);
		click(auth, R.id.btnFour);

		// 5: introduction and agreement
		expectToast(auth, R.id.btnFive, "请填写说明");
		type(auth, R.id.etIntroduction, "专注物流与消费赛道");
		expectToast(auth, R.id.btnFive, "请勾选已阅读并同意领投人平台投资合作协议");
		// The agreement link opens a web screen and sets StaticData.titleName before it, which the
		// web screen uses as its title.
		click(auth, R.id.btnxieyi);
		assertEquals("com.teldavik.android.login.WebViewActivity",
				shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
		assertEquals("领投人平台投资合作协议", StaticData.titleName);
		((CheckBox) auth.findViewById(R.id.cbIsCheck)).setChecked(true);
		click(auth, R.id.btnFive);
		submitted(auth);

		assertEquals(3, api("member/info", "{\"id\":2}").getIntValue("applyStatus"));
		JSONObject investor = api("member/investor/info", "{\"memberId\":2}");
		JSONArray cases = investor.getJSONArray("investmentCaseList");
		assertEquals(2, cases.size());
		assertEquals("智慧物流A轮", cases.getJSONObject(0).getString("caseName"));
		// The second case comes back with caseType 1.
		assertEquals(1, cases.getJSONObject(1).getIntValue("caseType"));
		assertEquals(2L, investor.getLongValue("successcase"));
		assertEquals("6", investor.getString("multiple"));
		assertEquals("10%", investor.getString("carry"));
		assertEquals("5-10年", investor.getString("workyear"));
		assertEquals("专注物流与消费赛道", investor.getString("introduction"));
	}

	/** Rows scrolled out of view are kept, and a name typed in a lower row stays in that row. */
	@Test
	public void casesOutOfViewAreKept() {
		// Twelve rows are more than the list shows at once, so some rows are out of view.
		List<CaseHD.CaseData> cases = new ArrayList<CaseHD.CaseData>();
		for (int i = 0; i < 12; i++) {
			cases.add(new CaseHD.CaseData("案例" + i, 1));
		}
		StaticData.investmentCaseList = cases;
		CaseActivity c = Robolectric.buildActivity(CaseActivity.class).setup().get();
		ListView list = (ListView) c.findViewById(R.id.lvHasCase);
		// After selecting row 8 and idling, the first visible child is row 8, so editing child 0
		// changes names[8].
		list.setSelection(8);
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) list.getChildAt(0).findViewById(R.id.tvCaseName)).setText("智慧物流A轮");
		click(c, R.id.tvAddCase);
		click(c, R.id.btnRight);
		String[] names = shadowOf(c).getResultIntent().getStringArrayExtra("case");
		// The shared list is cleared before the asserts so that a failing assert cannot leave it
		// set for later tests.
		StaticData.investmentCaseList = null;
		// Twelve given rows plus the one added by tvAddCase make 13 names.
		assertEquals(13, names.length);
		assertEquals("案例0", names[0]);
		assertEquals("智慧物流A轮", names[8]);
		assertEquals("案例11", names[11]);
	}
}
