/*
 * Runs shell commands, inspects the resulting processes and checks for an executable su binary.
 * execCommands starts sh or su, writes every non-null command and then exit to its input, and
 * starts two threads that pass stdout and stderr lines to optional callbacks; it returns the
 * Process typed as Object. The other helpers take that Object back and return -1 or false when it
 * is not a Process or, except for destroyProcess, when the SDK level is below O. isRooted checks
 * two su paths through hasOwnerExecBit, which runs ls -l.
 */
package app.util;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep()
public class ProcessUtils {
    /**
     * While the process is still running, exitValue throws IllegalThreadStateException, which is
     * caught here and turned into -1.
     */
    public static int exitValue(Object process) {
        if (!(process instanceof Process)) {
            return -1;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return -1;
        }
        try {
            return ((Process) process).exitValue();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Abstract with an empty default, so a caller subclasses it and overrides only onOutputLine;
     * execCommands calls it once per stdout line, without the line terminator, on a reader thread.
     */
    public static abstract class OutputLineCallback {
        public void onOutputLine(String line) {
        }

    }

    public static abstract class ErrorLineCallback {
        public void onErrorLine(String line) {
        }

    }

    /**
     * Process.isAlive is available on Android from API 26 (O), so below that this returns false
     * even for a running process.
     */
    public static boolean isProcessAlive(Object process) {
        if (!(process instanceof Process)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return ((Process) process).isAlive();
    }

    /**
     * Reads the mode string on the first output line, e.g. "-rwsr-xr-x" has 's' at index 3 and
     * "-rw-r--r--" has '-', so only 'x' or 's' give true.
     */
    private static boolean hasOwnerExecBit(String path) {
        Process process = null;
        try {
            // Runtime.exec(String) splits this on whitespace and runs ls directly, not through a
            // shell.
            process = Runtime.getRuntime().exec("ls -l " + path);
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            final String line = reader.readLine();
            // Empty output (null) or a line shorter than four characters falls through to false;
            // the length check keeps charAt(3) in range.
            if (line != null && line.length() >= 4) {
                // index 3 of the mode string is the owner execute slot ('x', or 's' when setuid)
                final char c = line.charAt(3);
                return c == 's' || c == 'x';
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * The second path is checked only when the first is missing or not executable; any other
     * location returns false.
     */
    public static boolean isRooted() {
        // check for an executable su binary in the system locations
        if (new File("/system/bin/su").exists() && hasOwnerExecBit("/system/bin/su")) {
            return true;
        }
        if (new File("/system/xbin/su").exists() && hasOwnerExecBit("/system/xbin/su")) {
            return true;
        }
        return false;
    }

    /**
     * A timeout, an interruption, a non-Process argument and an SDK level below O all give false;
     * true means the process ended within timeoutInMS.
     */
    public static boolean waitForTimeout(Object process, int timeoutInMS) {
        if (!(process instanceof Process)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            return ((Process) process).waitFor(timeoutInMS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Process.destroy exists at every API level, so there is no SDK check here.
     */
    public static void destroyProcess(Object process) {
        if (!(process instanceof Process)) {
            return;
        }
        ((Process) process).destroy();
    }

    public static int waitForExit(Object process) {
        if (!(process instanceof Process)) {
            return -1;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return -1;
        }
        try {
            return ((Process) process).waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null for a null or empty array or when the shell cannot be started; output arrives
     * later on the callbacks, and nothing here waits for the process.
     */
    public static Object execCommands(
            String[] commands,
            boolean asRoot,
            final OutputLineCallback outputCallback,
            final ErrorLineCallback errorCallback) {
        if (commands == null || commands.length <= 0) {
            return null;
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(asRoot ? "su" : "sh");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (process == null) {
            return null;
        }
        // Both reader threads lock the write lock of this one exclusive lock, so stdout and stderr
        // callbacks never run at the same time.
        final ReadWriteLock rwLock = new ReentrantReadWriteLock();
        final BufferedReader stdoutReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final BufferedReader stderrReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        DataOutputStream os = new DataOutputStream(process.getOutputStream());
        try {
            for (String command : commands) {
                // Null entries are skipped, so {"ls", null, "pwd"} sends two lines.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The trailing exit ends the shell after the last command, and closing the stream ends
            // its input, so stdout and stderr reach end of stream and both reader loops finish.
            os.writeBytes("exit\n");
            os.flush();
            os.close();
            // readLine returns null at end of stream, which ends the loop; the finally closes the
            // reader after a normal end or an exception.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Lock lock = rwLock.writeLock();
                    try {
                        for (;;) {
                            String line = stdoutReader.readLine();
                            if (line == null) {
                                break;
                            }
                            lock.lock();
                            try {
                                if (outputCallback != null) {
                                    outputCallback.onOutputLine(line);
                                }
                            } finally {
                                lock.unlock();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            stdoutReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Lock lock = rwLock.writeLock();
                    try {
                        for (;;) {
                            String line = stderrReader.readLine();
                            if (line == null) {
                                break;
                            }
                            lock.lock();
                            try {
                                if (errorCallback != null) {
                                    errorCallback.onErrorLine(line);
                                }
                            } finally {
                                lock.unlock();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            stderrReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            // No reader thread will close the pipes, so destroy closes them with the shell.
            process.destroy();
        }
        // Also returned after a write failure, in which case the process has already been
        // destroyed.
        return process;
    }

}
