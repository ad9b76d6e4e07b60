/*
 * Tests the project list screens against the stub server's data, enlarged once for the class.
 * moreProjects writes a changed copy of stubs/server/data.json to a temporary folder and points
 * the standin.dir property at it; the property is cleared once every test is done. Tests change
 * the data further through store(), under its lock, and read the results through each screen's
 * getData() and getHolder(). The paged lists show ten rows at first, and their XListView footer
 * loads the next page.
 */
package com.teldavik.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.project.CompleteProjectActivity;
import com.teldavik.android.project.DailingtouListActivity;
import com.teldavik.android.project.JinxingzhongActivity;
import com.teldavik.android.project.MyProjectActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.ZhongchouingActivity;
import com.teldavik.android.project.adapter.MyProjectAdapter;
import com.teldavik.android.project.adapter.ProjectAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The project list screens, on the stored data plus twelve more projects awaiting a leader, four
 * investors in project 6 and no completed project.
 */
public class ProjectListsTest extends AppTestCase {

	@BeforeClass
	public static void moreProjects() throws Exception {
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
				StandardCharsets.UTF_8));
		JSONArray projects = data.getJSONArray("projects");
		// Drops every completed project (status 4), so the completed list starts empty.
		projects.removeIf(p -> ((JSONObject) p).getIntValue("status") == 4);
		for (int i = 1; i <= 12; i++) {
			// Projects 101 to 112: awaiting a leader (status 2, leaderStatus 1), owned by member
			// 1, created 41 to 52 days ago. fastjson accepts the unquoted keys and the single
			// quotes.
			projects.add(JSON.parseObject("{id:" + (100 + i) + ",memberId:1,status:2,leaderStatus:1,name:'待领投" + i
					+ "',shortSentence:'',city:'杭州',money:0,targetInvestment:1000000,leastInvestment:50000,createTime:'now-"
					+ (40 + i) + "d'}"));
		}
		// Pairs of member id and investment type; each becomes one investment of 100000 in project
		// 6, with ids 200 to 203.
		long[][] investors = { { 2, 1 }, { 4, 1 }, { 1, 1 }, { 3, 3 } };
		for (int i = 0; i < investors.length; i++) {
			data.getJSONArray("investments").add(JSON.parseObject("{id:" + (200 + i) + ",projectId:6,memberId:"
					+ investors[i][0] + ",type:" + investors[i][1] + ",money:100000,payMoney:0,payStatus:1,createTime:'now-1d'}"));
		}
		Path dir = Files.createTempDirectory("standin-lists");
		Files.write(dir.resolve("data.json"), data.toJSONString().getBytes(StandardCharsets.UTF_8));
		// Points the standin.dir property at the changed copy.
		System.setProperty("standin.dir", dir.toString());
	}

	@AfterClass
	public static void storedProjects() {
		// Cleared after the last test, so later classes go back to the stored data.
		System.clearProperty("standin.dir");
	}

	/** The load-more footer of an XListView (after the rows). */
	private static View footer(ListView lv) {
		// A ListView with a footer wraps its adapter, and the footer is the last position, after
		// the rows.
		return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
	}

	/** Gives the twelve added projects another status. */
	private void moveAddedProjects(int status) {
		// Same lock as every other edit of the store in this file.
		synchronized (store()) {
			for (long id = 101; id <= 112; id++) {
				store().byId("projects", id).put("status", status);
			}
		}
	}

	/**
	 * Page 2 of 2 comes under page 1; a refresh shows page 1 again, and page 2 can be loaded again.
	 */
	private void pagesFollowAndRefreshStartsAgain(XListView lv, BaseAdapter adapter, XListView.IXListViewListener screen,
			int all) {
		// Page one shows 10 rows; with all = 14, page two adds the last 4, and there is no third
		// page.
		waitFor(() -> adapter.getCount() == 10);
		View footer = footer(lv);
		assertEquals(View.VISIBLE, footer.findViewById(R.id.footer_layout).getVisibility());
		footer.performClick();
		// Lets the delayed load-more work run on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> adapter.getCount() == all);
		// page 2 of 2: no more to load
		assertEquals(View.GONE, footer.findViewById(R.id.footer_layout).getVisibility());

		// A refresh drops page two and shows 10 rows again with a live footer, so paging starts
		// over.
		screen.onRefresh();
		waitFor(() -> adapter.getCount() == 10);
		assertEquals(View.VISIBLE, footer.findViewById(R.id.footer_layout).getVisibility());
		footer.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> adapter.getCount() == all);
	}

	@Test
	public void awaitingLeaderListPagesUntilTheLastPage() {
		DailingtouListActivity a = Robolectric.buildActivity(DailingtouListActivity.class).setup().get();
		// 14 = the 12 added projects plus the 2 stored ones awaiting a leader.
		pagesFollowAndRefreshStartsAgain(a.getHolder().dailingtouProject, a.getData().dailingtouProjectAdapter, a, 14);
	}

	@Test
	public void crowdfundingListPagesUntilTheLastPage() {
		// Status 3 moves the added twelve into crowdfunding: 12 + 2 stored = 14.
		moveAddedProjects(3);
		ZhongchouingActivity a = Robolectric.buildActivity(ZhongchouingActivity.class).setup().get();
		pagesFollowAndRefreshStartsAgain(a.getHolder().lvZhongChouingProject, a.getData().zhongChouingProjectAdapter, a, 14);
	}

	@Test
	public void completedListPagesUntilTheLastPage() {
		// Status 4 makes the twelve the only completed projects, since every stored one was
		// dropped.
		moveAddedProjects(4);
		CompleteProjectActivity a = Robolectric.buildActivity(CompleteProjectActivity.class).setup().get();
		pagesFollowAndRefreshStartsAgain(a.getHolder().lvCompleteProject, a.getData().completeProjectAdapter, a, 12);
	}

	@Test
	public void crowdfundingRowsShowTheirInvestors() {
		login(2, 2, 0, "13800000002", "lina@example.com");
		ZhongchouingActivity a = Robolectric.buildActivity(ZhongchouingActivity.class).setup().get();
		ProjectAdapter adapter = a.getData().zhongChouingProjectAdapter;
		waitFor(() -> adapter.getCount() == 2);
		View row = adapter.getView(0, null, a.getHolder().lvZhongChouingProject);
		assertEquals("众筹融资中", ((TextView) row.findViewById(R.id.status)).getText().toString());
		// @DataBind with a prefix and a suffix
		assertEquals("投资人(" + adapter.getData(0).getInvestor() + "人)",
				((TextView) row.findViewById(R.id.tvFllowInvestor)).getText().toString());
		// The investor list arrives after the first bind; binding the same row again shows it.
		waitFor(() -> adapter.getData(0).getInvestorList() != null);
		row = adapter.getView(0, row, a.getHolder().lvZhongChouingProject);
		assertEquals(View.VISIBLE, row.findViewById(R.id.llInvestors).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.btnMore).getVisibility());

		row.findViewById(R.id.btnMore).performClick();
		// Before starting the full list, More stores the row's investors in StaticData.
		assertEquals(4, StaticData.investorDatas.size());
		assertEquals("com.teldavik.android.invest.AllinvestorActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		row.findViewById(R.id.parent).performClick();
		assertEquals(Long.valueOf(6), StaticData.projectID);
		assertEquals("com.teldavik.android.project.ProjectDetailActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// after a refresh project 1 (a leader and one follower) takes the first row
		synchronized (store()) {
			// With project 6 out of crowdfunding, only project 1 is left.
			store().byId("projects", 6L).put("status", 4);
		}
		a.onRefresh();
		waitFor(() -> adapter.getCount() == 1);
		row = adapter.getView(0, row, a.getHolder().lvZhongChouingProject);
		// With its two investors, project 1 shows no More button.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.btnMore).getVisibility());
		waitFor(() -> adapter.getData(0).getInvestorList() != null);
		assertEquals(2, adapter.getData(0).getInvestorList().size());
	}

	@Test
	public void noCompletedProjectShowsTheNoInformationView() {
		CompleteProjectActivity a = Robolectric.buildActivity(CompleteProjectActivity.class).setup().get();
		// An empty result shows the no-information view in place of the list, plus a toast.
		waitFor(() -> a.getHolder().noinfoView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.getHolder().lvCompleteProject.getVisibility());
		assertEquals("暂无项目信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inProgressShowsBothSections() {
		JinxingzhongActivity a = Robolectric.buildActivity(JinxingzhongActivity.class).setup().get();
		// Both sections are counted from the same data: 14 awaiting a leader and 2 crowdfunding.
		waitFor(() -> a.getData().daiLingtou.getCount() == 14 && a.getData().daiRongzi.getCount() == 2);
	}

	@Test
	public void myProjectsSplitIntoInvestedAndCreated() {
		login(2, 2, 0, "13800000002", "lina@example.com");
		MyProjectActivity a = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
		waitFor(() -> a.getData().myProjectAdapter.getCount() == 2);
		assertTrue(a.getHolder().rbMyTouzi.isChecked());
		// project 1: subscribed 100000 元, not yet paid
		int p1 = a.getData().myProjectAdapter.getData(0).getId() == 1 ? 0 : 1;
		View row = a.getData().myProjectAdapter.getView(p1, null, a.getHolder().xListView);
		waitFor(() -> a.getData().myProjectAdapter.getData(p1).getInvestorList() != null);
		row = a.getData().myProjectAdapter.getView(p1, row, a.getHolder().xListView);
		assertEquals("(已认购10万)", ((TextView) row.findViewById(R.id.tvSale)).getText().toString());

		a.getHolder().rbMyCreate.performClick();
		// Member 2 created no project, so the created tab is empty.
		assertEquals(0, a.getData().myProjectAdapter.getCount());
	}

	/**
	 * Linear search by id; callers pass only ids that are in the list.
	 */
	private static int position(MyProjectAdapter adapter, long projectId) {
		int i = 0;
		while (adapter.getData(i).getId() != projectId) {
			i++;
		}
		return i;
	}

	@Test
	public void aReusedRowShowsNoSubscriptionOfAnotherProject() {
		login(1, 1, 3, "13800000001", "zhangwei@mail.example");
		MyProjectActivity a = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
		a.getHolder().rbMyCreate.performClick();
		MyProjectAdapter adapter = a.getData().myProjectAdapter;
		// The created tab of member 1, who owns the twelve added projects, has 16 rows.
		waitFor(() -> adapter.getCount() == 16);
		// member 1 subscribed to project 6 and not to project 1
		int one = position(adapter, 1);
		int six = position(adapter, 6);
		// Loads project 1's investors first, so that both projects have theirs before the one view
		// is rebound.
		adapter.getView(one, null, a.getHolder().xListView);
		waitFor(() -> adapter.getData(one).getInvestorList() != null);
		View row = adapter.getView(six, null, a.getHolder().xListView);
		waitFor(() -> adapter.getData(six).getInvestorList() != null);
		// The same view goes from project 6, with a subscription, to project 1, without one; the
		// sale text must be cleared, not carried over.
		row = adapter.getView(six, row, a.getHolder().xListView);
		assertEquals("(已认购10万)", ((TextView) row.findViewById(R.id.tvSale)).getText().toString());
		row = adapter.getView(one, row, a.getHolder().xListView);
		assertEquals("", ((TextView) row.findViewById(R.id.tvSale)).getText().toString());
	}

	@Test
	public void theOtherTabsFirstRowShowsItsOwnProject() {
		login(2, 2, 0, "13800000002", "lina@example.com");
		synchronized (store()) {
			// Makes member 2 the owner of project 2, so the created tab has exactly that row.
			store().byId("projects", 2L).put("memberId", 2);
		}
		MyProjectActivity a = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
		MyProjectAdapter adapter = a.getData().myProjectAdapter;
		waitFor(() -> adapter.getCount() == 2);
		// project 6, subscribed
		View row = adapter.getView(0, null, a.getHolder().xListView);
		waitFor(() -> adapter.getData(0).getInvestorList() != null);

		a.getHolder().rbMyCreate.performClick();
		assertEquals(Long.valueOf(2), adapter.getData(0).getId());
		// The row last bound on the invested tab is reused for the created tab's first row.
		row = adapter.getView(0, row, a.getHolder().xListView);
		assertEquals("", ((TextView) row.findViewById(R.id.tvSale)).getText().toString());
		waitFor(() -> adapter.getData(0).getInvestorList() != null);
		// Project 2 has no investors, so its loaded list is empty rather than null.
		assertEquals(0, adapter.getData(0).getInvestorList().size());
	}

	@Test
	public void myProjectsThatCannotBeFetchedCloseTheDialog() throws Exception {
		login(2, 2, 0, "13800000002", "lina@example.com");
		offline();
		MyProjectActivity a = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
		waitFor(() -> "获取信息失败".equals(ShadowToast.getTextOfLatestToast()));
		// The loading dialog is dismissed on failure as well, and nothing is listed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, a.getData().myProjectAdapter.getCount());
	}
}
