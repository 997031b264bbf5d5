/*
 * Schedules repeated runs of one Runnable on a Handler bound to the main looper until an end time
 * on the elapsed-realtime clock, so onTick and onFinish run on the main thread whatever thread
 * calls start. Each run recomputes the time left from that end time, so queue delays do not add
 * up.
 */
package com.selvelio.rsapp_android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down millisInFuture on the main thread: onTick every countDownInterval with the time
 * left, then onFinish. start() restarts the count; cancel() stops it without onFinish.
 */
public abstract class CountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
            } else {
                onTick(millisLeft);
                // Example: 60000 ms with interval 1000. The first tick comes at once with about
                // 60000 left, then about 59000, 58000 and so on. The last wait is cut to the time
                // left, so onFinish is not late.
                mHandler.postDelayed(this, Math.min(mCountdownInterval, millisLeft));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized final CountDownTimer start() {
        // Dropping any pending run and clearing the flag lets start() restart after cancel() or
        // mid-count without two chains of ticks.
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        // A zero or negative duration finishes at once on the calling thread, not through the
        // handler, and no tick is sent.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }
}
