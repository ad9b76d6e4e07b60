// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Message text for a TextView. The chat screen sends plain text only (the app has no smiley set),
 * so the text is shown as written.
 */
public class SmileUtils {

	public static Spannable getSmiledText(Context context, CharSequence text) {
		return new SpannableString(text);
	}
}
