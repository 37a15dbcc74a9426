package com.studio.autoupdate.download;

import android.util.Log;

/**
 * The updater's debug log, off until setDebug(true).
 */
public class Logger {

	private static boolean sDebug = false;

	public static void setDebug(boolean debug) {
		sDebug = debug;
	}

	public static void debug(String tag, String msg) {
		if (sDebug) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
