/*
 * Robolectric tests of SelectActivity, which takes its option list from the "select" extra. A row
 * click returns that row's text as selectName with result code 1 and finishes, and the back button
 * finishes. The holder's views and the adapter are bound so that adding, removing or replacing the
 * adapter's data changes the list with no further calls.
 */
package com.teldavik.android.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.SelectHD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The option picker, and through it the framework's @Id / @DataBind / AvAdapter rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

	private SelectActivity open(String select) {
		Intent intent = new Intent().putExtra("select", select);
		return Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
	}

	private String rowText(ListView list, int position) {
		// A ListView makes row views only during layout, so it is measured and laid out before
		// getChildAt; the 2000 px height keeps every row on screen, where child index equals
		// position.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return ((TextView) list.getChildAt(position).findViewById(R.id.tvSelectName)).getText().toString();
	}

	@Test
	public void extraPicksTheListAndARowReturnsItsName() {
		SelectActivity activity = open("carry");
		// The title text is child 2 of the title bar.
		TextView title = (TextView) activity.getHolder().titleBar.getChildAt(2);
		assertEquals("收益分配比", title.getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.lvSelect);
		assertEquals(4, list.getCount());
		assertEquals("10%", rowText(list, 1));

		shadowOf(list).performItemClick(2);

		ShadowActivity shadow = shadowOf(activity);
		// The caller gets result code 1, not RESULT_OK.
		assertEquals(1, shadow.getResultCode());
		assertEquals("15%", shadow.getResultIntent().getStringExtra("selectName"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backButtonClosesTheScreen() {
		SelectActivity activity = open("experience");
		activity.findViewById(R.id.btnLeft).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void holderViewsAndAdapterAreBoundAndTheAdapterFollowsItsData() {
		SelectActivity activity = open("deadline");
		SelectHD.SelectHolder holder = activity.getHolder();
		ListView list = (ListView) activity.findViewById(R.id.lvSelect);
		assertSame(list, holder.lvSelect);
		assertSame(activity.getData().selectAdapter, list.getAdapter());
		// tvSelectName is found inside the rows by rowText, and the holder's field for it stays
		// null.
		assertEquals(null, holder.tvSelectName);

		activity.getData().selectAdapter.add(new SelectHD.SelectData("十年"));
		// The adapter's add shows in the list count without a notify call, and the new row lands
		// at position 4.
		assertEquals(5, list.getCount());
		assertEquals("十年", rowText(list, 4));

		activity.getData().selectAdapter.remove(0);
		assertEquals("3-5年", rowText(list, 0));

		activity.getData().selectAdapter.setDataList(Arrays.asList(new SelectHD.SelectData("甲")));
		assertEquals(1, list.getCount());
		assertEquals("甲", rowText(list, 0));
	}
}
