package com.quanonix.ticket.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * The seconds left that CouponVo compares with 72 hours, and the date-time and weekday texts of
 * CouponPayHelper's label.
 */
public class TimeUtilsTest {

    private static final long HOUR_MS = 60 * 60 * 1000L;
    private static final long SEVENTY_TWO_HOURS_S = 72 * 60 * 60;

    @Test
    public void timeLeftIsInSeconds() {
        long now = System.currentTimeMillis();

        assertTrue(TimeUtils.getTimeLeft(now + 71 * HOUR_MS) <= SEVENTY_TWO_HOURS_S);
        assertTrue(TimeUtils.getTimeLeft(now + 73 * HOUR_MS) > SEVENTY_TWO_HOURS_S);
        assertTrue(TimeUtils.getTimeLeft(-1) < 0);
    }

    @Test
    public void dateTimeWithAndWithoutYear() {
        long time = localTime(2024, Calendar.JUNE, 15, 19, 30);

        assertEquals("2024-06-15 19:30", TimeUtils.formatDateTime(time, true));
        assertEquals("06-15 19:30", TimeUtils.formatDateTime(time, false));
    }

    @Test
    public void weekdayInChinese() {
        assertEquals("周六", TimeUtils.formatWeekday(localTime(2024, Calendar.JUNE, 15, 19, 30)));
        assertEquals("周日", TimeUtils.formatWeekday(localTime(2024, Calendar.JUNE, 16, 0, 5)));
        assertEquals("周一", TimeUtils.formatWeekday(localTime(2024, Calendar.JUNE, 17, 23, 55)));
    }

    /** The time in the default time zone, the one TimeUtils shows. */
    private static long localTime(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }
}
