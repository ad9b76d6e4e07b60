// The project's working replacement for the load-more footer of XListView/XScrollView (written from the app's calls).
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.R;

/**
 * The footer row (layout vw_footer): "查看更多" normally, a progress bar while loading, gone when
 * load-more is off.
 */
final class XFooter {
	final View root;
	private final View content;
	private final TextView hintText;
	private final View progress;

	XFooter(Context context) {
		root = LayoutInflater.from(context).inflate(R.layout.vw_footer, null);
		content = root.findViewById(R.id.footer_layout);
		hintText = (TextView) root.findViewById(R.id.footer_hint_text);
		progress = root.findViewById(R.id.footer_progressbar);
		setLoading(false);
	}

	void show(boolean show) {
		content.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void setLoading(boolean loading) {
		progress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
		hintText.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		hintText.setText(R.string.footer_hint_load_normal);
	}
}
