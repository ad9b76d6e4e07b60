// The project's working replacement for XListView (com.markmao.pulltorefresh, written from the app's calls).
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with a pull-to-refresh header row (list position 0, so item positions in
 * onItemClick are shifted by 1) and a load-more footer row.
 * <ul>
 * <li>Pulling down at the top past the header height and releasing calls onRefresh.</li>
 * <li>A click on the footer calls onLoadMore when pull-load is on; with auto-load, so does
 * scrolling to the end of the list.</li>
 * </ul>
 * Refresh is on and load-more off until set.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private static final float PULL_RATIO = 1.8f;

	private XHeader mHeader;
	private XFooter mFooter;
	private IXListViewListener mListener;
	private OnScrollListener mScrollListener;
	private boolean mPullRefresh = true;
	private boolean mPullLoad = false;
	private boolean mAutoLoad = false;
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
		mHeader = new XHeader(context);
		addHeaderView(mHeader.root, null, false);
		mFooter = new XFooter(context);
		mFooter.root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooter.root, null, false);
		mFooter.show(mPullLoad);
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefresh = enable;
		if (!enable) {
			mRefreshing = false;
			mHeader.setVisibleHeight(0);
			mHeader.setState(XHeader.STATE_NORMAL);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		mLoading = false;
		mFooter.setLoading(false);
		mFooter.show(enable);
	}

	public void setAutoLoadEnable(boolean enable) {
		mAutoLoad = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setRefreshTime(String time) {
		mHeader.setTime(time);
	}

	public void stopRefresh() {
		if (mRefreshing) {
			mRefreshing = false;
			mHeader.setState(XHeader.STATE_NORMAL);
			mHeader.setVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mLoading) {
			mLoading = false;
			mFooter.setLoading(false);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void startLoadMore() {
		if (!mPullLoad || mLoading) {
			return;
		}
		mLoading = true;
		mFooter.setLoading(true);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mPullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
					&& (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
				mHeader.setVisibleHeight(mHeader.getVisibleHeight() + (int) (deltaY / PULL_RATIO));
				mHeader.setState(mHeader.getVisibleHeight() > mHeader.height
						? XHeader.STATE_READY : XHeader.STATE_NORMAL);
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mPullRefresh && !mRefreshing && mHeader.getVisibleHeight() > 0) {
				if (mHeader.getVisibleHeight() > mHeader.height) {
					mRefreshing = true;
					mHeader.setState(XHeader.STATE_REFRESHING);
					mHeader.setVisibleHeight(mHeader.height);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					mHeader.setVisibleHeight(0);
					mHeader.setState(XHeader.STATE_NORMAL);
				}
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					// the pull has been handled here; the list gets a cancel instead of a click
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && mAutoLoad
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Callbacks of the pull-to-refresh header and the load-more footer.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
