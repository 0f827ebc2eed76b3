package com.valretec.bskydoctor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The date rules of the follow-up forms and the plan calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void nextFollowUpDateIsThreeMonthsOnRollingOverTheYearAndShortMonths() {
        assertEquals("2024-05-15", DateUtil.getNextMonthDate("2024-02-15"));
        assertEquals("2025-01-20", DateUtil.getNextMonthDate("2024-10-20"));
        // 30 February does not exist: the 1st of the month after is taken
        assertEquals("2025-03-01", DateUtil.getNextMonthDate("2024-11-30"));
        assertEquals("", DateUtil.getNextMonthDate(""));
    }

    @Test
    public void calendarMonthShape() {
        assertEquals(29, DateUtil.getMonthDays(2024, 1));
        assertEquals(28, DateUtil.getMonthDays(2100, 1));
        assertEquals(31, DateUtil.getMonthDays(2024, 11));
        // February 2015 starts on a Sunday and fills exactly four weeks; June 2024 needs six
        assertEquals(4, DateUtil.getWeekCount(2015, 1));
        assertEquals(6, DateUtil.getWeekCount(2024, 5));
        assertEquals(5, DateUtil.getWeekCount(2024, 0));
    }

    @Test
    public void onOrAfterComparesWholeDays() {
        assertTrue(DateUtil.isOnOrAfter("2024-03-01", "2024-03-01"));
        assertTrue(DateUtil.isOnOrAfter("2024-03-02", "2024-03-01"));
        assertFalse(DateUtil.isOnOrAfter("2024-02-29", "2024-03-01"));
    }
}
