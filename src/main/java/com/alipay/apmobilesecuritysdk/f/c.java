package com.alipay.apmobilesecuritysdk.f;

// The worker of b: runs the queued runnables in order until the queue is empty.
final class c implements Runnable {
    private final b a;

    c(b queue) {
        this.a = queue;
    }

    @Override
    public final void run() {
        while (true) {
            Runnable runnable;
            synchronized (this.a) {
                if (this.a.c.isEmpty()) {
                    b.access$8500(this.a);
                    return;
                }
                runnable = this.a.c.removeFirst();
            }
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
