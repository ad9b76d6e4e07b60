/*
 * Drives the pay flow with Robolectric: each test logs a member in and puts a subscription into
 * StaticData as the project detail would, builds the screens directly, and follows the Intents
 * each one starts while checking texts, toasts and dialogs. The first test walks from the pay
 * screen through the notice and confirm form to success and back to the detail. The next two cover
 * the confirm form's checks, the pay activity's answers, the paying dialog and the help screens.
 * The last two drive the ID card upload on the success screen, and the base class clears
 * StaticData before each test.
 */
package com.teldavik.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baofoo.sdk.vip.BaofooPayActivity;
import com.teldavik.android.R;
import com.teldavik.android.project.MemberUploadCardActivity;
import com.teldavik.android.project.PayMoneyProblemActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.ProjectPayMoneyActivity;
import com.teldavik.android.project.ProjectPayMoneyConfirmActivity;
import com.teldavik.android.project.ProjectPayMoneyFailActivity;
import com.teldavik.android.project.ProjectPayMoneyNewsActivity;
import com.teldavik.android.project.ProjectPayMoneySuccessActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.TouchMaYiActivity;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The pay chain: pay screen, notice, confirm form, the pay service's answers, success / failure.
 */
public class PayTest extends PayTestCase {

	/** Member 2's unpaid 10万 subscription (investment 2) to project 1, as the detail leaves it. */
	private void memberTwoSubscription() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		// Target 3000000 and least 50000 are in 元, which the setters keep as 万; the first payment
		// falls 10 days from now.
		StaticData.projectData = project(1, "智居家庭能源管家", 3000000, 50000, "12", 10);
		// Subscription 2 of member 2 for 10万, which the pay screen shows as "10万" and which, with
		// the 2000 fee, makes the confirm total.
		StaticData.projectInvestData = subscription(2, 2, "智居家庭能源管家", 10, 1L);
	}

	@Test
	public void payChainFromThePayScreenToSuccess() {
		memberTwoSubscription();
		// setup() runs the create, start and resume steps, so the screen has read StaticData and
		// filled its views before the asserts.
		ProjectPayMoneyActivity p = Robolectric.buildActivity(ProjectPayMoneyActivity.class).setup().get();
		assertEquals("10万", text(p, R.id.tvInvestMoney));
		assertEquals("2000", text(p, R.id.tvPingTaiFeiYong));
		click(p, R.id.btnZhiFuTouZi);

		ProjectPayMoneyNewsActivity n = next(p, ProjectPayMoneyNewsActivity.class);
		Button read = n.getHolder().btnQueRenZhiFu;
		// After 1 second the notice button is still locked and shows a countdown in brackets; 10
		// more seconds, 11 in all, unlock it with the plain label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(read.isEnabled());
		assertTrue(read.getText().toString().startsWith("我已详细阅读并确认("));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(read.isEnabled());
		assertEquals("我已详细阅读并确认", read.getText().toString());
		read.performClick();

		ProjectPayMoneyConfirmActivity c = next(n, ProjectPayMoneyConfirmActivity.class);
		// Total to pay: 10万 is 100000, and adding the platform fee of 2000 gives 102000.
		assertEquals("102000", text(c, R.id.tvInvestAllmoney));
		// payOrder fills the form, picks bank row 1, presses pay and returns the Intent started
		// for result; row 1's bank name is what the next line checks.
		Intent pay = payOrder(c, "6222020202020202");
		assertEquals("中国工商银行", text(c, R.id.tvBankName));
		// The paying dialog stays up while the pay activity is open.
		assertEquals("付款中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// the pay service is a stand-in that never takes money: only this test says "paid"
		shadowOf(c).receiveResult(pay, Activity.RESULT_OK, paid());
		// A RESULT_OK answer whose extras carry PAY_RESULT "1" counts as paid, and its PAY_MESSAGE
		// is toasted.
		assertEquals("支付成功", toast());
		ProjectPayMoneySuccessActivity s = next(c, ProjectPayMoneySuccessActivity.class);
		assertEquals("10万", text(s, R.id.tvInvestMoney));
		// The mail line shows the address given at login.
		assertEquals("付款确认邮件已发送至lina@mail.example", text(s, R.id.tvSendEmailInfo));
		// The ID card line is not hidden at once, so the test polls with waitFor before checking
		// the other views.
		waitFor(() -> visibility(s, R.id.tvIdCardInfo) == View.GONE);
		assertEquals(View.GONE, visibility(s, R.id.rlSuccessCarry));
		assertEquals(View.VISIBLE, visibility(s, R.id.btnFinishPayMoney));
		click(s, R.id.btnFinishPayMoney);
		assertOpened(s, ProjectDetailActivity.class);
	}

	@Test
	public void confirmFormMessagesAndThePayServiceAnswers() {
		memberTwoSubscription();
		// the pay screen leaves the order in StaticData for the confirm screen
		Robolectric.buildActivity(ProjectPayMoneyActivity.class).setup();
		ProjectPayMoneyConfirmActivity c = Robolectric.buildActivity(ProjectPayMoneyConfirmActivity.class).setup().get();
		// Each press fails on the first empty field, in this order; typing "1" into it moves the
		// message on to the next field, so the loop proves both the order of the checks and that
		// "1" passes each of them.
		int[] fields = { R.id.etName, R.id.etCardNo, R.id.etBankCardNo, R.id.etPhoneNo };
		String[] messages = { "请输入真实姓名", "请输入身份证号码", "请输入银行卡卡号", "请输入银行卡预留手机号码" };
		for (int i = 0; i < fields.length; i++) {
			click(c, R.id.btnNowPayMoney);
			assertEquals(messages[i], toast());
			type(c, fields[i], "1");
		}
		// With all four fields filled, the bank is the last thing checked.
		click(c, R.id.btnNowPayMoney);
		assertEquals("请选择银行", toast());

		// a card number the bank cannot take: HTTP 422
		type(c, R.id.etCardNo, "310115199001011234");
		type(c, R.id.etBankCardNo, "12");
		type(c, R.id.etPhoneNo, "13800000002");
		// Row 3 of the bank list, returned through the list's own result, gives the bank name
		// checked next.
		pickBank(c, 3);
		assertEquals("中国建设银行", text(c, R.id.tvBankName));
		click(c, R.id.btnNowPayMoney);
		// The server's refusal comes back asynchronously, so the toast is awaited.
		waitFor(() -> "输入信息与银行卡信息错误".equals(toast()));

		// unpaid: what the pay stand-in answers
		Intent pay = payOrder(c, "6222020202020202");
		// Builds the pay activity from the order Intent so it sets its own result code and data,
		// which are then handed to the confirm screen as Android would deliver them.
		BaofooPayActivity baofoo = Robolectric.buildActivity(BaofooPayActivity.class, pay).setup().get();
		ShadowActivity b = shadowOf(baofoo);
		shadowOf(c).receiveResult(pay, b.getResultCode(), b.getResultIntent());
		assertEquals(BaofooPayActivity.MESSAGE, toast());
		// An unpaid answer toasts the pay activity's MESSAGE and opens the failure screen.
		assertOpened(c, ProjectPayMoneyFailActivity.class);

		// cancelled: the pay screen closed with no answer
		pay = payOrder(c, "6222020202020202");
		// RESULT_CANCELED with no data Intent gives only a toast; no next screen is started.
		shadowOf(c).receiveResult(pay, Activity.RESULT_CANCELED, null);
		assertEquals("支付已被取消", toast());
		assertNull(shadowOf(c).getNextStartedActivity());
	}

	@Test
	public void payingDialogAndFailureLeadToHelp() {
		memberTwoSubscription();
		Robolectric.buildActivity(ProjectPayMoneyActivity.class).setup();
		ProjectPayMoneyConfirmActivity c = Robolectric.buildActivity(ProjectPayMoneyConfirmActivity.class).setup().get();
		// payOrder leaves the paying dialog showing; its neutral button leads to the problem
		// screen.
		payOrder(c, "6222020202020202");
		AlertDialog paying = ShadowAlertDialog.getLatestAlertDialog();
		paying.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs whatever the click left queued on the main looper before the started screen is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		PayMoneyProblemActivity problem = next(c, PayMoneyProblemActivity.class);
		// llTouchMaYi and btnProblemNext on the problem screen both open the contact screen, whose
		// back button goes to the project detail.
		click(problem, R.id.llTouchMaYi);
		TouchMaYiActivity contact = next(problem, TouchMaYiActivity.class);
		click(problem, R.id.btnProblemNext);
		assertOpened(problem, TouchMaYiActivity.class);
		click(contact, R.id.btnProblemBack);
		assertOpened(contact, ProjectDetailActivity.class);

		payOrder(c, "6222020202020202");
		// The positive button sets StaticData.projectID to 1 and returns to the project detail.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1L, StaticData.projectID.longValue());
		assertOpened(c, ProjectDetailActivity.class);

		// The failure screen is built directly to check its contact and back buttons.
		ProjectPayMoneyFailActivity fail = Robolectric.buildActivity(ProjectPayMoneyFailActivity.class).setup().get();
		click(fail, R.id.llTouchMaYi);
		assertOpened(fail, TouchMaYiActivity.class);
		click(fail, R.id.btnPayMoneyBack);
		assertOpened(fail, ProjectDetailActivity.class);
	}

	/** Stores an investor application with no ID card photos, as the authentication screen may. */
	private void investorWithoutIdCard(long memberId) throws Exception {
		// Writes the investor record straight to the local test server on its port; the JSON
		// carries only memberId and realName, so no ID card photos are stored.
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
				+ "/member/investor/add").openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		try (OutputStream out = con.getOutputStream()) {
			out.write(("{\"memberId\":" + memberId + ",\"realName\":\"赵敏\"}").getBytes(StandardCharsets.UTF_8));
		}
		// Any status other than 200 fails the test here rather than later on the success screen.
		assertEquals(200, con.getResponseCode());
	}

	/** Picks the photo of one ID card side: ActionSheet → gallery → crop → upload. */
	private void pickIdCard(ProjectPayMoneySuccessActivity s, int side) {
		// The side view opens a dialog; the sheet is the first child of its content view, and its
		// first button is the gallery.
		click(s, side);
		ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("相册", ((Button) sheet.getChildAt(0)).getText().toString());
		sheet.getChildAt(0).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// Answering the gallery with a content Uri makes the screen start a crop request next.
		shadowOf(s).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(s).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// A blank 320 by 320 bitmap in the "data" extra serves as the cropped photo.
		Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		shadowOf(s).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// Saving the photo finishes asynchronously, so its toast is awaited.
		waitFor(() -> "保存图片成功".equals(toast()));
	}

	@Test
	public void successScreenUploadsTheIdCard() throws Exception {
		// The screen is given mounted external storage to save the picked photos to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login(4, 2, 1, "13800000004", "zhaomin@mail.example");
		// Member 4 gets an investor record with no photos, so the success screen asks for them.
		investorWithoutIdCard(4);
		StaticData.projectInvestData = subscription(8, 4, "田间溯源农产品平台", 5, 1L);
		ProjectPayMoneyData data = new ProjectPayMoneyData();
		// Pay data set by hand, money 5 万 and platform fee 1000, as the pay screen would leave it.
		data.setMoney(5L);
		data.setPlatformMoney(1000L);
		StaticData.projectPayMoneyData = data;
		ProjectPayMoneySuccessActivity s = Robolectric.buildActivity(ProjectPayMoneySuccessActivity.class).setup().get();
		// The finish button hides and the card views show once the member's data is in, which is
		// awaited.
		waitFor(() -> visibility(s, R.id.btnFinishPayMoney) == View.GONE);
		assertEquals(View.VISIBLE, visibility(s, R.id.rlCardFront));

		// Upload refuses until both sides are picked: the front first, then the back.
		click(s, R.id.btnShangChuan);
		assertEquals("请选择身份证正面照片", toast());
		pickIdCard(s, R.id.rlCardFront);
		click(s, R.id.btnShangChuan);
		assertEquals("请选择身份证反面照片", toast());
		pickIdCard(s, R.id.rlCardBack);
		// Drops the screens started so far, so the wait below sees only the one the upload starts.
		forget(s);
		click(s, R.id.btnShangChuan);
		waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		MemberUploadCardActivity done = next(s, MemberUploadCardActivity.class);
		click(done, R.id.btnFinishPayMoney);
		assertOpened(done, ProjectDetailActivity.class);
		// the photo is kept out of shared storage, and not after its upload
		assertFalse(new File(Environment.getExternalStorageDirectory(), "idcard.jpg").exists());
		assertFalse(new File(s.getExternalFilesDir(null), "idcard.jpg").exists());
	}

	@Test
	public void successScreenOfAMemberWithNoInvestorInfoTakesTheIdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login(4, 2, 1, "13800000004", "zhaomin@mail.example");
		StaticData.projectInvestData = subscription(8, 4, "田间溯源农产品平台", 5, 1L);
		// With no investor record and empty pay data, the screen still takes the front photo and
		// then asks for the back one.
		StaticData.projectPayMoneyData = new ProjectPayMoneyData();
		ProjectPayMoneySuccessActivity s = Robolectric.buildActivity(ProjectPayMoneySuccessActivity.class).setup().get();
		click(s, R.id.btnShangChuan);
		assertEquals("请选择身份证正面照片", toast());
		pickIdCard(s, R.id.rlCardFront);
		click(s, R.id.btnShangChuan);
		assertEquals("请选择身份证反面照片", toast());
	}
}
