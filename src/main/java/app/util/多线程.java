/*
 * Holds one Thread built by createThread, whose runnable calls the given Callback's run when it
 * isn't null. Every other instance method uses that thread, so createThread must come first, and
 * calling it again replaces the reference.
 */
package app.util;

import androidx.annotation.Keep;

// ---------------- 子线程 ----------------
@Keep
public class 多线程  {

    private Thread thread;
    
    public static void yieldThread() {
        Thread.yield();
    }

    /**
     * An interrupt while waiting is printed and the flag is restored so callers can still see it.
     */
    public void join() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    public String getName() {
        return thread.getName();
    }

    public Object getThread() {
        return thread;
    }

    public long getId() {
        return thread.getId();
    }

    public void setName(String 名称) {
        thread.setName(名称);
    }

    public void joinMillis(long 超时) {
        try {
            thread.join(超时);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Errors such as a second start's IllegalThreadStateException are printed, not rethrown.
     */
    public void start() {
        try {
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object createThread(final Callback callback) {
        thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (callback !=null) {
                        callback.run();
                    }
                }
            });
        return thread;
    }

    public abstract static class Callback {
        public void run() {}
    }
}
