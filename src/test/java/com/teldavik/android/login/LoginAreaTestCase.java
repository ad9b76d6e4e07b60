package com.teldavik.android.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teldavik.android.AppTestCase;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Helpers of the login area's tests: typing, clicking, the latest toast and dialog, the screen
 * started last, and the server's stored data (members, the SMS codes it sent).
 */
abstract class LoginAreaTestCase extends AppTestCase {

	static final String MAIN = "com.teldavik.android.main.MainActivity";

	void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until a toast with this text shows. */
	void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the screen opens another one; returns that one's class name. */
	String waitForNext(Activity a) {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).peekNextStartedActivity().getComponent().getClassName();
	}

	Intent nextIntent(Activity a) {
		return shadowOf(a).peekNextStartedActivity();
	}

	AlertDialog waitForDialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void clickDialog(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the code screen (fragment) has the code the server answered with. */
	void waitForClientCode(Object codeFragment) {
		waitFor(() -> {
			try {
				Field f = codeFragment.getClass().getDeclaredField("smsCode");
				f.setAccessible(true);
				return f.get(codeFragment) != null;
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
	}

	JSONObject member(String phone) {
		synchronized (store()) {
			return store().first("members", "phone", phone);
		}
	}

	/** The code the server sent by SMS to the phone, once it has sent one. */
	String smsCode(String phone) {
		waitFor(() -> {
			synchronized (store()) {
				return store().map("smsCodes").get(phone) != null;
			}
		});
		synchronized (store()) {
			return store().map("smsCodes").getJSONObject(phone).getString("code");
		}
	}
}
