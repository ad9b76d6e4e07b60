/*
 * A row of dot views kept in step with a ViewPager. setViewPager creates one unselected dot per
 * adapter page and registers this view as the page-change listener. onPageSelected moves the
 * selected background onto the new page's dot and plays the configured animator on it. Sizes,
 * margin, animator and both drawables come from the ci_ XML attributes, with 5dp and bundled
 * resources as defaults.
 */
package com.altevan.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.altevan.R;

/**
 * One dot per page of a ViewPager; the dot of the current page is drawn selected.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private int dotWidth;
	private int dotHeight;
	private int dotMargin;
	private int animatorRes;
	private int drawableRes;
	private int unselectedDrawableRes;
	/**
	 * Index of the currently selected dot, or -1 when none is selected.
	 */
	private int current = -1;

	public CircleIndicator(Context context) {
		this(context, null);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// 5dp in pixels, rounded to nearest: at density 1.5 this is 7.5 + 0.5, truncated to 8.
		int fiveDp = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
		dotWidth = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, fiveDp);
		dotHeight = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, fiveDp);
		dotMargin = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, fiveDp);
		animatorRes = a.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.scale_with_alpha);
		drawableRes = a.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.circle_point_selected);
		unselectedDrawableRes = a.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected,
				R.drawable.circle_point_normal);
		a.recycle();
	}

	public void setViewPager(ViewPager viewPager) {
		// Dots are rebuilt from the adapter's count at the time of this call; a later change in
		// page count is only picked up if setViewPager runs again.
		removeAllViews();
		int count = viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LayoutParams lp = new LayoutParams(dotWidth, dotHeight);
			lp.leftMargin = lp.rightMargin = dotMargin;
			dot.setBackgroundResource(unselectedDrawableRes);
			addView(dot, lp);
		}
		// Reset so the onPageSelected call below neither skips the current page nor tries to
		// unselect a dot that was just removed.
		current = -1;
		// setOnPageChangeListener replaces any listener previously set on this pager.
		viewPager.setOnPageChangeListener(this);
		onPageSelected(viewPager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// Reselecting the same page, or an index with no dot (such as 0 with an empty adapter), is
		// ignored.
		if (position == current || position >= getChildCount()) {
			return;
		}
		if (current >= 0) {
			getChildAt(current).setBackgroundResource(unselectedDrawableRes);
		}
		View dot = getChildAt(position);
		dot.setBackgroundResource(drawableRes);
		// A fresh animator is loaded and targeted at each newly selected dot; the previous dot
		// only gets its background reset, with no reverse animation.
		Animator animator = AnimatorInflater.loadAnimator(getContext(), animatorRes);
		animator.setTarget(dot);
		animator.start();
		current = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
