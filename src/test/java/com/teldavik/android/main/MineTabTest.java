/*
 * Checks the mine tab of the main screen: the member's details, the role buttons, the counts, and
 * where each row leads. mineTab() sets StaticData.mineString so that MainActivity opens on this
 * tab. Each test seeds a session with login(...) and waits until the member's data has loaded.
 * Rows hand values on through StaticData (project type, balance, web address and title) and then
 * start their screen, so the test checks both.
 */
package com.teldavik.android.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.http.APIs;
import com.teldavik.android.my.MineProjectActivity;
import com.teldavik.android.project.StaticData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The "mine" tab: the member, the role buttons and the rows.
 */
public class MineTabTest extends AppTestCase {

	private MainActivity mineTab() {
		// MainActivity opens the mine tab when this flag is set, and clears it on use.
		StaticData.mineString = "mine";
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the intent the click started, or null when it started none.
	 */
	private Intent clicked(MainActivity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void mineTabShowsTheMemberAndOpensItsRows() {
		login(2, 2, 0, "13800000002", "lina@example.com");
		MainActivity a = mineTab();
		// Polled, because the member and the counts come from the server; "3" is the number of
		// projects member 2 invested in.
		waitFor(() -> "李娜".equals(text(a, R.id.tvNickName)) && "3".equals(text(a, R.id.tvMyTouziProject)));
		assertEquals("上海市", text(a, R.id.tvArea));
		assertEquals("晨星资本", text(a, R.id.tvIntroduction));
		// Button texts join a status and a role with a newline: "已认证" means a confirmed role, and
		// a bare "认证" means the member can still apply for it.
		assertEquals("已认证\n合格投资人", text(a, R.id.btnInvestor));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvInvestor).getVisibility());
		assertEquals("0", text(a, R.id.tvMyCreateProject));

		// my invested projects, listed under their title
		Intent intent = clicked(a, R.id.rlMyTouziProject);
		// The row sets projectType to 3 before starting MineProjectActivity, which then lists only
		// the invested projects.
		assertEquals(3, StaticData.projectType);
		MineProjectActivity list = Robolectric.buildActivity(MineProjectActivity.class, intent).setup().get();
		assertEquals(3, list.getData().mineProjectAdapter.getCount());
		// The title is the third child of the list screen's title bar.
		assertEquals("我投资的项目", ((TextView) list.getHolder().titleBar.getChildAt(2)).getText().toString());

		intent = clicked(a, R.id.btnLeader);
		assertEquals("com.teldavik.android.my.NoticActivity", intent.getComponent().getClassName());
		// The leader button opens the notice screen with the "leader" sign and the member's real
		// name.
		assertEquals("leader", intent.getStringExtra("sign"));
		assertEquals("李娜", intent.getStringExtra("realName"));

		a.findViewById(R.id.tvFaithaccount).performClick();
		// The balance is fetched before the screen is started, so the test waits for the start.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// the balance (faithMoney) of member 2
		assertEquals(500d, StaticData.faithAccount, 0d);
		assertEquals("com.teldavik.android.my.MineFaithaccountActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		intent = clicked(a, R.id.rlRisk);
		assertEquals("com.teldavik.android.login.WebViewActivity", intent.getComponent().getClassName());
		// Web rows pass their address and title through StaticData, not through extras: risk uses
		// services[2] and contact uses services[8].
		assertEquals(APIs.Base.services[2], StaticData.webUrl);
		assertEquals("示例平台风险提示", StaticData.titleName);
		clicked(a, R.id.rlContact);
		assertEquals(APIs.Base.services[8], StaticData.webUrl);

		a.findViewById(R.id.rlUpdate).performClick();
		// The update check answers asynchronously, with an up-to-date toast.
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void roleButtonsFollowTheMembersRoles() {
		login(1, 1, 3, "13800000001", "zhangwei@example.com");
		MainActivity a = mineTab();
		// Member 1 is a qualified entrepreneur with six created projects, and has not become an
		// investor.
		waitFor(() -> "6".equals(text(a, R.id.tvMyCreateProject)) && "合格创业者".equals(text(a, R.id.tvChuangye)));
		assertEquals("已认证\n创业者", text(a, R.id.btnChuangye));
		assertEquals("合格创业者", text(a, R.id.tvChuangye));
		assertEquals("认证\n合格投资人", text(a, R.id.btnInvestor));
		assertEquals(View.GONE, a.findViewById(R.id.tvInvestor).getVisibility());

		login(3, 4, 0, "13800000003", "wangqiang@example.com");
		MainActivity b = mineTab();
		// The led count is polled together with the button, because both are filled in after the
		// server answers.
		waitFor(() -> "已认证\n领投人".equals(text(b, R.id.btnLeader)) && !text(b, R.id.tvMyLingtouProject).isEmpty());
		assertEquals("已认证\n合格投资人", text(b, R.id.btnInvestor));
		assertEquals("合格领投人", text(b, R.id.tvLeader));
		// led: the projects where the member is the confirmed leader (not the lead application)
		assertEquals("3", text(b, R.id.tvMyLingtouProject));
	}
}
