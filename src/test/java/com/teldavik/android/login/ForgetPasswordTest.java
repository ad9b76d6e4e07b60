/*
 * Runs the forgotten-password flow from the login-and-register screen. It checks the phone number
 * (too short, then unregistered), the confirm dialog, and the SMS code (missing, wrong, then
 * right). It then sets a new password and shows that the login accepts only that new password.
 */
package com.teldavik.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.teldavik.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Forgot password: phone, SMS code, new password, then log in with it.
 */
public class ForgetPasswordTest extends LoginAreaTestCase {

	private static final String PHONE = "13800000004";

	@Test
	public void resetPasswordThenLogInWithTheNewOne() {
		LoginAndRegisterActivity lr = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
		click(lr, R.id.btnLogin);
		LoginActivity l = next(lr, LoginActivity.class);
		click(l, R.id.tvForgetPassword);
		ForgetPasswordActivity f = next(l, ForgetPasswordActivity.class);
		// Pending main-looper tasks run before typing, so the fragment shown first is in place.
		shadowOf(Looper.getMainLooper()).idle();

		// A seven-digit number is rejected on the phone before any request is sent.
		type(f, R.id.edtForgetPWPhone, "1380000");
		click(f, R.id.btnForgetPWNext);
		waitForToast("请输入正确的手机号码");
		type(f, R.id.edtForgetPWPhone, "13900000001");
		click(f, R.id.btnForgetPWNext);
		waitForToast("此号码未注册");
		// Cancel clears the phone field, so the next number is typed into an empty field.
		click(f, R.id.btnCancel);
		assertEquals("", text(f, R.id.edtForgetPWPhone));

		type(f, R.id.edtForgetPWPhone, PHONE);
		click(f, R.id.btnForgetPWNext);
		// The dialog groups the number as +86 followed by 3-4-4 digits, so 13800000004 shows as
		// 138-0000-0004.
		assertEquals("验证码将发送至\n+86-138-0000-0004", shadowOf(waitForDialog()).getMessage().toString());
		clickDialog(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(text(f, R.id.tvForgetPWCodeInfo).endsWith(PHONE));
		// The code screen keeps the server's answer in its smsCode field, and the test waits for
		// it before reading the server's copy.
		waitForClientCode(f.getSupportFragmentManager().findFragmentById(R.id.forgetpasswordFrame));
		String code = smsCode(PHONE);
		click(f, R.id.btnForgetPWNext2);
		waitForToast("请输入验证码");
		// The wrong code is chosen to differ from the real one: 654321 if the real code is 123456,
		// otherwise 123456.
		type(f, R.id.edtForgetPWCode, code.equals("123456") ? "654321" : "123456");
		click(f, R.id.btnForgetPWNext2);
		waitForToast("验证码有误请重新输入");
		type(f, R.id.edtForgetPWCode, code);
		click(f, R.id.btnForgetPWNext2);

		NewPasswordActivity n = next(f, NewPasswordActivity.class);
		click(n, R.id.btnSubmit);
		waitForToast("请输入新密码");
		type(n, R.id.edtNewPassword, "xinmima456");
		click(n, R.id.btnSubmit);
		waitForToast("密码修改成功，请重新登录");
		LoginActivity again = next(n, LoginActivity.class);

		type(again, R.id.edtPhone, PHONE);
		// The old password must now be refused.
		type(again, R.id.edtPassword, "putong123");
		click(again, R.id.btnLogin);
		waitForToast("密码错误");
		type(again, R.id.edtPassword, "xinmima456");
		click(again, R.id.btnLogin);
		assertEquals(MAIN, waitForNext(again));
	}
}
