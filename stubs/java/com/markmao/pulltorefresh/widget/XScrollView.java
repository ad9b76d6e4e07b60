// The project's working replacement for XScrollView (com.markmao.pulltorefresh, written from the app's calls).
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.altevan.R;

/**
 * A ScrollView holding vw_xscrollview_layout: the pull-to-refresh header in header_layout, the
 * layout named by the attribute app:content in content_layout (inflated in the constructor, so
 * its views can be found from the screen's root right after inflation) and the load-more footer
 * in footer_layout. The XScrollView itself takes no child views in XML.
 * <ul>
 * <li>Pulling down at the top past the header height and releasing calls onRefresh.</li>
 * <li>A click on the footer calls onLoadMore when pull-load is on; with auto-load, so does
 * scrolling to the bottom.</li>
 * </ul>
 * Refresh is on and load-more off until set.
 */
public class XScrollView extends ScrollView {
	private static final float PULL_RATIO = 1.8f;

	private XHeader mHeader;
	private XFooter mFooter;
	private IXScrollViewListener mListener;
	private boolean mPullRefresh = true;
	private boolean mPullLoad = false;
	private boolean mAutoLoad = false;
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	private float mLastY = -1;
	private float mDownY;
	private int mTouchSlop;

	public XScrollView(Context context) {
		super(context);
		init(context, null);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.vw_xscrollview_layout, this, false);
		ViewGroup headerLayout = (ViewGroup) layout.findViewById(R.id.header_layout);
		ViewGroup contentLayout = (ViewGroup) layout.findViewById(R.id.content_layout);
		// vw_footer has a footer_layout of its own: take the outer one before adding it
		ViewGroup footerLayout = (ViewGroup) layout.findViewById(R.id.footer_layout);

		mHeader = new XHeader(context);
		headerLayout.addView(mHeader.root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XScrollView);
			int contentId = a.getResourceId(R.styleable.XScrollView_content, 0);
			a.recycle();
			if (contentId != 0) {
				inflater.inflate(contentId, contentLayout, true);
			}
		}

		mFooter = new XFooter(context);
		mFooter.root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerLayout.addView(mFooter.root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mFooter.show(mPullLoad);

		addView(layout);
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

	public void setIXScrollViewListener(IXScrollViewListener listener) {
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

	private boolean canPull() {
		return mPullRefresh && !mRefreshing && getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			mLastY = mDownY;
			break;
		case MotionEvent.ACTION_MOVE:
			// a downward drag at the top belongs to the header, even over clickable content
			if (canPull() && ev.getRawY() - mDownY > mTouchSlop) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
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
			if (canPull() && (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
				mHeader.setVisibleHeight(mHeader.getVisibleHeight() + (int) (deltaY / PULL_RATIO));
				mHeader.setState(mHeader.getVisibleHeight() > mHeader.height
						? XHeader.STATE_READY : XHeader.STATE_NORMAL);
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
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mAutoLoad && t > oldt && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			startLoadMore();
		}
	}

	/**
	 * Callbacks of the pull-to-refresh header and the load-more footer.
	 */
	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
