/*
 * Covers the agreement screens: the agreement summary, its preview, and online signing through a
 * WebView whose page answers over a JavaScript bridge. The helper agreement logs a member in,
 * points StaticData.projectID at a project and waits for the summary's query; pageAnswers plays
 * the signing page's reply. Project 5's agreement is open, with member 3 signed and member 2 still
 * to sign, while project 4's is past its deadline.
 */
package com.teldavik.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.teldavik.android.main.MainActivity;
import com.teldavik.android.project.OnlineSignActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.SignAgreementActivity;
import com.teldavik.android.project.SignAgreementInfoActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.hd.SignAgreementHD.SignAgreementHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Job 7: the agreement, its preview and the online signing.
 */
public class AgreementTest extends DetailTestCase {

	/**
	 * The phone is built from the id, so member 2 gets 13800000002; a non-empty status text is the
	 * sign that the agreement query has answered.
	 */
	private SignAgreementActivity agreement(long memberId, long projectId) {
		login(memberId, 2, 0, "1380000000" + memberId, "m@mail.example");
		StaticData.projectID = projectId;
		final SignAgreementActivity a = Robolectric.buildActivity(SignAgreementActivity.class).setup().get();
		waitFor(() -> a.getHolder().tvSignStatus.getText().length() > 0);
		return a;
	}

