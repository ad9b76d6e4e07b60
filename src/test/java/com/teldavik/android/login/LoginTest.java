/*
 * Tests login and the screens that can follow it: the email completion, the entrepreneur notice
 * and the role selector. Each test edits the server's member records through member() before
 * logging in, so that a member arrives with the state under test. The tests then check the screen
 * opened next, the saved login data in AppUtils, and the member records afterwards.
 */
package com.teldavik.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.teldavik.android.R;
import com.teldavik.android.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Log in, the email completion, the entrepreneur notice and the role selector.
 */
public class LoginTest extends LoginAreaTestCase {

	/**
	 * Each test reaches the login screen through the login-and-register screen's button, as the
	 * app does.
	 */
	private LoginActivity loginScreen() {
		LoginAndRegisterActivity lr = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
		click(lr, R.id.btnLogin);
		return next(lr, LoginActivity.class);
	}

	/**
	 * click() idles the main looper after tapping, so a check made without a server reply can be
	 * asserted at once.
	 */
	private void logIn(LoginActivity l, String phone, String password) {
		type(l, R.id.edtPhone, phone);
		type(l, R.id.edtPassword, password);
		click(l, R.id.btnLogin);
	}

	@Test
	public void loginStoresTheMemberAndOpensMain() {
		LoginActivity l = loginScreen();
		logIn(l, "13800000002", "touzi123");
		assertEquals(MAIN, waitForNext(l));
		Context c = context();
		assertTrue(AppUtils.isLogin(c));
		// The member id, class type, enterpriser type, phone and email all come from the login
		// reply and are saved through AppUtils.
		assertEquals(Long.valueOf(2), AppUtils.getMemberId(c));
		assertEquals(2, AppUtils.getClassType(c));
		assertEquals(Integer.valueOf(0), AppUtils.getEnterpriserType(c));
		assertEquals("13800000002", AppUtils.getPhone(c));
		assertEquals("lina@mail.example", AppUtils.getEmail(c));
	}

	@Test
	public void loginChecksFieldsAndShowsServerMessages() {
		LoginActivity l = loginScreen();
		// With both fields empty, the phone is checked first.
		click(l, R.id.btnLogin);
		waitForToast("请输入手机号码");
		type(l, R.id.edtPhone, "13800000002");
		click(l, R.id.btnLogin);
		waitForToast("请输入密码");
		logIn(l, "13800000002", "wrong");
		waitForToast("密码错误");
		// A well-formed phone with no member behind it gets the server's unregistered message.
		logIn(l, "13900000000", "touzi123");
		waitForToast("该手机号未注册");
		// None of these failures may open a screen or leave the member logged in.
		assertNull(nextIntent(l));
		assertTrue(!AppUtils.isLogin(context()));
	}

	@Test
	public void memberWithoutEmailCompletesItThenChoosesRole() {
		// Member 4 is given no email and class type 1 before login, so login goes to the email
		// screen.
		JSONObject m = member("13800000004");
		m.remove("email");
		m.put("classType", 1);
		LoginActivity l = loginScreen();
		logIn(l, "13800000004", "putong123");
		assertEquals(EmailActivity.class.getName(), waitForNext(l));
		EmailActivity e = next(l, EmailActivity.class);

		click(e, R.id.btnSubmit);
		waitForToast("请输入电子邮箱");
		// An address with no dot in its domain is rejected on the phone.
		type(e, R.id.edtEmail, "zhaomin@mail");
		click(e, R.id.btnSubmit);
		waitForToast("请输入正确的电子邮箱");
		type(e, R.id.edtEmail, "zhaomin@example.com");
		click(e, R.id.btnSubmit);
		// no role chosen yet (1 / 1): the role selector
		assertEquals(RegisterSelectorActivity.class.getName(), waitForNext(e));
		// The new email is saved both on the server's member and in AppUtils.
		assertEquals("zhaomin@example.com", member("13800000004").getString("email"));
		assertEquals("zhaomin@example.com", AppUtils.getEmail(context()));

		// not from registration: the investor choice goes on to the main screen
		RegisterSelectorActivity r = next(e, RegisterSelectorActivity.class);
		click(r, R.id.rbInvestor);
		click(r, R.id.btnNext);
		assertEquals(MAIN, waitForNext(r));
		// The investor choice records class type 6 on the server.
		assertEquals(6, member("13800000004").getIntValue("classType"));
	}

	@Test
	public void entrepreneurSeesTheNoticeBeforeMain() {
		// An enterpriser type of 2 makes login stop at the entrepreneur notice before the main
		// screen.
		member("13800000004").put("enterpriserType", 2);
		LoginActivity l = loginScreen();
		logIn(l, "13800000004", "putong123");
		assertEquals(EntrepreneurActivity.class.getName(), waitForNext(l));
		EntrepreneurActivity n = next(l, EntrepreneurActivity.class);
		click(n, R.id.btnNext);
		assertEquals(MAIN, waitForNext(n));
	}

	@Test
	public void selectorAfterRegisteringSendsEntrepreneurToTheWebVersion() {
		// Only the member id is set and no login is made, because the selector needs nothing more
		// here.
		AppUtils.setMemberId(context(), 4L);
		// The zhuce extra tells the selector it follows registration, and that changes where the
		// entrepreneur choice goes.
		RegisterSelectorActivity r = Robolectric.buildActivity(RegisterSelectorActivity.class,
				new android.content.Intent(context(), RegisterSelectorActivity.class).putExtra("zhuce", "zhuce"))
				.setup().get();
		// the entrepreneur choice is the default
		click(r, R.id.btnNext);
		AlertDialog d = waitForDialog();
		// The choice is already saved on the server while the dialog is showing.
		assertEquals(2, member("13800000004").getIntValue("enterpriserType"));
		clickDialog(d, DialogInterface.BUTTON_NEGATIVE);
		// The negative button leads to the login screen rather than the main screen.
		assertEquals(LoginActivity.class.getName(), waitForNext(r));
	}
}
