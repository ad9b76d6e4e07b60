/*
 * A TextView styled in code as a small badge: a red oval background with white, centred 11sp text.
 * The horizontal padding lets a multi-digit count widen the oval.
 */
package com.altevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red round count label.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ShapeDrawable bg = new ShapeDrawable(new OvalShape());
		bg.getPaint().setColor(Color.RED);
		setBackgroundDrawable(bg);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setTextSize(11);
		// 4dp of horizontal padding in pixels, e.g. 8px at density 2; there is no vertical
		// padding, so the height follows the text.
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
	}
}