	/** What the signing page does: answers through the "mayi" bridge, on the bridge's own thread. */
	private void pageAnswers(WebView wv, final String code) throws Exception {
		// The bridge is registered on the WebView under the name mayi; its onSuccess is found by
		// reflection because its class is not visible to the test.
		final Object bridge = shadowOf(wv).getJavascriptInterface("mayi");
		final Method onSuccess = bridge.getClass().getMethod("onSuccess", String.class);
		onSuccess.setAccessible(true);
		final Exception[] thrown = new Exception[1];
		// Called on a new thread as the page would call it; an exception there is kept in thrown
		// and rethrown after join, so a failure inside the bridge still fails the test.
		Thread t = new Thread(() -> {
			try {
				onSuccess.invoke(bridge, "{\"response\":{\"info\":{\"code\":\"" + code + "\"}}}");
			} catch (Exception e) {
				thrown[0] = e;
			}
		});
		t.start();
		t.join();
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	@Test
	public void aMemberToSignReadsSignsOnlineAndIsThenSigned() throws Exception {
		// Member 2 on project 5, who still has to sign.
		ProjectDetailActivity detail = detail(2, 2, 5);
		detail.getHolder().btnChakan.performClick();
		final SignAgreementActivity a = next(detail, SignAgreementActivity.class);
		final SignAgreementHolder h = a.getHolder();
		waitFor(() -> h.tvSignStatus.getText().length() > 0);
		assertEquals("宠爱宠物医疗有限合伙协议", h.tvSignName.getText().toString());
		assertEquals("需要2个人共同签署(已签1人)", h.tvSignNumInfo.getText().toString());
		assertTrue(h.tvSignStatus.getText().toString().matches("请在\\d{4}年\\d{2}月\\d{2}日前完成签署"));
		visible(h.btnViewAgreement, false);

		h.btnAgreement.performClick();
		final SignAgreementInfoActivity info = next(a, SignAgreementInfoActivity.class);
		// The preview's address is set after its own query answers, so it is awaited before its
		// signId is checked.
		waitFor(() -> shadowOf(info.getHolder().wvUrl).getLastLoadedUrl() != null);
		assertTrue(shadowOf(info.getHolder().wvUrl).getLastLoadedUrl().contains("contract/view.html?signId=SIGN-5-001"));
		info.getHolder().btnOnlineAgreement.performClick();
		// Without the confirmation box ticked the sign button only toasts; ticking it lets the
		// second click open the signing screen.
		assertEquals("请勾选已详细阅读并且确认协议的条款", ShadowToast.getTextOfLatestToast());
		info.getHolder().cbSignagreement.setChecked(true);
		info.getHolder().btnOnlineAgreement.performClick();

		final OnlineSignActivity sign = next(info, OnlineSignActivity.class);
		final WebView wv = sign.getHolder().wvUrl;
		waitFor(() -> shadowOf(wv).getLastLoadedUrl() != null);
		String page = shadowOf(wv).getLastLoadedUrl();
		assertTrue(page.contains("contract/sign.html?signId=SIGN-5-001&email=lina%40mail.example"));
		// onPageStarted is fed by hand before the right button is clicked, which then loads the
		// javascript URL that submits the page's form.
		shadowOf(wv).getWebViewClient().onPageStarted(wv, page, null);
		sign.findViewById(com.altevan.R.id.btnRight).performClick();
		assertEquals("javascript:ajaxFormSubmit()", shadowOf(wv).getLastLoadedUrl());

		// Code 100001 makes the screen toast a failure and stay; 100000 toasts success and then
		// opens the main screen.
		pageAnswers(wv, "100001");
		waitFor(() -> "签名失败".equals(ShadowToast.getTextOfLatestToast()));
		pageAnswers(wv, "100000");
		waitFor(() -> "签名成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);
		started(sign, MainActivity.class);

		// Opening the agreement again as member 2 shows the signature was stored: status signed
		// and two of two signers.
		SignAgreementActivity after = agreement(2, 5);
		assertEquals("已签署", after.getHolder().tvSignStatus.getText().toString());
		assertEquals("需要2个人共同签署(已签2人)", after.getHolder().tvSignNumInfo.getText().toString());
	}

	@Test
	public void aSignedMemberOnlyPreviewsAndAnExpiredAgreementCannotBeSigned() {
		// Member 3 has already signed project 5, so only the preview button is offered.
		SignAgreementActivity signed = agreement(3, 5);
		assertEquals("已签署", signed.getHolder().tvSignStatus.getText().toString());
		visible(signed.getHolder().btnAgreement, false);
		signed.getHolder().btnViewAgreement.performClick();
		SignAgreementInfoActivity preview = next(signed, SignAgreementInfoActivity.class);
		assertEquals("预览有限合伙协议", ((TextView) preview.getHolder().titleBar.getChildAt(2)).getText().toString());
		visible(preview.getHolder().llSignAgreement, false);
		visible(preview.getHolder().btnOnlineAgreement, false);

		// after member 3's signed agreement, one where the member is no signer keeps nothing of it
		visible(agreement(4, 4).getHolder().btnViewAgreement, false);
		// one who is no signer of an open agreement only previews it
		SignAgreementActivity other = agreement(4, 5);
		// A member who is not a signer can open the agreement but gets no sign button in it.
		other.getHolder().btnAgreement.performClick();
		visible(next(other, SignAgreementInfoActivity.class).getHolder().btnOnlineAgreement, false);
		// Project 4's deadline has passed, so its sign button shows the expired text and is
		// disabled.
		SignAgreementActivity expired = agreement(2, 4);
		assertEquals("已过期，当前不可签署", expired.getHolder().btnAgreement.getText().toString());
		assertFalse(expired.getHolder().btnAgreement.isEnabled());
		visible(expired.getHolder().btnViewAgreement, false);
	}

	@Test
	public void aFailedQueryOrPreviewClosesItsDialogAndSaysSo() throws Exception {
		// a signed member's agreement was read; then the network is down
		agreement(3, 5);
		// Every request from here on fails to connect.
		offline();
		// With the network down, a fresh summary screen must close its progress dialog and toast
		// the failed query.
		Robolectric.buildActivity(SignAgreementActivity.class).setup();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("查询合同失败"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Reset so the next wait can only match a toast raised by the preview screen.
		ShadowToast.reset();
		Robolectric.buildActivity(SignAgreementInfoActivity.class).setup();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("查询合同失败"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
