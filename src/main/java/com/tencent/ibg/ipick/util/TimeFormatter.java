/*
 * Turns epoch-second timestamps into display strings: a relative phrase for recent times and a
 * date for older ones. It also gives the day of the month and a one-unit duration phrase. Calendar
 * work uses the default time zone, and text comes from localized resources.
 */
package com.tencent.ibg.ipick.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import com.tencent.ibg.common.DateUtil;
import com.tencent.ibg.common.LocalizedResources;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.R;

public class TimeFormatter extends DateUtil {
    /**
     * Raw offset of the default zone from UTC, read once at class load and excluding daylight
     * saving.
     */
    static final int rawOffset = TimeZone.getDefault().getRawOffset();

    /**
     * Current or future times read as moments ago, and other years get a year-month date. An
     * earlier day of the same year gives yesterday, an N-days phrase or a month-day date. The same
     * day gives seconds, minutes or hours.
     */
    public static String getRelativeTime(long epochSecond) {
        Calendar publishTime = Calendar.getInstance();
        publishTime.setTimeInMillis(epochSecond * 1000);

        Calendar now = Calendar.getInstance();

        if (publishTime.getTimeInMillis() >= now.getTimeInMillis()) {
            return LocaleUtils.getString(R.string.rt_moments_ago);
        }

        if (publishTime.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            String format = LocaleUtils.getString(R.string.ym_with_year_with_space);
            return new SimpleDateFormat(format, LocaleUtils.getSystemLocale())
                    .format(publishTime.getTime());
        }

        if (publishTime.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            // Whole days between the two dates, 0 meaning yesterday
            int dayDiff = now.get(Calendar.DAY_OF_YEAR) - publishTime.get(Calendar.DAY_OF_YEAR) - 1;
            // Example: now on day 100 and publish on day 95 gives a dayDiff of 4, shown with the
            // multiple-days phrase. A dayDiff of 10 or more falls through to a month-day date.
            if (dayDiff == 0) {
                return LocaleUtils.getString(R.string.rt_yesterday);
            } else if (dayDiff > 0 && dayDiff < 10) {
                String beforeDaysText;
                if (dayDiff == 1) {
                    beforeDaysText = LocaleUtils.getString(R.string.rt_before_days);                } else {
                    beforeDaysText = LocaleUtils.getString(R.string.rt_before_days_multiple);
                }
                return String.format(beforeDaysText, dayDiff);
            }

            String format = LocaleUtils.getString(R.string.md_with_space);
            return new SimpleDateFormat(format, LocaleUtils.getSystemLocale())
                    .format(publishTime.getTime());
        }

        // Reached only on the same calendar day, so the span is under a day. 150 seconds gives 2
        // minutes and 5400 seconds gives 1 hour, both truncated.
        int diffSeconds = (int) ((now.getTimeInMillis() - publishTime.getTimeInMillis()) / 1000);
        if (diffSeconds <= 0) {
            return LocaleUtils.getString(R.string.rt_moments_ago);
        } else if (diffSeconds < 60) {
            String beforeSecondsText ;
            if (diffSeconds == 1) {
                beforeSecondsText = LocaleUtils.getString(R.string.rt_before_seconds);
            } else {
                beforeSecondsText = LocaleUtils.getString(R.string.rt_before_seconds_multiple);
            }
            return String.format(beforeSecondsText,
                    diffSeconds);
        } else if (diffSeconds >= 60 && diffSeconds < 3600) {
            int mins = diffSeconds / 60;
            String beforeMinutesText ;
            if (mins == 1) {
                beforeMinutesText = LocaleUtils.getString(R.string.rt_before_minute);
            } else {
                beforeMinutesText = LocaleUtils.getString(R.string.rt_before_minutes);
            }
            return String.format(beforeMinutesText, mins);
        } else {
            int hours = diffSeconds / 3600;
            String beforeHoursText;
            if (hours == 1) {
                beforeHoursText = LocaleUtils.getString(R.string.rt_before_hour);
            } else {
                beforeHoursText = LocaleUtils.getString(R.string.rt_before_hours);

            }
            return String.format(beforeHoursText, hours);
        }
    }

    /**
     * Day of the month, 1 to 31, in the default time zone.
     */
    public static int getDayOfMonth(long epochSecond) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epochSecond * 1000);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Formats a duration in seconds as a "before" phrase in one unit, truncating: 90 gives 1
     * minute, 7200 gives 2 hours, 172800 gives 2 days.
     */
    public static String formatDurationSeconds(int duration) {
        LocalizedResources res = LocalizedResources.getInstance(ApplicationHolder.getApplication());

        int count = 0;
        int resId = 0;
        if (duration < 3600) {
            count = duration / 60;
            resId = R.plurals.d_minutes;
        } else if (duration < 86400) {
            count = duration / 3600;
            resId = R.plurals.d_hours;
        } else {
            count = duration / 86400;
            resId = R.plurals.d_days;
        }

        // Wraps the plural phrase in the localized after-format; a duration under 60 seconds gives
        // a count of 0 minutes.
        return  String.format(res.getString(R.string.d_after_ith_after), PluralUtils.formatPluralString(resId, count));
    }
}
