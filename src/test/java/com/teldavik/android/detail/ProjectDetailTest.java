/*
 * Tests the project detail hub for several members and projects. It checks the header texts, the
 * buttons chosen from the project status and the viewer's subscription, and the screens those
 * buttons open. It also covers cancelling a subscription with a pull-to-refresh reload, and the
 * toast shown for an unknown project. detail() logs a member in and waits for the intro pager, and
 * started() takes the next opened intent off the activity's queue, so each check sees only the
 * screen opened after the one before it.
 */
package com.teldavik.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.altevan.widget.Indicator;
import com.easemob.chat.activity.ChatActivity;
import com.teldavik.android.R;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.ProjectInvestActivity;
import com.teldavik.android.project.ProjectPayMoneyActivity;
import com.teldavik.android.project.ShenqingLingtouActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.hd.ProjectDetailHD.ProjectDetailHolder;
import com.teldavik.android.widget.ProjectShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1: the project detail hub.
 */
public class ProjectDetailTest extends DetailTestCase {

	@Test
	public void showsTheProjectAndTheMembersSubscriptionAndOpensWhatItOffers() {
		final ProjectDetailActivity a = detail(2, 2, 1);
		final ProjectDetailHolder h = a.getHolder();
		// Both the invest group row and the news section wait on server replies, so the text
		// checks start only after both are visible.
		waitFor(() -> h.rlInvestGroup.getVisibility() == View.VISIBLE && h.viewDynamic.getVisibility() == View.VISIBLE);
		assertEquals("智居家庭能源管家", h.tvProjectName.getText().toString());
		assertEquals("300万", h.tvAmount.getText().toString());
		assertEquals("众筹融资中", h.status.getText().toString());
		assertEquals("(已认购10万)", h.tvSale.getText().toString());
		assertEquals("领投人(1人)", h.tvLeaderCount.getText().toString());
		// The detail reply also fills the shared StaticData, and other screens read the project
		// and the member's subscription from there.
		assertEquals(1L, (long) StaticData.projectData.getId());
		assertEquals(2L, (long) StaticData.projectInvestData.getId());
		assertEquals(10L, (long) StaticData.projectInvestData.getMoney());
		assertEquals(1L, (long) StaticData.projectInvestData.getType());
		visible(h.btnTouzi, false);
		visible(h.btnPayMoney, true);
		visible(h.btnZhuiJiaRenGou, true);
		visible(h.btnAfterInvestStatus, false);

		h.btnPayMoney.performClick();
		// started() consumes the pay screen's intent, so the chat check below does not see it.
		started(a, ProjectPayMoneyActivity.class);

		h.btnRongZiTaolun.performClick();
		// The chat screen opens only after a wait, so the test peeks (which leaves the intent
		// queued) until one appears, then consumes it with started().
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent chat = started(a, ChatActivity.class);
		assertEquals(2, chat.getIntExtra("chatType", 0));
		assertEquals("100001", chat.getStringExtra("groupId"));

		// btnRight is looked up on the activity rather than the holder, and it is expected to show
		// the share dialog.
		a.findViewById(R.id.btnRight).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProjectShareDialog);
	}

	@Test
	public void buttonsFollowTheProjectStatusAndTheSubscription() {
		// Member 4 with class type 6 has no subscription on project 1, so only the invest button
		// shows.
		ProjectDetailActivity a = detail(4, 6, 1);
		visible(a.getHolder().btnTouzi, true);
		visible(a.getHolder().btnQuXiaoRenGou, false);
		visible(a.getHolder().rlAplayLeader, false);
		a.getHolder().btnTouzi.performClick();
		started(a, ProjectInvestActivity.class);

		// Member 3 with class type 4 on project 2 is offered the lead application instead of
		// investing.
		a = detail(3, 4, 2);
		visible(a.getHolder().rlAplayLeader, true);
		visible(a.getHolder().btnTouzi, false);
		a.getHolder().btnShenQingLingTou.performClick();
		started(a, ShenqingLingtouActivity.class);

		// a lead application under review is no subscription
		a = detail(3, 4, 3);
		// Project 3 holds member 3's lead application under review, and the sale text stays empty
		// for it.
		assertEquals("", a.getHolder().tvSale.getText().toString());

		// Project 5 is past funding: the sale text counts the amount paid rather than subscribed,
		// and no payment buttons remain.
		a = detail(2, 2, 5);
		assertEquals("待签署有限合伙协议", a.getHolder().status.getText().toString());
		assertEquals("(已打款30万)", a.getHolder().tvSale.getText().toString());
		visible(a.getHolder().btnAfterInvestStatus, true);
		visible(a.getHolder().btnChakan, true);
		visible(a.getHolder().btnZhuiJiaPayMoney, false);
		visible(a.getHolder().btnPayMoney, false);

		// no agreement is offered while it is still being drawn up
		synchronized (store()) {
			store().byId("projects", 5L).put("afterInvestStatus", 1);
		}
		// The screen is opened again so that the changed status is read from a fresh reply.
		a = detail(2, 2, 5);
		assertEquals("制定有限合伙协议中", a.getHolder().status.getText().toString());
		visible(a.getHolder().btnAfterInvestStatus, true);
		visible(a.getHolder().btnChakan, false);
	}

	@Test
	public void cancellingTheSubscriptionReloadsTheProject() {
		// This first screen is left showing the subscription, so that the refresh at the end can
		// prove it reloads.
		final ProjectDetailActivity other = detail(2, 2, 1);
		final ProjectDetailActivity a = detail(2, 2, 1);
		a.getHolder().btnQuXiaoRenGou.performClick();
		// Cancelling asks for confirmation first, and the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "取消认购成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> a.getHolder().btnTouzi.getVisibility() == View.VISIBLE);
		// A successful cancel clears the subscription from StaticData as well as switching the
		// buttons back.
		assertNull(StaticData.projectInvestData);
		visible(a.getHolder().btnQuXiaoRenGou, false);

		// a pull to refresh (the screen is its XScrollView's listener) reloads a screen opened before
		visible(other.getHolder().btnTouzi, false);
		// onRefresh() is called directly, as a pull-to-refresh would call it.
		other.onRefresh();
		waitFor(() -> other.getHolder().btnTouzi.getVisibility() == View.VISIBLE);
	}

	@Test
	public void anUnknownProjectShowsTheServersMessage() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		StaticData.projectID = 99L;
		// The activity itself is not kept, because only the toast and StaticData are checked.
		Robolectric.buildActivity(ProjectDetailActivity.class).setup();
		waitFor(() -> "项目不存在".equals(ShadowToast.getTextOfLatestToast()));
		// StaticData is cleared before each test, so null here means the error reply stored no
		// project.
		assertNull(StaticData.projectData);
	}

	/** The bar under the tabs (an Indicator with no background) is drawn with the screen. */
	@Test
	public void theTabIndicatorDrawsItsBar() {
		Indicator indicator = detail(4, 6, 1).getHolder().indicator;
		// A one-element array lets the anonymous Canvas set a flag that the test reads afterwards.
		final boolean[] drawn = new boolean[1];
		((View) indicator.getParent()).draw(new Canvas() {
			@Override
			public void drawRect(Rect r, Paint paint) {
				// The OR keeps the flag set once any rectangle in this colour is drawn, whatever
				// is drawn after it.
				drawn[0] |= paint.getColor() == Color.parseColor("#FF6425");
			}
		});
		assertTrue(drawn[0]);
	}
}
