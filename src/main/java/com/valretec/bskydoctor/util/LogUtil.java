/*
 * Static wrappers over android.util.Log that write under one fixed tag; d and log go to debug
 * level, and i goes to info.
 */
package com.valretec.bskydoctor.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
	private static final String TAG = "bskydoctor";

	private LogUtil() {
	}

	public static void verbose(String msg) {
		// String.valueOf logs a null message as the text null.
		Log.v(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		info(msg);
	}

	public static void log(String msg) {
		debug(msg);
	}
}
