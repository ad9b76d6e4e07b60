package com.teldavik.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Opens the project detail screen as a logged-in member, as the project lists do.
 */
public abstract class DetailTestCase extends AppTestCase {

	@Before
	public void clearStaticData() {
		StaticData.projectData = null;
		StaticData.projectInvestData = null;
		StaticData.investorDatas = null;
		StaticData.projectImgs = null;
		StaticData.SignAgreement = null;
		StaticData.SignAgreementMember = null;
	}

	/** Member 2 (investor), 3 (leader) or 4 (plain member) looks at a project. */
	protected ProjectDetailActivity detail(long memberId, int classType, long projectId) {
		login(memberId, classType, 0, "1380000000" + memberId, "m" + memberId + "@mail.example");
		StaticData.projectID = projectId;
		final ProjectDetailActivity a = Robolectric.buildActivity(ProjectDetailActivity.class).setup().get();
		waitFor(() -> pager(a).getAdapter() != null);
		return a;
	}

	protected ViewPager pager(Activity a) {
		return (ViewPager) a.findViewById(R.id.vpProjectIntro);
	}

	protected String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected void visible(View v, boolean shown) {
		assertEquals(shown ? View.VISIBLE : View.GONE, v.getVisibility());
	}

	/** The intent of the screen the activity opened last. */
	protected Intent started(Activity a, Class<?> screen) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Lays a list out so that its rows exist as child views. */
	protected View row(AbsListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position);
	}

	/** Lets a reply that changes nothing visible arrive. */
	protected void settle() {
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
