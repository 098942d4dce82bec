/*
 * Wraps Log.w; warn logs whatever debugMode holds, since it never reads it.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger {
    public static boolean debugMode = false;

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
