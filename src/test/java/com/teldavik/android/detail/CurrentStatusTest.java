package com.teldavik.android.detail;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import com.teldavik.android.R;
import com.teldavik.android.project.CurrentStatusActivity;
import com.teldavik.android.project.ProjectDetailActivity;

import org.junit.Test;

/**
 * Job 6: the after-invest steps of a paid subscription.
 */
public class CurrentStatusTest extends DetailTestCase {

	private int color(LinearLayout steps, int child) {
		return ((ColorDrawable) steps.getChildAt(child).getBackground()).getColor();
	}

	private LinearLayout steps(long projectId) {
		ProjectDetailActivity a = detail(2, 2, projectId);
		a.getHolder().btnAfterInvestStatus.performClick();
		return next(a, CurrentStatusActivity.class).getHolder().viewStatus;
	}

	@Test
	public void theCurrentStepShowsItsNameBetweenDoneAndPendingSteps() {
		int done = context().getResources().getColor(R.color.status_befor_color);
		int pending = context().getResources().getColor(R.color.status_after_color);
		int current = context().getResources().getColor(R.color.status_up_color);

		// project 5: status 2, its step and links replaced by the label
		LinearLayout steps = steps(5);
		assertEquals(11, steps.getChildCount());
		assertEquals("待签署有限合伙协议", text(steps.getChildAt(3), R.id.statusName));
		assertEquals(done, color(steps, 0));
		assertEquals(current, color(steps, 2));
		assertEquals(pending, color(steps, 4));
		assertEquals(pending, color(steps, 10));

		// project 4: status 6, every step kept, the last one current
		steps = steps(4);
		assertEquals(13, steps.getChildCount());
		assertEquals(done, color(steps, 10));
		assertEquals(current, color(steps, 12));

		// a code past the last step: the steps as the layout has them
		synchronized (store()) {
			store().byId("projects", 5L).put("afterInvestStatus", 7);
		}
		assertEquals(13, steps(5).getChildCount());
	}
}
