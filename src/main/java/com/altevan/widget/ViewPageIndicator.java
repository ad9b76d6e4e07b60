/*
 * A row of dot buttons marking the current page of a pager. setSize builds the dots using the
 * current margin and radius, so those setters must be called first, then marks dot 0.
 */
package com.altevan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.altevan.R;

@SuppressLint("NewApi")
public class ViewPageIndicator extends LinearLayout {

	private static final int NORMAL_RES = R.drawable.circle_point_normal;
	private static final int SELECT_RES = R.drawable.circle_point_selected;

	private int size = 1;
	private int margin = 10;
	private int radius = 20;

	/**
	 * -1 means no dot is selected yet, so there is no previous dot to reset.
	 */
	private int currentPosition = -1;

	public ViewPageIndicator(Context context) {
		super(context);

	}

	public ViewPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Repeated positions and positions at or past size are ignored; otherwise the old dot goes
	 * back to normal before the new one is marked.
	 */
	public void setCurrentPosition(int position) {
		if (currentPosition != position && position < size) {
			if (currentPosition != -1)
				getChildAt(currentPosition).setBackgroundResource(NORMAL_RES);
			currentPosition = position;
			getChildAt(currentPosition).setBackgroundResource(SELECT_RES);
		}
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * Each call adds new dots to the existing children rather than replacing them.
	 */
	public void setSize(int size) {
		this.size = size;
		for (int i = 0; i < size; i++) {
			Button btn = new Button(getContext());
			btn.setBackgroundResource(NORMAL_RES);
			LayoutParams params = new LayoutParams(radius, radius);
			params.leftMargin = params.rightMargin = margin;
			addView(btn, params);
		}
		setCurrentPosition(0);
	}
}
