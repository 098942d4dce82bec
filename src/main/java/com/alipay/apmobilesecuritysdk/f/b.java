package com.alipay.apmobilesecuritysdk.f;

import java.util.LinkedList;

// Queues runnables and runs them on a single worker thread.
public final class b {
    private static b a = new b();
    Thread b = null;
    LinkedList<Runnable> c = new LinkedList<>();

    public static b a() {
        return a;
    }

    // Clears the worker thread reference so the next task starts a new thread.
    static Thread access$8500(b queue) {
        queue.b = null;
        return null;
    }

    public final synchronized void a(Runnable runnable) {
        this.c.add(runnable);
        if (this.b == null) {
            this.b = new Thread(new c(this));
            this.b.start();
        }
    }
}
