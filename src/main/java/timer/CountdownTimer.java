/*
 * start records the start time and posts a DispatchRunnable with code 6 on a handler bound to the
 * calling thread's looper. finish removes everything still pending on that handler and drops the
 * handler.
 */
package timer;

import android.os.Handler;
import android.os.Looper;

import app.browser.DispatchRunnable;

import functions.TickListener;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/** Ticks every interval, in timeUnit, until limit is reached; then runs onFinish. */
public final class CountdownTimer {
    public final TimeUnit timeUnit;
    public final long limit;
    public final long interval;
    public final TickListener onTick;
    public final Function0<?> onFinish;
    public long startTime;
    public Handler handler;

    public CountdownTimer(TimeUnit timeUnit, long limit, long interval, TickListener onTick, Function0<?> onFinish) {
        this.timeUnit = timeUnit;
        this.limit = limit;
        this.interval = interval;
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        // On a thread without a looper, myLooper is null and creating the Handler throws, so start
        // must run on a looper thread.
        handler = new Handler(Looper.myLooper());
        handler.post(new DispatchRunnable(this, 6));
    }

    public void finish() {
        if (handler != null) {
            // Passing null removes every callback and message on this handler; the null check
            // makes a second finish do nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
