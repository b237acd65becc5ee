/*
 * Converts millisecond timestamps to and from day.month.year and ISO year-month-day text. Two
 * formatters are shared by all calls and use the device's default time zone and locale.
 */
package com.cydarex.cashcatapp.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	private static final SimpleDateFormat dotFormat = 
			new SimpleDateFormat("dd.MM.yyyy");
	private static final SimpleDateFormat isoFormat = 
			new SimpleDateFormat("yyyy-MM-dd");

	public static String formatDotDate(long timestamp) {
		return dotFormat.format(new Date(timestamp));
	}
	
	public static String formatIsoDate(long timestamp) {
		return isoFormat.format(new Date(timestamp));
	}
	
	public static long parseIsoDate(String date_str) {
		// Both the all-zero date and unparseable text yield 0.
		long timestamp = 0;
		if (!TextUtils.equals(date_str, "0000-00-00")) {
			try {
				Date date = isoFormat.parse(date_str);
				timestamp = date.getTime();
			} catch (ParseException e) {
			// swallow
			}
		}
		return timestamp;
	}
}
