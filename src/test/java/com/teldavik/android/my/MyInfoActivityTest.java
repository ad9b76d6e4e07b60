/*
 * Checks the "my info" screen for each role: the header fields and role tags, and which fragment
 * the screen puts in myInfoFrame. Each case logs in a member and waits until the fragment is
 * attached, since the fragment is chosen only once the member requests have answered. Member 3
 * (classType 4) gets the leader fragment, member 2 (classType 2) the investor fragment, and member
 * 1 (classType 1) as well as member 4 (classType 6) the entrepreneur fragment. A last case stops
 * the server to show that a failed load still opens the page.
 */
package com.teldavik.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.my.fragment.MyEntrepreneurFragment;
import com.teldavik.android.my.fragment.MyInvestorFragment;
import com.teldavik.android.my.fragment.MyLeaderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * My info: member/info and member/investor/info, the role tags and the role's fragment.
 */
public class MyInfoActivityTest extends MyAreaTestCase {

	private MyInfoActivity open(long memberId, int classType, int enterpriserType) {
		// The phone number is built from the id, e.g. member 3 logs in as 13800000003.
		login(memberId, classType, enterpriserType, "1380000000" + memberId, null);
		MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		// The fragment is added only after the requests answer, so its presence marks the page as
		// loaded.
		waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.myInfoFrame) != null);
		return a;
	}

	private static int visibility(MyInfoActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void leaderSeesTagsCasesAndOpensHeadImageAndEdit() {
		MyInfoActivity a = open(3, 4, 0);
		// classType 4 shows both the investor and the leader tag but no entrepreneur tag.
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.myInfoFrame) instanceof MyLeaderFragment);
		assertEquals("王强", text(a, R.id.tvNickName));
		assertEquals("远航创投", text(a, R.id.tvCompany));
		assertEquals("北京市 海淀区", text(a, R.id.tvArea));
		assertEquals("合格投资人", text(a, R.id.tvInvestor));
		assertEquals("合格领投人", text(a, R.id.tvLeader));
		assertEquals(View.GONE, visibility(a, R.id.tvChuangye));
		assertEquals("已上传", text(a, R.id.tvIdCardInfo));
		// The leader's cases are listed one per line in tvInvestmentCase.
		assertEquals("储能电站运营商B轮\n连锁口腔诊所A轮\n工业机器人天使轮", text(a, R.id.tvInvestmentCase));

		click(a, R.id.myImg);
		// Clicking the loaded head image shows a dialog with a pager.
		Dialog viewer = ShadowDialog.getLatestDialog();
		assertTrue(viewer.isShowing());
		assertTrue(viewer.findViewById(R.id.pager) != null);

		click(a, R.id.btnMyInfoEdit);
		assertEquals(MyInfoEditActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * classType 2 → investor fragment; 1 with enterpriserType 3 (no investor record: err 404) →
	 * entrepreneur fragment with the entrepreneur tag; a plain member (6) → no tag.
	 */
	@Test
	public void roleChoosesTheFragment() {
		MyInfoActivity investor = open(2, 2, 0);
		assertTrue(investor.getSupportFragmentManager().findFragmentById(R.id.myInfoFrame) instanceof MyInvestorFragment);
		assertEquals("合格投资人", text(investor, R.id.tvInvestor));
		assertEquals(View.GONE, visibility(investor, R.id.tvLeader));
		assertEquals("已上传", text(investor, R.id.tvIdCardInfo));
		assertEquals("已上传", text(investor, R.id.tvTitleCard));
		assertEquals("智能硬件,消费升级", text(investor, R.id.tvDirection));
		assertEquals("30万元", text(investor, R.id.tvMoney));

		// Member 1 with enterpriserType 3 has no investor record, yet gets the entrepreneur
		// fragment with its tag.
		MyInfoActivity entrepreneur = open(1, 1, 3);
		assertTrue(entrepreneur.getSupportFragmentManager().findFragmentById(R.id.myInfoFrame) instanceof MyEntrepreneurFragment);
		assertEquals("合格创业者", text(entrepreneur, R.id.tvChuangye));
		assertEquals(View.GONE, visibility(entrepreneur, R.id.tvInvestor));
		assertEquals("张伟", text(entrepreneur, R.id.tvRealName));

		// classType 6 also falls back to the entrepreneur fragment, with all three tags hidden.
		MyInfoActivity plain = open(4, 6, 0);
		assertTrue(plain.getSupportFragmentManager().findFragmentById(R.id.myInfoFrame) instanceof MyEntrepreneurFragment);
		assertEquals(View.GONE, visibility(plain, R.id.tvChuangye));
		assertEquals(View.GONE, visibility(plain, R.id.tvInvestor));
		assertEquals(View.GONE, visibility(plain, R.id.tvLeader));
		assertEquals("赵敏", text(plain, R.id.tvNickName));
	}

	/**
	 * A failed request counts as done too: with the server out of reach the page still opens, and
	 * the head image, not loaded, opens nothing.
	 */
	@Test
	public void failedRequestsStillOpenAFragment() {
		// With the server stopped, the requests fail; open still returns because the failure also
		// puts a fragment in place.
		server.stop();
		MyInfoActivity a = open(2, 2, 0);
		assertEquals("加载数据失败", toast());
		// The head image never loaded, so the click must not fail.
		click(a, R.id.myImg);
	}
}
