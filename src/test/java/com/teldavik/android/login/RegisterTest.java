/*
 * Walks the registration flow through Robolectric, from the login-or-register screen to the login
 * screen. registerScreen, sendCodeTo and toInfoStep build on one another, so each test begins at
 * the step it checks. Codes are never guessed: smsCode reads the one the stub server issued for
 * the phone. Results are read back from the shared store, through member(...) and the smsCodes
 * map, and from the member id kept by AppUtils.
 */
package com.teldavik.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.fragment.RegisterCodeFragment;
import com.teldavik.android.login.fragment.RegisterInfoFragment;
import com.teldavik.android.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Registration: phone, SMS code, the member's details, the role selector; the service agreement.
 */
public class RegisterTest extends LoginAreaTestCase {

	/**
	 * The number the flow registers. The stored data does not have it yet, whereas 13800000002 is
	 * already taken and is refused.
	 */
	private static final String PHONE = "13900000009";

	private RegisterActivity registerScreen() {
		// The register screen is reached as a user reaches it, by the register button on the
		// combined login screen.
		LoginAndRegisterActivity lr = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
		click(lr, R.id.btnRegister);
		RegisterActivity r = next(lr, RegisterActivity.class);
		// Runs pending main-thread work, such as the first fragment commit into registerFrame, so
		// current() sees a fragment straight away.
		shadowOf(Looper.getMainLooper()).idle();
		return r;
	}

	/**
	 * The fragment in registerFrame is the step on show: the code step (RegisterCodeFragment),
	 * then the details step (RegisterInfoFragment).
	 */
	private Fragment current(RegisterActivity r) {
		return r.getSupportFragmentManager().findFragmentById(R.id.registerFrame);
	}

	/** A free phone: the confirm dialog, then the code screen. */
	private void sendCodeTo(RegisterActivity r, String phone) {
		type(r, R.id.edtPhone, phone);
		click(r, R.id.btnNext);
		// A phone that passes the checks first raises a confirm dialog; the code is only requested
		// once it is accepted.
		AlertDialog d = waitForDialog();
		clickDialog(d, DialogInterface.BUTTON_POSITIVE);
		assertTrue(current(r) instanceof RegisterCodeFragment);
		// Callers read smsCode(phone) only after this wait.
		waitForClientCode(current(r));
	}

	private RegisterActivity toInfoStep() {
		RegisterActivity r = registerScreen();
		sendCodeTo(r, PHONE);
		// Types the code the stub issued for PHONE, so btnNext2 moves on to the details step.
		type(r, R.id.edtCode, smsCode(PHONE));
		click(r, R.id.btnNext2);
		assertTrue(current(r) instanceof RegisterInfoFragment);
		return r;
	}

