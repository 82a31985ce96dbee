/*
 * Acts as an HttpUtils callback that stores whichever of onSuccess or onFailed arrives. Both set
 * done, and await spins until done is set. until is also used on its own by the screen tests: it
 * polls a condition, sleeping 20 ms and then running the main looper's queued work each round. It
 * fails the test once 10 seconds have passed.
 */
package com.syrenia.jinzhangtong.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrenia.jinzhangtong.utils.Callback;

/** Collects one HttpUtils result, running the main looper until it arrives. */
public class Await implements Callback {
    public Object success;
    public Exception failure;
    /**
     * Marks the failure path on its own, so callers can tell a failure apart even when the
     * exception passed in is null.
     */
    public boolean failed;
    private boolean done;

    @Override
    public void onSuccess(String tag, Object o) {
        success = o;
        done = true;
    }

    @Override
    public void onFailed(String tag, Exception e) {
        failure = e;
        failed = true;
        done = true;
    }

    public Await await() {
        until(() -> done);
        return this;
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void until(Condition condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Runs main-looper work after each sleep, so callbacks posted to the main thread from
            // network threads are delivered and the condition can change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
