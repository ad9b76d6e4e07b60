// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

/**
 * Holds back image loads while the list scrolls (when asked to) and lets them go when it stops.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {
	private final BitmapUtils bitmapUtils;
	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;

	public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll, boolean pauseOnFling) {
		this.bitmapUtils = bitmapUtils;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean pause;
		switch (scrollState) {
		case SCROLL_STATE_TOUCH_SCROLL:
			pause = pauseOnScroll;
			break;
		case SCROLL_STATE_FLING:
			pause = pauseOnFling;
			break;
		default:
			pause = false;
			break;
		}
		if (pause)
			bitmapUtils.pause();
		else
			bitmapUtils.resume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
