package com.alipay.apmobilesecuritysdk.f;

// The worker of WorkerQueue: runs the queued runnables in order until the queue is empty.
final class Worker implements Runnable {
    private final WorkerQueue queue;

    Worker(WorkerQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        while (true) {
            Runnable runnable;
            // Checked and cleared under the queue's lock, which add also holds, so a task added
            // now is either taken here or starts a new thread.
            synchronized (this.queue) {
                if (this.queue.tasks.isEmpty()) {
                    // the next task starts a new thread
                    this.queue.worker = null;
                    return;
                }
                runnable = this.queue.tasks.removeFirst();
            }
            // An exception from one task is printed and the loop goes on to the next task.
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