	@Test
	public void registerChecksThePhoneAndTheCode() {
		RegisterActivity r = registerScreen();
		// Seven digits fail the format check before any server call; the taken number below fails
		// on the server side.
		type(r, R.id.edtPhone, "1390000");
		click(r, R.id.btnNext);
		waitForToast("请输入正确的手机号码");
		type(r, R.id.edtPhone, "13800000002");
		click(r, R.id.btnNext);
		waitForToast("此号码已被注册");

		type(r, R.id.edtPhone, PHONE);
		click(r, R.id.btnNext);
		// The dialog groups the eleven digits 3-4-4 after the +86 prefix: 13900000009 becomes
		// +86-139-0000-0009.
		assertEquals("验证码将发送至\n+86-139-0000-0009", shadowOf(waitForDialog()).getMessage().toString());
		clickDialog(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(text(r, R.id.tvCodeInfo).endsWith(PHONE));
		// While the countdown runs, the resend button is disabled.
		assertFalse(r.findViewById(R.id.btnCodeTime).isEnabled());
		waitForClientCode(current(r));
		String code = smsCode(PHONE);

		// With the code field empty the check stops at "请输入验证码".
		click(r, R.id.btnNext2);
		waitForToast("请输入验证码");
		// The wrong code only has to differ from the real one: 654321 if the real code happens to
		// be 123456, otherwise 123456.
		type(r, R.id.edtCode, code.equals("123456") ? "654321" : "123456");
		click(r, R.id.btnNext2);
		waitForToast("验证码有误请重新输入");

		// after 60 s the code is gone and a new one can be asked for
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		// 61 s is one second past the countdown, so the button is enabled again and shows its
		// resting label.
		assertTrue(r.findViewById(R.id.btnCodeTime).isEnabled());
		assertEquals("获取验证码", text(r, R.id.btnCodeTime));
		type(r, R.id.edtCode, code);
		click(r, R.id.btnNext2);
		// The right code, typed after the countdown, is now refused as expired.
		waitForToast("验证码已过期请重新获取");
		// Clears the stored code so that the value read below comes from the resend request and
		// not from the stale one.
		store().map("smsCodes").remove(PHONE);
		click(r, R.id.btnCodeTime);
		// The "getting" toast is shown as soon as the resend button is clicked.
		assertEquals("正在获取", ShadowToast.getTextOfLatestToast());
		String second = smsCode(PHONE);
		waitForClientCode(current(r));
		type(r, R.id.edtCode, second);
		click(r, R.id.btnNext2);
		assertTrue(current(r) instanceof RegisterInfoFragment);
	}

	@Test
	public void registerThenRoleSelectorThenLoginScreen() {
		// Gives an existing member the email the new member tries first, so the last check fails
		// on a duplicate email.
		member("13800000002").put("email", "lina@example.com");
		RegisterActivity r = toInfoStep();
		// Each empty or bad field stops the check in this order: nickname, real name, email, email
		// format, password, and only then the server's duplicate-email check.
		click(r, R.id.btnRegister);
		waitForToast("请输入昵称");
		type(r, R.id.edtNikeName, "小明");
		click(r, R.id.btnRegister);
		waitForToast("请输入真实姓名");
		type(r, R.id.edtRaleName, "王小明");
		click(r, R.id.btnRegister);
		waitForToast("请输入电子邮箱");
		type(r, R.id.edtEmail, "xiaoming");
		click(r, R.id.btnRegister);
		waitForToast("请输入正确的电子邮箱");
		type(r, R.id.edtEmail, "lina@example.com");
		click(r, R.id.btnRegister);
		waitForToast("请输入密码");
		type(r, R.id.edtPassWord, "mima789");
		click(r, R.id.btnRegister);
		waitForToast("此邮箱已经登记，请输入新邮箱");

		type(r, R.id.edtEmail, "xiaoming@example.com");
		click(r, R.id.btnRegister);
		waitForToast("注册成功");
		assertEquals(RegisterSelectorActivity.class.getName(), waitForNext(r));
		// The selector is told by the "zhuce" extra that it follows a registration.
		assertEquals("zhuce", nextIntent(r).getStringExtra("zhuce"));
		long id = member(PHONE).getLongValue("id");
		// A successful registration keeps the new member's server id locally, through AppUtils.
		assertEquals(Long.valueOf(id), AppUtils.getMemberId(context()));

		RegisterSelectorActivity s = next(r, RegisterSelectorActivity.class);
		click(s, R.id.rbInvestor);
		click(s, R.id.btnNext);
		assertEquals(LoginActivity.class.getName(), waitForNext(s));
		// Choosing the investor role and going on stores classType 6 on the member, and the kept
		// email is the second one typed.
		assertEquals(6, member(PHONE).getIntValue("classType"));
		assertEquals("xiaoming@example.com", member(PHONE).getString("email"));
	}

	@Test
	public void agreementLinkShowsTheServiceAgreement() {
		RegisterActivity r = toInfoStep();
		click(r, R.id.tvFwxy);
		WebViewActivity w = next(r, WebViewActivity.class);
		ViewGroup titleBar = (ViewGroup) w.findViewById(R.id.titleBar);
		boolean titled = false;
		// The title's place in the bar is not fixed, so every child is checked; the cast assumes
		// that each child is a TextView.
		for (int i = 0; i < titleBar.getChildCount(); i++) {
			titled |= "示例平台服务协议".equals(((TextView) titleBar.getChildAt(i)).getText().toString());
		}
		assertTrue(titled);
		// The agreement page is the first entry of APIs.Base.services.
		assertEquals(APIs.Base.services[0], shadowOf((WebView) w.findViewById(R.id.wvUrl)).getLastLoadedUrl());
	}
}
