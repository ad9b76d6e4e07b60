// The project's working replacement for AutoScrollViewPager (cn.trinea, written from the app's calls).
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page every interval milliseconds once startAutoScroll() is
 * called, until stopAutoScroll() (after the last page it goes back to the first). It pauses while
 * the user touches it and while it is not attached to a window.
 */
public class AutoScrollViewPager extends ViewPager {
	public static final long DEFAULT_INTERVAL = 1500;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mInterval = DEFAULT_INTERVAL;
	private boolean mAutoScroll = false;
	private boolean mTouching = false;
	private boolean mAttached = false;

	private final Runnable mNextPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();
			if (count > 1) {
				int next = getCurrentItem() + 1;
				setCurrentItem(next >= count ? 0 : next, next < count);
			}
			schedule();
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		mInterval = interval;
		schedule();
	}

	public void startAutoScroll() {
		mAutoScroll = true;
		schedule();
	}

	public void stopAutoScroll() {
		mAutoScroll = false;
		schedule();
	}

	private void schedule() {
		mHandler.removeCallbacks(mNextPage);
		if (mAutoScroll && mAttached && !mTouching) {
			mHandler.postDelayed(mNextPage, mInterval);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			mTouching = true;
			schedule();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mTouching = false;
			schedule();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mAttached = true;
		schedule();
	}

	@Override
	protected void onDetachedFromWindow() {
		mAttached = false;
		schedule();
		super.onDetachedFromWindow();
	}
}
