/*
 * Runs shell commands in a child sh or su process, lets the caller inspect that process
 * afterwards, and probes for a root su binary. exec writes all commands to the shell's stdin, then
 * starts two threads that stream stdout and stderr lines to optional listeners. It returns the
 * Process at once without waiting. The caller keeps that returned object and passes it to waitFor,
 * waitForTimeout, isAlive, exitValue or destroyProcess; each of these accepts Object and falls
 * back to a failure value for anything that is not a Process.
 */
package app.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import androidx.annotation.Keep;

@Keep
public class ShellUtils {

    /**
     * Reports root only when su exists at /system/bin or /system/xbin and ls shows its owner
     * execute bit; other locations are not checked.
     */
    public static boolean isRooted() {

        if (new File("/system/bin/su").exists() &&
                isExecutableSu("/system/bin/su")) {
            return true;
        }

        if (new File("/system/xbin/su").exists() &&
                isExecutableSu("/system/xbin/su")) {
            return true;
        }

        return false;
    }

    /**
     * Runs ls -l on the path and reads only its first output line; an I/O failure or empty output
     * counts as not executable. The child is destroyed in finally whatever the result.
     */
    private static boolean isExecutableSu(String path) {

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(
                    "ls -l " + path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));

            String line = reader.readLine();

            // owner execute slot of the permission string: 'x' or setuid 's'
            return line != null
                    && line.length() >= 4
                    && ((line.charAt(3) == 's')
                            || (line.charAt(3) == 'x'));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return false;
    }

    /**
     * Returns null for a null or empty command list or when the shell cannot be started, otherwise
     * the Process. The listener callbacks run on the reader threads, not on the caller's thread.
     */
    public static Object exec(String[] cmds, boolean needSu,
            OutputListener out,ErrorListener err) {

        if (cmds == null || cmds.length <= 0) return null;

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(needSu ? "su":"sh");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (process == null) return null;

        // Both reader threads take the same write lock around their callbacks, so an output
        // callback and an error callback never run at the same time.
        final ReadWriteLock read_write_lock=new ReentrantReadWriteLock();

        final BufferedReader outReader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));
        final BufferedReader errReader = new BufferedReader(new InputStreamReader(
                process.getErrorStream()));

        final DataOutputStream dataOutputStream = new DataOutputStream(
                process.getOutputStream());
        try {
            for (String cmd : cmds) {
                // Null entries are skipped; each command goes out in the platform default charset
                // followed by a newline and is flushed at once.
                if (cmd == null) continue;
                dataOutputStream.write(cmd.getBytes());
                dataOutputStream.writeBytes("\n");
                dataOutputStream.flush();
            }
            // The trailing exit and the close of stdin end the shell after the last command, so
            // the readers reach end of stream and their threads finish.
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();

            dataOutputStream.close();

            new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Lock write_lock=read_write_lock.writeLock();
                        String result = null;
                        try {
                            while (true) {
                                result = outReader.readLine();
                                // readLine returns null at end of stream, which ends the loop; the
                                // finally then closes the reader.
                                if (result == null) break;

                                write_lock.lock();
                                try {
                                    if (out != null) {
                                        out.onOutput(result);
                                    }
                                } finally {
                                    write_lock.unlock();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally{
                            try {
                                outReader.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }).start();

            new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Lock write_lock=read_write_lock.writeLock();
                        String result = null;
                        try {
                            while (true) {
                                result = errReader.readLine();
                                if (result == null) break;

                                write_lock.lock();
                                try {
                                    if (err != null) {
                                        err.onError(result);
                                    }
                                } finally {
                                    write_lock.unlock();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally{
                            try {
                                errReader.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }).start();

        }
        catch (Exception e) {
            e.printStackTrace();
            // No reader thread will close the pipes, so destroy closes them with the shell.
            process.destroy();
        }

        return process;
    }

    public static void destroyProcess(Object process) {
        if (!(process instanceof Process)) return;
        ((Process)process).destroy();
    }

    /**
     * Process.exitValue throws while the process still runs; that exception is caught and turned
     * into -1, so -1 is also returned for a live process.
     */
    public static int exitValue(Object process) {
        if (!(process instanceof Process)) return -1;
        // Below API 26 (O) every helper here returns its failure value, even for a real Process.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return -1;

        try {
            return ((Process)process).exitValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Blocks until the shell exits; an interrupt is caught and yields -1 rather than being
     * rethrown.
     */
    public static int waitFor(Object process) {
        if (!(process instanceof Process)) return -1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return -1;

        try {
            return ((Process)process).waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static boolean isAlive(Object process) {
        if (!(process instanceof Process)) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;

        return ((Process)process).isAlive();
    }

    /**
     * Returns true only if the process ended within millis milliseconds; a timeout, an interrupt
     * or a non-Process gives false.
     */
    public static boolean waitForTimeout(Object process, int millis) {
        if (!(process instanceof Process)) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;

        try {
            return ((Process)process).waitFor(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Declared abstract with a no-op method, so a caller subclasses it and overrides onOutput to
     * receive each stdout line without its line terminator.
     */
    public static abstract class OutputListener {

        public void onOutput(String out) {

        }
    }

    /**
     * Counterpart for stderr: onError gets one line per call, and these calls are serialized with
     * onOutput by the shared lock.
     */
    public static abstract class ErrorListener {

        public void onError(String err) {

        }
    }
}
