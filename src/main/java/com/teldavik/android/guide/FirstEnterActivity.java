/*
 * Shows a swipeable intro of four full-screen background images, one per fragment page, with a
 * circle indicator and a skip button. A touch listener on the pager changes the button text by
 * swipe direction, and on the last page a leftward swipe wider than a third of the screen leaves
 * the intro. Leaving always goes through goMain, which sets the first-entry flag and opens the
 * login and register screen, but only while that flag is still unset.
 */
package com.teldavik.android.guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.login.LoginAndRegisterActivity;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.AvTools;
import com.altevan.avlib.annotation.Id;
import com.altevan.widget.CircleIndicator;

@SuppressLint("ClickableViewAccessibility")
public class FirstEnterActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * The array length sets the page count and the index checks in the touch listener, so adding a
	 * drawable here shifts which page counts as last.
	 */
	int[] bgs = new int[] { R.drawable.l_first, R.drawable.l_second,
			R.drawable.l_thrid, R.drawable.l_four };

	static class EnterFragment extends Fragment {
		private static final String RES_ID = "resid";

		private int resid;

		/**
		 * Passes the drawable id through the arguments bundle so the page keeps its image when the
		 * framework recreates the fragment.
		 */
		public static EnterFragment newInstance(int resId) {
			EnterFragment fragment = new EnterFragment();
			Bundle args = new Bundle();
			args.putInt(RES_ID, resId);
			fragment.setArguments(args);
			return fragment;
		}

		public EnterFragment() {
			// Required empty public constructor
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without arguments resid stays 0, and setBackgroundResource(0) leaves the page with
			// no background.
			if (getArguments() != null) {
				resid = getArguments().getInt(RES_ID);
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflate the layout for this fragment
			View v = inflater.inflate(R.layout.fragment_enter, container, false);
			v.setBackgroundResource(resid);
			return v;
		}
	}

	@Id(R.id.circleIndicator)
	private CircleIndicator circleIndicator;
	@Id(R.id.viewPager)
	private ViewPager viewPager;

	private TextView btnJump;
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_enter);
		btnJump = (TextView) findViewById(R.id.btnJump);
		btnJump.setOnClickListener(this);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		// viewPager and circleIndicator are never assigned with findViewById here, so this call
		// has to run before they are used below.
		AvTools.initHolder(this);

		viewPager.setAdapter(pagerAdapter);
		circleIndicator.setViewPager(viewPager);

		viewPager.setOnTouchListener(new View.OnTouchListener() {

			float lastX = -1;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					if (event.getX() > lastX) {
						btnJump.setText("跳过");
					}
					if (event.getX() < lastX) {
						// A leftward finger move on the second-to-last page, index 2 of 4, means
						// the user is heading to the last page, so the prompt text changes.
						if (viewPager.getCurrentItem() == bgs.length - 2) {
							btnJump.setText("划动开启众筹投资之路");
						}
					}
					if (viewPager.getCurrentItem() == bgs.length - 1) {
						// Example: on a 1080 px wide screen the threshold is 360 by integer
						// division, so moving from x 900 to x 500 covers 400 px and calls goMain.
						if (lastX - event.getX() > screenWidth / 3) {
							goMain();
						}
					} else {
						lastX = -1;
					}
					break;
				default:
					break;
				}
				// Returning false leaves the event to the pager, so normal paging still works
				// while this listener only watches.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v != null && v.getId() == R.id.btnJump) {
			goMain();
		}
	}

	private void goMain() {
		// Once the flag is set this method does nothing, so a second tap or swipe cannot start the
		// next screen twice.
		if (!AppUtils.isEnterByFirst(this)) {
			AppUtils.setEnterByFirst(this, true);
			startActivity(new Intent(this, LoginAndRegisterActivity.class));
			finish();
		}
	}

	int currentIndex;
	/**
	 * Built as a field before onCreate calls setAdapter; FragmentPagerAdapter keeps the fragments
	 * it creates, so getItem runs only for a page without one.
	 */
	PagerAdapter pagerAdapter = new FragmentPagerAdapter(
			getSupportFragmentManager()) {

		@Override
		public int getCount() {
			return bgs.length;
		}

		@Override
		public Fragment getItem(int position) {
			return EnterFragment.newInstance(bgs[position]);
		}
	};

}
