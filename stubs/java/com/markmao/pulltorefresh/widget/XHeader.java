// The project's working replacement for the pull-to-refresh header of XListView/XScrollView (written from the app's calls).
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.R;

/**
 * The header row (layout vw_header). Its visible height is the height of header_content: 0 when
 * hidden, growing while the user pulls down, header_height while refreshing.
 */
final class XHeader {
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	final View root;
	final int height;
	private final View content;
	private final TextView hintText;
	private final TextView hintTime;
	private final ImageView arrow;
	private final View progress;
	private int state = -1;

	XHeader(Context context) {
		root = LayoutInflater.from(context).inflate(R.layout.vw_header, null);
		content = root.findViewById(R.id.header_content);
		hintText = (TextView) root.findViewById(R.id.header_hint_text);
		hintTime = (TextView) root.findViewById(R.id.header_hint_time);
		arrow = (ImageView) root.findViewById(R.id.header_arrow);
		progress = root.findViewById(R.id.header_progressbar);
		height = context.getResources().getDimensionPixelSize(R.dimen.header_height);
		setVisibleHeight(0);
		setState(STATE_NORMAL);
	}

	int getVisibleHeight() {
		return content.getLayoutParams().height;
	}

	void setVisibleHeight(int h) {
		if (h < 0) {
			h = 0;
		}
		content.getLayoutParams().height = h;
		content.requestLayout();
	}

	int getState() {
		return state;
	}

	void setState(int newState) {
		if (newState == state) {
			return;
		}
		state = newState;
		switch (newState) {
		case STATE_READY:
			arrow.setVisibility(View.VISIBLE);
			arrow.setImageResource(R.drawable.arrow_up);
			progress.setVisibility(View.INVISIBLE);
			hintText.setText(R.string.header_hint_refresh_ready);
			break;
		case STATE_REFRESHING:
			arrow.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.VISIBLE);
			hintText.setText(R.string.header_hint_refresh_loading);
			break;
		default:
			arrow.setVisibility(View.VISIBLE);
			arrow.setImageResource(R.drawable.arrow_down);
			progress.setVisibility(View.INVISIBLE);
			hintText.setText(R.string.header_hint_refresh_normal);
			break;
		}
	}

	void setTime(String time) {
		hintTime.setText(time);
	}
}
