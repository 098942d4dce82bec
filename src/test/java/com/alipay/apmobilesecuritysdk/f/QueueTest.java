/*
 * Checks that WorkerQueue runs tasks in order on one thread and starts a fresh worker once the old
 * one went idle.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class QueueTest {
    @Test
    public void runsTasksInOrderOnOneThreadAndAgainAfterItWentIdle() throws Exception {
        final List<String> ran = new Vector<>();
        // Counts the three first tasks plus the one added after the worker exited.
        final CountDownLatch done = new CountDownLatch(4);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            WorkerQueue.getInstance().add(new Runnable() {
                public void run() {
                    ran.add(n + "@" + Thread.currentThread().getId());
                    done.countDown();
                }
            });
        }
        // Waits until Worker clears the field, so the last task is added with no worker alive.
        while (WorkerQueue.getInstance().worker != null) {
            Thread.sleep(5);
        }
        // All three entries, such as "0@t", "1@t", "2@t", must share the first one's thread id.
        String thread = ran.get(0).split("@")[1];
        assertEquals(List.of("0@" + thread, "1@" + thread, "2@" + thread), ran);
        WorkerQueue.getInstance().add(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
    }
}
