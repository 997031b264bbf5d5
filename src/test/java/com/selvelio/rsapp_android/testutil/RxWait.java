package com.selvelio.rsapp_android.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/**
 * Waits for work that runs on io() and comes back on the (paused) main looper.
 */
public final class RxWait {

    private RxWait() {
    }

    /** Idles the main looper until the condition holds (fails after 10 s). */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Subscribes and returns the first item delivered on the main thread. */
    public static <T> T first(Observable<T> observable) {
        final AtomicReference<T> item = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        observable.take(1).subscribe(item::set, error::set);
        until(() -> item.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError("request failed", error.get());
        }
        return item.get();
    }
}
