/*
 * A Button that draws its compound drawable and text together as one centered block rather than
 * pinned to the edges. Before the normal drawing, each drawable that is present shifts the canvas
 * and resizes padding so the block sits in the middle.
 */
package com.altevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class CenterButton extends Button {

	public CenterButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CenterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterButton(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			int index = 0;
			for (Drawable drawable : drawables) {
				if (drawable != null) {
					// getCompoundDrawables returns left, top, right, bottom, so indices 0 and 2
					// center horizontally and 1 and 3 center vertically.
					if (index == 0 || index == 2) {
						translateRight(canvas, drawable);
					} else {
						translateBottom(canvas, drawable);
					}
				}
				index++;
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * Example: width 200, text 60, icon 24, padding 16 give a block of 100, right padding 100, and
	 * a 50 px shift.
	 */
	private void translateRight(Canvas canvas, Drawable drawable) {
		float textWidth = getPaint().measureText(getText().toString());
		int drawablePadding = getCompoundDrawablePadding();
		float bodyWidth = textWidth + drawable.getIntrinsicWidth() + drawablePadding;
		setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
		canvas.translate((getWidth() - bodyWidth) / 2, 0);
	}

	/**
	 * Uses one line height as the text height, so multi-line text is not accounted for.
	 */
	private void translateBottom(Canvas canvas, Drawable drawable) {
		float textHeight = getLineHeight();
		int drawablePadding = getCompoundDrawablePadding();
		float bodyHeight = textHeight + drawable.getIntrinsicHeight() + drawablePadding;
		setPadding(0, 0, 0, (int) (getHeight() - bodyHeight));
		canvas.translate(0, (getHeight() - bodyHeight) / 2);
	}
}
