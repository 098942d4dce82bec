/*
 * Installs a process-wide handler that logs and stores the last crash, then passes it to whichever
 * default handler was set before, so the existing crash behaviour is kept.
 */
package com.lorsatro.ex;

import android.content.Context;
import android.util.Log;

/**
 * 记录未捕获的异常, 再交给原来的处理者
 */
public class ExCollector {
    public static void init(final Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("quick", "uncaught exception in " + thread.getName(), e);
                // commit writes synchronously, so the trace reaches disk before control passes to
                // the previous handler, which may end the process; each crash overwrites the one
                // before.
                context.getSharedPreferences("lorsatro_ex", Context.MODE_PRIVATE).edit()
                        .putString("last_exception", Log.getStackTraceString(e)).commit();
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
