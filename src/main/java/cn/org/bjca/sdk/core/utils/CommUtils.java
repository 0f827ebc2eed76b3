/*
 * Parses and formats dates with SimpleDateFormat under Locale.CHINA, and works out a pattern for a
 * date text so it can be handed to getDate.
 */
package cn.org.bjca.sdk.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the times the CA sends ("yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy-MM-dd", ...).
 */
public final class CommUtils {

    private CommUtils() {
    }

    public static Date getDate(String format, String value) throws ParseException {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(format, Locale.CHINA).parse(value);
    }

    /** The pattern that reads value, worked out from its length and separators. */
    public static String getDateFormat(String value) {
        // A null value falls back to the full dash pattern with seconds.
        if (value == null) return "yyyy-MM-dd HH:mm:ss";
        String v = value.trim();
        if (v.contains("-")) {
            // With a dash, length decides: 19 characters get seconds, 16 get minutes, 10 or fewer
            // the day only.
            if (v.length() > 16) return "yyyy-MM-dd HH:mm:ss";
            if (v.length() > 10) return "yyyy-MM-dd HH:mm";
            return "yyyy-MM-dd";
        }
        if (v.contains("/")) {
            if (v.length() > 16) return "yyyy/MM/dd HH:mm:ss";
            if (v.length() > 10) return "yyyy/MM/dd HH:mm";
            return "yyyy/MM/dd";
        }
        // Without separators, 14 or more digits read down to seconds, 12 or 13 to minutes,
        // anything shorter as a plain day.
        if (v.length() >= 14) return "yyyyMMddHHmmss";
        if (v.length() >= 12) return "yyyyMMddHHmm";
        return "yyyyMMdd";
    }

    public static String getSysTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }
}
