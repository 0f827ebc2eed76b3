/*
 * Turns epoch milliseconds into text in the device's default time zone; each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.valretec.utilkit.lib.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds as local date/time text.
 */
public class DateFormatter {

    public static String format(long millis, String pattern) {
        // Locale.CHINA fixes the locale, so the text does not follow the device's language
        // setting.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd", e.g. 2019-03-08.
     */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", e.g. 2019-03-08 14:05:09.
     */
    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }
}
