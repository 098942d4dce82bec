/*
 * Writes info log lines under the fixed tag "MkGameSDK", each prefixed with the caller's tag and,
 * when enabled, the calling method, file and line.
 */
package com.mk.privacy.policy;

import android.util.Log;

public class Logger {
    private static boolean mIsDebug = true;
    private static boolean mShowLine = true;

    /**
     * Returns -2 for a null tag or message, -1 when debug output is off, and otherwise the result
     * of Log.i.
     */
    public static int i(String tag, String msg) {
        if (tag == null || msg == null) {
            return -2;
        }
        if (!mIsDebug) {
            return -1;
        }
        return Log.i("MkGameSDK", tag + ":" + callMethodAndLine() + msg);
    }

    private static String callMethodAndLine() {
        if (!mShowLine) {
            return "";
        }
        // Index 2 skips this method and Logger.i, which leaves the frame of the code that called
        // i.
        StackTraceElement stackTraceElement = new Exception().getStackTrace()[2];
        return "at ." + stackTraceElement.getMethodName() + "(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")  ";
    }
}
