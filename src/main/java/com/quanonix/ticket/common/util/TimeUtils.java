package com.quanonix.ticket.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are milliseconds since 1970, shown in the device's time zone.
 */
public final class TimeUtils {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private TimeUtils() {
    }

    /**
     * Whole seconds from now until time; negative once it has passed.
     */
    public static long getTimeLeft(long time) {
        return (time - System.currentTimeMillis()) / 1000;
    }

    /**
     * "yyyy-MM-dd HH:mm" with the year, "MM-dd HH:mm" without it.
     */
    public static String formatDateTime(long time, boolean withYear) {
        String pattern = withYear ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * The day of the week, "周一" to "周日".
     */
    public static String formatWeekday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
