/*
 * Runs added runnables in order on one background thread shared through a single instance; Worker
 * clears the worker field under the same lock once the list is empty, so the next add starts a new
 * thread.
 */
package com.alipay.apmobilesecuritysdk.f;

import java.util.LinkedList;

// Queues runnables and runs them on a single worker thread.
public final class WorkerQueue {
    private static WorkerQueue instance = new WorkerQueue();
    Thread worker = null;
    LinkedList<Runnable> tasks = new LinkedList<>();

    public static WorkerQueue getInstance() {
        return instance;
    }

    public final synchronized void add(Runnable runnable) {
        this.tasks.add(runnable);
        if (this.worker == null) {
            this.worker = new Thread(new Worker(this));
            this.worker.start();
        }
    }
}
