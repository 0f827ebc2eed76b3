/*
 * Gates Android logcat output behind one global switch and tag. Each logging method checks enabled
 * and forwards the message with Logger.tag to the nested LogHelper, which prepends a thread-id
 * prefix and calls the matching android.util.Log method. setTag and setEnabled change static state
 * read on every call, so they affect all later logging in the process.
 */
package com.valretec.utilkit.lib.helper;

import android.util.Log;

public class Logger {
    /**
     * Logging is on by default, and the default tag is the empty string.
     */
    private static boolean enabled = true;
    private static String tag = "";

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void debug(String msg) {
        if (enabled) LogHelper.debug(tag, msg);
    }

    /**
     * Produces the same output as debug; both go to Log.d.
     */
    public static void debugInfo(String msg) {
        if (enabled)
            LogHelper.debug(tag, msg);
    }

    public static void verbose(String msg) {
        if (enabled)
            LogHelper.verbose(tag, msg);
    }

    public static void warn(String msg) {
        if (enabled)
            LogHelper.warn(tag, msg);
    }

    public static void info(String msg) {
        if (enabled)
            LogHelper.info(tag, msg);
    }

    public static void error(String msg) {
        if (enabled)
            LogHelper.error(tag, msg);
    }

    static class LogHelper {
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
        public static final int LEVEL_6 = 6;
        /**
         * 默认日志等级
         */
        public static final int DEFAULT_LEVEL = LEVEL_1;

        /**
         * 日志分隔符
         */
        public static final String SEPARATOR = ",";


        /**
         * The one-argument overloads log under Logger.tag, which this static nested class reads
         * directly.
         */
        public static void verbose(String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // The index is fixed, so which frame is picked depends on how many calls lie between
            // the logging call and here; adding a wrapper layer shifts it.
            StackTraceElement element = elements[3];
            Log.v(tag, buildPrefix(element) + msg);

        }

        // 始终使用全局标签，参数 tag 不参与输出
        public static void verbose(String tag, String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            Log.v(Logger.tag, buildPrefix(element) + msg);

        }

        public static void debug(String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            Log.d(tag, buildPrefix(element) + msg);
        }

        public static void debug(String tag, String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            // Here the tag parameter shadows Logger.tag, and Logger passes Logger.tag in anyway.
            Log.d(tag, buildPrefix(element) + msg);
        }


        public static void info(String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            Log.i(tag, buildPrefix(element) + msg);


        }

        public static void info(String tag, String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            Log.i(tag, buildPrefix(element) + msg);

        }


        public static void warn(String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            Log.w(tag, buildPrefix(element) + msg);

        }

        public static void warn(String tag, String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            Log.w(tag, buildPrefix(element) + msg);

        }


        public static void error(String tag, String msg) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StackTraceElement element = elements[3];
            Log.e(tag, buildPrefix(element) + msg);
        }


        /**
         * Returns the file name up to its first dot; "Logger.java" gives "Logger".
         */
        public static String simpleFileName(StackTraceElement element) {
            String fileName = element.getFileName();
            String[] ss = fileName.split("\\.");
            String s = ss[0];
            return s;
        }


        /**
         * Only the thread id reaches the output: for thread id 1 the prefix is "[ threadID=1, ] ",
         * placed directly before the message.
         */
        public static String buildPrefix(StackTraceElement element) {
            String threadName = Thread.currentThread().getName();
            long threadID = Thread.currentThread().getId();
            String fileName = element.getFileName();
            String pkgName = element.getClassName();
            String method = element.getMethodName();
            int lineNumber = element.getLineNumber();
            String s = "threadID=" + threadID;
            StringBuilder sb = new StringBuilder();
            sb.append("[ ").append(s + SEPARATOR);
            sb.append(" ] ");
            return sb.toString();
        }
    }
}
