/*
 * Checks the main screen's tab switching and the project home, which changes with the logged-in
 * member's role. Each test seeds a session with login(...), whose second and third arguments are
 * the classType and enterpriserType kept locally. It then starts MainActivity and polls with
 * waitFor until the tab's data has arrived. The tab's state is read through the fragment's
 * getData() and getHolder(), and the clicks it passes on are seen through the next started
 * activity and StaticData. Turning the network off shows the failure toast, and a simulated
 * pull-down reloads the home once the network is back.
 */
package com.teldavik.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.MineFragment;
import com.teldavik.android.main.fragment.MsgFragment;
import com.teldavik.android.main.fragment.ProjectFragment;
import com.teldavik.android.main.fragment.hd.MainProjectHD;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's tabs and the project home.
 */
public class MainScreenTest extends AppTestCase {

	private MainActivity start() {
		// setup() takes the activity through create, start and resume, so the first tab has been
		// committed on return.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Object tab(MainActivity a) {
		// mainFrame holds the fragment of the selected tab.
		return a.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsSwitchAndHandOnTheirClicks() {
		login(2, 2, 0, "13800000002", "lina@example.com");
		MainActivity a = start();
		assertTrue(tab(a) instanceof ProjectFragment);

		a.findViewById(R.id.rbMsg).performClick();
		// The tab's content loads asynchronously, so the test polls for the fragment and for its
		// list view.
		waitFor(() -> tab(a) instanceof MsgFragment && a.findViewById(R.id.lvMsg) != null);

		a.findViewById(R.id.rbMine).performClick();
		// The nickname comes from the server's record of the logged-in member, which shows that
		// the tab has loaded.
		waitFor(() -> tab(a) instanceof MineFragment && "李娜".equals(text(a.getWindow().getDecorView(), R.id.tvNickName)));
		// android:onClick of the tab's layout reaches the activity, which hands it on to the tab
		a.findViewById(R.id.lMyInfo).performClick();
		assertEquals("com.teldavik.android.my.MyInfoActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// coming back to the main screen after paying opens the "mine" tab once
		StaticData.mineString = "mine";
		MainActivity b = start();
		assertTrue(tab(b) instanceof MineFragment);
		// The flag is consumed on use, so only the next start opens the mine tab.
		assertNull(StaticData.mineString);
	}

	@Test
	public void projectHomeShowsTheListOfTheRoleAndRefreshesTheRole() {
		// a registered investor (6/1) whom the server now knows as a qualified investor (2/0)
		login(2, 6, 1, "13800000002", "lina@example.com");
		MainActivity a = start();
		ProjectFragment f = (ProjectFragment) tab(a);
		MainProjectHD.MainProjectData d = f.getData();
		// All five conditions are polled together because the lists, the role refresh and the page
		// indicator arrive independently.
		waitFor(() -> d.zhongchouingAdapter.getCount() == 2 && d.myProjectAdapter.getCount() == 3
				&& AppUtils.getClassType(a) == 2 && AppUtils.getEnterpriserType(a) == 0
				&& f.getHolder().viewPageIndicator.getChildCount() == 3);
		// An investor gets the crowdfunding list and the awaiting-leader entry row, but not the
		// awaiting-leader list.
		assertEquals(View.GONE, f.getHolder().viewDailingtou.getVisibility());
		assertEquals(View.VISIBLE, f.getHolder().viewZhongchouing.getVisibility());
		assertEquals(View.VISIBLE, f.getHolder().itemDailingtou.getVisibility());
		assertEquals(View.VISIBLE, f.getHolder().tvMyProject.getVisibility());
		// a project row opens its detail; a section row opens its list screen
		View row = d.zhongchouingAdapter.getView(1, null, f.getHolder().lvZhongchouing);
		row.findViewById(R.id.parent).performClick();
		// The row stores its project id in StaticData before it starts the detail screen; the
		// detail reads it from there, not from an extra.
		assertEquals(Long.valueOf(1), StaticData.projectID);
		assertEquals("com.teldavik.android.project.ProjectDetailActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		f.getHolder().itemDailingtou.performClick();
		assertEquals("com.teldavik.android.project.DailingtouListActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// a leader sees the projects awaiting a leader instead
		login(3, 4, 0, "13800000003", "wangqiang@example.com");
		MainActivity b = start();
		ProjectFragment g = (ProjectFragment) tab(b);
		waitFor(() -> g.getData().dailingtouAdapter.getCount() == 2);
		assertEquals(View.VISIBLE, g.getHolder().viewDailingtou.getVisibility());
		assertEquals(View.GONE, g.getHolder().viewZhongchouing.getVisibility());
		row = g.getData().dailingtouAdapter.getView(0, null, g.getHolder().lvDailingtou);
		// The status text depends on whether a leader has already applied: row 0 has no
		// application, row 1 has one.
		assertEquals("待领投人申请", text(row, R.id.status));
		row = g.getData().dailingtouAdapter.getView(1, null, g.getHolder().lvDailingtou);
		assertEquals("已有领投人申请", text(row, R.id.status));
	}

	@Test
	public void entrepreneurSeesNoListAndNoNetworkIsTold() {
		// Enterpriser type 3, the entrepreneur case: only the member's own projects, five of them,
		// are listed.
		login(1, 1, 3, "13800000001", "zhangwei@example.com");
		MainActivity a = start();
		ProjectFragment f = (ProjectFragment) tab(a);
		waitFor(() -> f.getData().myProjectAdapter.getCount() == 5);
		assertEquals(View.VISIBLE, f.getHolder().itemProjecting.getVisibility());
		assertEquals(View.GONE, f.getHolder().viewDailingtou.getVisibility());
		assertEquals(View.GONE, f.getHolder().viewZhongchouing.getVisibility());
		assertEquals(View.VISIBLE, f.getHolder().viewMyAllProject.getVisibility());

		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the offline start.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network makes the app report no connection, which the new home announces
		// with a toast when it starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		ProjectFragment g = (ProjectFragment) tab(start());
		assertEquals("网络链接失败，请检查你的网络设置", ShadowToast.getTextOfLatestToast());

		// once the network is back, a pull down loads the home
		shadowOf(cm).setActiveNetworkInfo(network);
		View sv = g.getHolder().scrollView;
		// A pull of 790 pixels down the scroll view: down at y 10, moves to 60 and 800, up at 800;
		// x stays at 10. The pull is complete, with a release.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
				{ MotionEvent.ACTION_MOVE, 800 }, { MotionEvent.ACTION_UP, 800 } }) {
			sv.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
		}
		waitFor(() -> g.getData().myProjectAdapter.getCount() == 5);
	}
}
