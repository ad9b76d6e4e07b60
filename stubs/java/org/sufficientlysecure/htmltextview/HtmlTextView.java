// The project's working replacement for HtmlTextView (org.sufficientlysecure, written from the app's calls).
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView showing HTML text with clickable links.
 */
public class HtmlTextView extends TextView {

	public HtmlTextView(Context context) {
		super(context);
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows html. With useLocalDrawables an &lt;img src="name"&gt; shows the app's drawable of that
	 * name (no image when there is none); without it images are left out.
	 */
	public void setHtmlFromString(String html, boolean useLocalDrawables) {
		Html.ImageGetter imageGetter = null;
		if (useLocalDrawables) {
			imageGetter = new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					if (source == null || !source.matches("[a-z0-9_]+")) {
						return null;
					}
					Context c = getContext();
					int id = c.getResources().getIdentifier(source, "drawable", c.getPackageName());
					if (id == 0) {
						return null;
					}
					Drawable d = c.getResources().getDrawable(id, c.getTheme());
					d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					return d;
				}
			};
		}
		setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
