/*
 * An AdapterView that creates a view for every adapter item at once and places them side by side,
 * shifted left by scrollX as the user drags. A DataSetObserver rebuilds all children whenever the
 * adapter reports a change. onMeasure gives each child the full inner height, onLayout lines the
 * children up from the left padding, and the touch methods turn horizontal drags into a clamped
 * scrollX followed by a new layout. No views are recycled, and selection is not supported.
 */
package com.altevan.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right, scrolled sideways by dragging.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int scrollX;
	private float lastX;
	/**
	 * Registered only on the current adapter; setAdapter moves it from the old adapter to the new
	 * one.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
	}

	private void reset() {
		// Every change rebuilds all children from scratch and scrolls back to the start.
		removeAllViewsInLayout();
		scrollX = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// Passing a null convertView makes each item view fresh, so adapter-side view
				// recycling never applies here.
				View child = adapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					// An item without layout params gets content width and full height.
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Passing true skips a layout request for each child; a single requestLayout
				// follows the loop instead.
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is forced to the view's inner height, whatever its own height params say.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(
				Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// A positive fixed width is used exactly; WRAP_CONTENT and MATCH_PARENT, which are
			// negative constants, let the child measure its own width with no limit.
			int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(widthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Children are laid end to end from the left padding, moved left by the current scroll;
		// e.g. scrollX 30 puts the first child at paddingLeft - 30.
		int x = getPaddingLeft() - scrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private int contentWidth() {
		int w = 0;
		for (int i = 0; i < getChildCount(); i++) {
			w += getChildAt(i).getMeasuredWidth();
		}
		return w;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
		}
		// Touches go to the children until a move passes 10px horizontally from the down point;
		// then this view takes over the gesture, and onTouchEvent continues from the same lastX.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// The largest scroll keeps the last child's right edge at the inner right edge:
			// content 800, width 400 and no padding give 400, while content narrower than the view
			// gives 0.
			int max = Math.max(0, contentWidth() - getWidth() + getPaddingLeft() + getPaddingRight());
			// Dragging left (x decreasing) raises scrollX by the distance moved since the last
			// event, clamped to the range 0 to max.
			scrollX = Math.max(0, Math.min(max, scrollX + (int) (lastX - ev.getX())));
			lastX = ev.getX();
			requestLayout();
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
		}
		// Returning true for every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
