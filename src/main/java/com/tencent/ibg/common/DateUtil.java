/*
 * Formats Date values as text and caches one SimpleDateFormat per pattern in a static map. format
 * gets its formatter from getFormat, which falls back to the "yy-MM-dd HH:mm:ss" pattern when the
 * given one is empty or rejected.
 */
package com.tencent.ibg.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateUtil {
	protected static Map<String, SimpleDateFormat> dateFormatCache = new HashMap<String, SimpleDateFormat>();
	@SuppressLint("SimpleDateFormat")
	protected static SimpleDateFormat getFormat(String formatString) {
		if (StringUtil.isEmpty(formatString)) 
			formatString = "yy-MM-dd HH:mm:ss";

		
		SimpleDateFormat format;
		// formats are cached per pattern
		if (dateFormatCache.containsKey(formatString)) {
			format = dateFormatCache.get(formatString);
		}
		else {
			format = null;
			try {
				format = new SimpleDateFormat(formatString);
				dateFormatCache.put(formatString, format);
			}
			catch (Exception ex) {
				// A rejected pattern is never cached, so it is retried and logged on every call.
				Logger.error("DateUtil", String.format("SimpleDateFormat(%s) error:%s", formatString, ex.getLocalizedMessage()));
			}
		}
		
		if (format == null) {
			// This check ends the recursion, because the default pattern is retried only when it
			// was not the one that failed.
			if (formatString.equals("yy-MM-dd HH:mm:ss") == false)
				format = getFormat("yy-MM-dd HH:mm:ss");
		}
		
		return format;
	}
	
	public static String format(Date date) {
		return format(date, "yy-MM-dd HH:mm:ss");
	}
	@SuppressLint("SimpleDateFormat")
	public static String format(Date date, String formatString) {
		// A null date formats the current time.
		if (date == null) {
			date = new Date();
		}

		String dateString;		
		SimpleDateFormat format = getFormat(formatString);
		dateString = format.format(date);
		
		return dateString;
	}
	
	/**
	 * 获取当前时间总秒数
	 */
	public static long currentTimeSeconds() {
		// Integer division truncates, so 1999 ms gives 1.
		return System.currentTimeMillis() / 1000;
	}
}
