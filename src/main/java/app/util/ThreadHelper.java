/*
 * Holds one Thread that createThread builds to call the given Task's run, and forwards naming,
 * starting, joining and id calls to it. The thread field is null until createThread runs, and each
 * later call replaces it, so the other instance methods act on the most recently created thread.
 */
package app.util;

import androidx.annotation.Keep;

@Keep
//线程工具类
public class ThreadHelper {
    private Thread thread;

    /**
     * run does nothing by default, so a subclass must override it.
     */
    public static abstract class Task {
        public void run() {

        }
    }

    public static void yieldThread() {
        Thread.yield();
    }

    public void setName(String name) {
        thread.setName(name);
    }

    public Object getThread() {
        return thread;
    }

    public Object createThread(final Task task) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A null task gives a thread that ends as soon as it starts.
                if (task != null) {
                    task.run();
                }
            }
        });
        return thread;
    }

    public String getName() {
        return thread.getName();
    }

    /**
     * A timeout of 0 waits with no limit; on interrupt the flag is set again so callers can still
     * see it.
     */
    public void joinWithTimeout(long millis) {
        try {
            thread.join(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Exceptions such as starting the same thread a second time are printed and not rethrown.
     */
    public void start() {
        try {
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void join() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    public long getId() {
        return thread.getId();
    }
}
