package com.valretec.utilkit.lib.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * The date texts the archive screens show and send (DateFormatter), in the device's time zone.
 */
public class DateFormatterTest {

    private static long localMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void formatsDateTimeAndPattern() {
        long t = localMillis(2019, 3, 8, 14, 5, 9);
        assertEquals("2019-03-08", DateFormatter.formatDate(t));
        assertEquals("2019-03-08 14:05:09", DateFormatter.formatTime(t));
        assertEquals("2019-03-08 14:05", DateFormatter.format(t, "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void dayChangesAtLocalMidnight() {
        assertEquals("2018-12-31", DateFormatter.formatDate(localMillis(2019, 1, 1, 0, 0, 0) - 1));
        assertEquals("2019-01-01", DateFormatter.formatDate(localMillis(2019, 1, 1, 0, 0, 0)));
    }
}
