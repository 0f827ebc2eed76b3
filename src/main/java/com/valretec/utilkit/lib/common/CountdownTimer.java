/*
 * Counts down on a Handler: start posts a tick one interval ahead, and a tick subtracts the
 * interval and, while at least one interval is left, reports the remaining time and a percentage
 * to onTick before posting the next, ending in onFinish. pause, resume and stop only remove or
 * post messages and never reset the remaining time. The Handler binds to the Looper of the
 * constructing thread, and the callbacks run there.
 */
package com.valretec.utilkit.lib.common;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
public abstract class CountdownTimer {

    /**
     * Total countdown duration in millis.
     */
    private long totalTime;
    private final long interval;
    private long remaining;//线程安全
    private static final int MSG_TICK = 1;
    private static final int MSG_PAUSE = 2;

    public CountdownTimer(long millisInFuture, long interval) {
        this.totalTime = millisInFuture;
        this.interval = interval;
        remaining = millisInFuture;
    }

    //设置倒计时进度
    public final void setProgress(int currentProgress) {
        synchronized (CountdownTimer.this) {
            // Sets remaining from a percentage: with totalTime 10000, setProgress(30) gives 70 *
            // 10000 / 100 = 7000 ms left.
            remaining = (100 - currentProgress) * totalTime / 100;
        }
    }

    public final void stop(){
        mHandler.removeMessages(MSG_TICK);
        mHandler.removeMessages(MSG_PAUSE);
    }

    public final void resume() {
        mHandler.removeMessages(MSG_PAUSE);
        // The next tick is scheduled one interval later, as in start.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TICK), interval);
    }

    public final void pause() {
        mHandler.removeMessages(MSG_TICK);
        mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(MSG_PAUSE));
    }

    public final synchronized CountdownTimer start() {
        // With nothing left to count, onFinish runs at once on the calling thread.
        if (remaining <= 0) {
            onFinish();
            return this;
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TICK), interval);
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    //回调进度
    public abstract void onTick(final long millisUntilFinished, final int currentProgress);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    // 消息处理
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (msg.what == MSG_TICK) {
                    remaining -= interval;
                    if (remaining <= 0) {
                        onFinish();
                    } else if (remaining < interval) {
                        sendMessageDelayed(obtainMessage(MSG_TICK), remaining);
                    } else {
                        // With totalTime 10000 and interval 1000, the first tick leaves 9000 and
                        // reports (10000 - 9000) * 100 / 10000 = 10.
                        int currentProgress = new Long((totalTime - remaining) * 100 / totalTime).intValue();
                        onTick(remaining, currentProgress);
                        sendMessageDelayed(obtainMessage(MSG_TICK), interval);
                    }
                } else if (msg.what == MSG_PAUSE) { //pause
                    // the current timer is paused.
                }
            }
        }
    };
}
