package com.teldavik.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.teldavik.android.R;
import com.teldavik.android.invest.AllinvestorActivity;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.ProjectLeadersActivity;
import com.teldavik.android.project.StaticData;
import com.altevan.widget.CircleImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Job 3: the team and investor pages, the leaders and all-investors screens, an investor's profile.
 */
public class TeamAndInvestorsTest extends DetailTestCase {

	/** nickName and headImg the profile screen saved for a chat user name, or null. */
	private String savedUser(String userName) {
		SQLiteDatabase db = context().openOrCreateDatabase("userinfo.db", 0, null);
		try (Cursor c = db.rawQuery("SELECT nickName, headImg FROM userinfo WHERE userName = ?", new String[] { userName })) {
			return c.moveToFirst() ? c.getString(0) + " " + c.getString(1) : null;
		} finally {
			db.close();
		}
	}

	/** The colour of the ring around a row's avatar. */
	private int ring(View row) throws Exception {
		Field f = CircleImageView.class.getDeclaredField("borderColor");
		f.setAccessible(true);
		return f.getInt(row.findViewById(R.id.imgIconInvestor));
	}

	@Test
	public void pagesListTheTeamAndInvestorsAndARowOpensTheProfile() throws Exception {
		ProjectDetailActivity a = detail(2, 2, 1);
		View pages = pager(a);
		assertEquals(2, ((ListView) pages.findViewById(R.id.lvTeams)).getCount());
		ListView investors = (ListView) pages.findViewById(R.id.lvInvestor);
		// only follow-investors (type 1) on the investor page
		assertEquals(1, investors.getCount());
		assertEquals("李娜", text(row(investors, 0), R.id.tvInvestorName));

		a.getHolder().viewMoreLeaders.performClick();
		ProjectLeadersActivity leaders = next(a, ProjectLeadersActivity.class);
		ListView lvLeaders = (ListView) leaders.findViewById(R.id.lvLeaders);
		assertEquals(1, lvLeaders.getCount());
		row(lvLeaders, 0).findViewById(R.id.llInvestor).performClick();
		started(leaders, ViewMineInfoActivity.class);
		assertEquals(3L, (long) StaticData.investID);

		a.getHolder().btnMore.performClick();
		AllinvestorActivity all = next(a, AllinvestorActivity.class);
		assertEquals(2, all.getData().allInvestorAdapter.getCount());
		ListView lvAll = (ListView) all.findViewById(R.id.lvInvestor);
		// only the leader has the orange ring, also in a reused row
		View reused = all.getData().allInvestorAdapter.getView(0, null, lvAll);
		assertEquals(all.getResources().getColor(R.color.orange), ring(reused));
		assertEquals(Color.TRANSPARENT, ring(all.getData().allInvestorAdapter.getView(1, reused, lvAll)));
		// turned, the screen is made again
		Robolectric.buildActivity(AllinvestorActivity.class, all.getIntent()).setup().recreate();
		all.getData().allInvestorAdapter.getView(1, null, lvAll).findViewById(R.id.llInvestor).performClick();
		final ViewMineInfoActivity info = next(all, ViewMineInfoActivity.class);
		assertEquals(2L, (long) StaticData.investID);
		waitFor(() -> "李娜".equals(info.getHolder().tvInvestorName.getText().toString()));
		assertEquals("晨星资本", info.getHolder().tvInfoCompany.getText().toString());
		assertEquals("2", info.getHolder().tvNumber.getText().toString());
		assertEquals("城市共享充电宝A轮\n轻食连锁天使轮", info.getHolder().tvInvestmentCases.getText().toString());
		// the viewer looks at herself: no chat
		visible(info.getHolder().btnStartChat, false);
		assertEquals("李娜 http://file.app.example/member/head/2.png", savedUser("teldavik_2"));
	}

	@Test
	public void anUnknownInvestorShowsNothing() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		StaticData.investID = 99L;
		ViewMineInfoActivity unknown = Robolectric.buildActivity(ViewMineInfoActivity.class).setup().get();
		settle();
		assertEquals("", unknown.getHolder().tvInvestorName.getText().toString());
		// nothing is saved: the chat users' database is not even created
		assertFalse(context().getDatabasePath("userinfo.db").exists());
	}
}
