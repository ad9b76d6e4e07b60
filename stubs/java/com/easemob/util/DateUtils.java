// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as shown in the lists.
 */
public class DateUtils {

	/**
	 * "HH:mm" for today, "MM-dd HH:mm" earlier this year, else "yyyy-MM-dd HH:mm".
	 */
	public static String getTimestampString(Date date) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern;
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd HH:mm";
		} else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
