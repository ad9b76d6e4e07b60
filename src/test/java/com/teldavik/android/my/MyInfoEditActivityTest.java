/*
 * Walks the profile editor through each kind of edit and checks both what the screen shows and
 * what the server stored. A field edit goes through EditInfoActivity, whose result code 1 and
 * intent are handed back to the editor by hand, which then saves the value. The area passes
 * through two nested screens, the city screen's result going to the province screen and that one's
 * to the editor. The ID card editor needs both sides before it lets a save through. A second test
 * stops the server before an upload to check that the saving dialog closes on failure.
 */
package com.teldavik.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teldavik.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing my info: a text field through EditInfoActivity (member/info/update), the area through
 * ArealActivity → CityActivity, the ID card through EditInfoActivity's uploads
 * (member/investor/info/update), and the head image (image/head/fileupload).
 */
public class MyInfoEditActivityTest extends MyAreaTestCase {

	/** Opens the editor the screen started last; returns it with the intent that started it. */
	private EditInfoActivity openEditor(MyInfoEditActivity from, Intent[] started) {
		// Written into the caller's array so the caller can later pass this same intent to
		// receiveResult.
		started[0] = shadowOf(from).getNextStartedActivity();
		assertEquals(EditInfoActivity.class.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(EditInfoActivity.class, started[0]).setup().get();
	}

	@Test
	public void editsAreSavedAndShown() throws Exception {
		login(4, 6, 1, "13800000004", null);
		MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
		waitFor(() -> "赵敏".equals(text(edit, R.id.tvNickName)));
		assertEquals("广东省 深圳市", text(edit, R.id.tvArea));

		// 昵称
		Intent[] started = new Intent[1];
		click(edit, R.id.rlNickName);
		EditInfoActivity nick = openEditor(edit, started);
		assertEquals("昵称", text(nick, R.id.tvEditInfo));
		assertEquals("赵敏", text(nick, R.id.edtContent));
		type(nick, R.id.edtContent, "小敏");
		click(nick, R.id.btnRight);
		// The editor answers with result code 1, which the editor screen handles as a saved edit.
		assertEquals(1, shadowOf(nick).getResultCode());
		// The edit screen saves the nickname only once it receives this result, so its new text
		// and the toast are awaited.
		shadowOf(edit).receiveResult(started[0], 1, shadowOf(nick).getResultIntent());
		waitFor(() -> "小敏".equals(text(edit, R.id.tvNickName)));
		assertEquals("保存成功", toast());

		// 所在地区: 广东省 → 广州市
		click(edit, R.id.rlArea);
		Intent arealIntent = shadowOf(edit).getNextStartedActivity();
		ArealActivity areal = Robolectric.buildActivity(ArealActivity.class, arealIntent).setup().get();
		ListView provinces = (ListView) areal.findViewById(R.id.lvProvince);
		// The province list fills after a request, so the test waits for its four rows.
		waitFor(() -> provinces.getCount() == 4);
		shadowOf(provinces).performItemClick(3);
		Intent cityIntent = shadowOf(areal).getNextStartedActivity();
		// The picked province's id is passed to the city screen as "id".
		assertEquals("44", cityIntent.getStringExtra("id"));
		CityActivity city = Robolectric.buildActivity(CityActivity.class, cityIntent).setup().get();
		ListView cities = (ListView) city.findViewById(R.id.lvCity);
		waitFor(() -> cities.getCount() == 2);
		assertEquals("广州市", ((TextView) row(cities, 0)).getText().toString());
		shadowOf(cities).performItemClick(0);
		// The city result goes to the province screen, which finishes and passes the choice to the
		// editor, giving "广东省 广州市".
		shadowOf(areal).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertTrue(areal.isFinishing());
		shadowOf(edit).receiveResult(arealIntent, shadowOf(areal).getResultCode(), shadowOf(areal).getResultIntent());
		waitFor(() -> "广东省 广州市".equals(text(edit, R.id.tvArea)));

		// 身份证: both sides uploaded before it can be saved
		click(edit, R.id.rlIdCard);
		EditInfoActivity card = openEditor(edit, started);
		// For "身份证" the common text field is hidden and the card upload rows are shown instead.
		assertEquals(View.GONE, card.findViewById(R.id.rlCommonInfo).getVisibility());
		assertEquals(View.VISIBLE, card.findViewById(R.id.llIdcardFront).getVisibility());
		expectToast(card, R.id.btnRight, "请上传身份证正面");
		click(card, R.id.llIdcardFront);
		pickPhoto(card);
		waitForToast("保存图片成功");
		// Only the front is uploaded, so saving now asks for the back side.
		expectToast(card, R.id.btnRight, "请上传身份证反面");
		ShadowToast.reset();
		click(card, R.id.llIdcardBack);
		pickPhoto(card);
		waitForToast("保存图片成功");
		click(card, R.id.btnRight);
		Intent cardResult = shadowOf(card).getResultIntent();
		ShadowToast.reset();
		// The card editor's result carries the uploaded paths; the editor then stores them, and
		// the stored front must equal the one handed back.
		shadowOf(edit).receiveResult(started[0], 1, cardResult);
		waitForToast("保存成功");
		JSONObject investor = api("member/investor/info", "{\"memberId\":4}");
		assertEquals(cardResult.getStringExtra("idCardFront"), investor.getString("idcardFront"));
		assertTrue(investor.getString("idcardBack").startsWith("upload/member/"));

		// 头像
		ShadowToast.reset();
		click(edit, R.id.rlHeadImage);
		// The head image has no separate editor: the action sheet opens on this screen and the
		// upload saves right away.
		pickPhoto(edit);
		waitForToast("保存成功");
		assertTrue(api("member/info", "{\"id\":4}").getString("headImage").startsWith("upload/head/"));
	}

	@Test
	public void failedUploadClosesTheSavingDialog() {
		login(4, 6, 1, "13800000004", null);
		EditInfoActivity card = Robolectric.buildActivity(EditInfoActivity.class,
				new Intent().putExtra("tvInfo", "身份证")).setup().get();
		// The server is stopped after the screen is built, so only the image upload fails.
		server.stop();
		click(card, R.id.llIdcardFront);
		pickPhoto(card);
		waitForToast("保存图片失败");
		// After the failure toast the latest dialog, the saving one, must be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
