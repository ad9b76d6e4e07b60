// The project's working replacement for SwipeMenuListView (com.baoyz, written from the app's calls: a plain list).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app only holds this list and binds an adapter to it, so it is a plain ListView.
 */
public class SwipeMenuListView extends ListView {

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
