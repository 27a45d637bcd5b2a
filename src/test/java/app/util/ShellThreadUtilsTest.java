/*
 * Runs real shell commands through ShellUtils and ProcessUtils, runs small threads through 多线程 and
 * ThreadHelper, and checks wait and notify helpers on a shared lock. Process handles come back as
 * Object. Output and error lines arrive on listener callbacks from other threads, so each test
 * waits on a CountDownLatch rather than reading results right after the process ends. A null
 * command entry, an empty command array or a value that is not a process must be handled without
 * throwing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class ShellThreadUtilsTest {

    @Test
    public void shellRunsCommandsAndReportsOutput() throws Exception {
        // A copy-on-write list lets the listener threads add lines while the test thread reads.
        final List<String> lines = new CopyOnWriteArrayList<>();
        // A count of 2 waits for one standard-output line and one error line.
        final CountDownLatch done = new CountDownLatch(2);
        // The null entry must not stop the later command: oops still has to reach the error
        // listener.
        Object process = ShellUtils.exec(new String[]{"echo hi", null, "echo oops >&2"}, false,
                new ShellUtils.OutputListener() {
                    @Override
                    public void onOutput(String out) {
                        lines.add("out:" + out);
                        done.countDown();
                    }
                },
                new ShellUtils.ErrorListener() {
                    @Override
                    public void onError(String err) {
                        lines.add("err:" + err);
                        done.countDown();
                    }
                });
        // waitFor blocks until the process ends and returns its exit code.
        assertEquals(0, ShellUtils.waitFor(process));
        // The process can end before its lines reach the listeners, so the latch, not waitFor, is
        // what guarantees that both arrived.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(lines.contains("out:hi"));
        assertTrue(lines.contains("err:oops"));
        // Once the process has been waited for, it reports not alive.
        assertFalse(ShellUtils.isAlive(process));
    }

    @Test
    public void failingCommandGivesItsExitCodeAndErrorLine() throws Exception {
        final CountDownLatch error = new CountDownLatch(1);
        // ls on a missing directory writes to standard error, and (exit 3) then sets the status
        // the process ends with.
        Object process = ProcessUtils.execCommands(new String[]{"ls /no-such-dir-here", "(exit 3)"}, false,
                null, new ProcessUtils.ErrorLineCallback() {
                    @Override
                    public void onErrorLine(String line) {
                        error.countDown();
                    }
                });
        // waitForTimeout returns true when the process ends within 5000 ms.
        assertTrue(ProcessUtils.waitForTimeout(process, 5000));
        assertEquals(3, ProcessUtils.exitValue(process));
        assertTrue(error.await(5, TimeUnit.SECONDS));
        // A string is not a process, so waitForExit returns -1. An empty command array returns
        // null.
        assertEquals(-1, ProcessUtils.waitForExit("not a process"));
        assertEquals(null, ProcessUtils.execCommands(new String[0], false, null, null));
    }

    @Test
    public void throwingOutputCallbackStillLetsErrorLinesThrough() throws Exception {
        final CountDownLatch error = new CountDownLatch(1);
        // sleep 0.3 holds back the error line until after the output callback has thrown. This
        // shows that an exception in one callback does not stop the other stream.
        ProcessUtils.execCommands(new String[]{"echo hi", "sleep 0.3", "echo oops >&2"}, false,
                new ProcessUtils.OutputLineCallback() {
                    @Override
                    public void onOutputLine(String line) {
                        throw new IllegalStateException(line);
                    }
                }, new ProcessUtils.ErrorLineCallback() {
                    @Override
                    public void onErrorLine(String line) {
                        error.countDown();
                    }
                });
        assertTrue(error.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void threadsRunTheirTaskAndWaitersWake() throws Exception {
        final int[] ran = new int[2];
        // The task is set through createThread and the name through setName, both before start, so
        // getName reads the name back afterwards.
        多线程 thread = new 多线程();
        thread.createThread(new 多线程.Callback() {
            @Override
            public void run() {
                ran[0]++;
            }
        });
        thread.setName("worker");
        thread.start();
        // join waits for the task to end, so ran[0] is already set when it is checked below.
        thread.join();
        assertEquals("worker", thread.getName());

        ThreadHelper helper = new ThreadHelper();
        helper.createThread(new ThreadHelper.Task() {
            @Override
            public void run() {
                ran[1]++;
            }
        });
        helper.start();
        // joinWithTimeout limits the wait to 5000 ms.
        helper.joinWithTimeout(5000);
        assertEquals(1, ran[0]);
        assertEquals(1, ran[1]);

        // The waiter parks in ObjectUtils.waitOn while holding the lock. The test thread holds the
        // same lock and polls with MonitorUtils.waitOnTimeout, which must release it for the
        // waiter to get in. It keeps polling until the waiter is TIMED_WAITING, so notifyAllOn
        // cannot fire before anyone is waiting.
        final Object lock = new Object();
        final boolean[] woke = new boolean[1];
        Thread waiter = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    try {
                        // With a 60-second limit, a lost notify would leave this thread waiting
                        // past join(10000) below, and the woke check would then fail.
                        ObjectUtils.waitOn(lock, 60000);
                        woke[0] = true;
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        synchronized (lock) {
            waiter.start();
            while (waiter.getState() != Thread.State.TIMED_WAITING) {
                MonitorUtils.waitOnTimeout(lock, 10);
            }
            MonitorUtils.notifyAllOn(lock);
        }
        waiter.join(10000);
        assertTrue(woke[0]);
        // equalsSafe reports false for two nulls, while areEqual compares the two strings by
        // content.
        assertFalse(ObjectUtils.equalsSafe(null, null));
        assertTrue(MonitorUtils.areEqual("a", "a"));
    }
}
