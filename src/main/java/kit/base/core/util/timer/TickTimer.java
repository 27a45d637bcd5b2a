/*
 * Repeating main-thread timer: schedule posts a Runnable that re-posts itself each period, and
 * complete removes it, so at most one task is live at a time.
 */
package kit.base.core.util.timer;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

/**
 * 周期定时器：每隔 periodMs 在主线程调用一次 onTick，直到 complete。
 */
@Keep
public class TickTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;

    /**
     * The empty default onTick lets subclasses override it only if needed; with a null callback
     * the task still keeps rescheduling itself.
     */
    public static abstract class TickCallback {
        public void onTick() {
        }
    }

    /**
     * The first tick comes one period after this call. A second schedule replaces the first.
     */
    public void schedule(final long periodMs, final TickCallback callback) {
        // Cancels any earlier task first, so two runnables never tick side by side.
        complete();
        task = new Runnable() {
            @Override
            public void run() {
                // Posted before onTick, so complete() called inside onTick removes the next tick.
                handler.postDelayed(this, periodMs);
                if (callback != null) {
                    callback.onTick();
                }
            }
        };
        handler.postDelayed(task, periodMs);
    }

    public void complete() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
