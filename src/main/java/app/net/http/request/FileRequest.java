/*
 * Runs one file download. execute enqueues the GET, and OkHttp's thread then streams the body to
 * disk in 8 KB chunks, posting progress, success or error through the main-thread Handler. Every
 * post goes to that one Handler, so the callback receives them in the order they were posted. The
 * file location comes from the callback's getDir and getName. Nothing here creates the directory,
 * so a missing one makes opening the output stream fail, and an error is reported.
 */
package app.net.http.request;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.http.callback.FileDownloadCallback;
import app.net.http.model.DownloadProgress;
import app.net.http.model.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET whose answer is written to the callback's directory and file name. Progress is reported
 * at most every 100 ms and once at the end; a failed request, a non-2xx answer or a write error
 * reports onError and removes the partial file.
 */
public class FileRequest {

    private final OkHttpClient client;
    private final Handler mainHandler;
    private final Request.Builder builder;

    public FileRequest(OkHttpClient client, Handler mainHandler, String url) {
        this.client = client;
        this.mainHandler = mainHandler;
        // The builder stays open until execute builds the Request, so setTag must be called before
        // execute to have any effect.
        this.builder = new Request.Builder().url(url);
    }

    public FileRequest setTag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(final FileDownloadCallback callback) {
        // enqueue returns at once. onFailure and onResponse run on OkHttp's own threads, which is
        // why every callback is posted through mainHandler.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No file has been opened on this path, so there is nothing to delete.
                deliverError(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(callback.getDir(), callback.getName());
                try {
                    // A non-2xx answer returns before the output stream is opened, so the target
                    // file is not touched.
                    if (!response.isSuccessful()) {
                        deliverError(callback);
                        return;
                    }
                    // contentLength is -1 when the answer has no Content-Length, and
                    // DownloadProgress passes that on as the total.
                    long total = response.body().contentLength();
                    long start = SystemClock.elapsedRealtime();
                    // Starting at 0 makes the first chunk always report, because elapsedRealtime
                    // counts from boot and is far past 100.
                    long lastReport = 0;
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = SystemClock.elapsedRealtime();
                            // The current == total test also reports the chunk that completes a
                            // known length, even when it falls inside the 100 ms window.
                            if (now - lastReport >= 100 || current == total) {
                                lastReport = now;
                                // Speed is bytes so far per elapsed millisecond, times 1000. For
                                // example, 500000 bytes after 250 ms gives 2000000 bytes per
                                // second. Math.max keeps the divisor at least 1 in the first
                                // millisecond.
                                deliverProgress(callback, current, total, current * 1000 / Math.max(1, now - start));
                            }
                        }
                    } finally {
                        // Closing before onSuccess is posted flushes the file, so the callback
                        // sees it complete.
                        out.close();
                    }
                    final HttpResponse<File> result = new HttpResponse<File>(file);
                    // This is posted after all progress posts on the same Handler, so onSuccess
                    // arrives after the last onProgress.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    // Removes the partly written file after a read or write error.
                    file.delete();
                    deliverError(callback);
                } finally {
                    // Runs on every path, including the early return for a non-2xx answer, and
                    // releases the response.
                    response.close();
                }
            }
        });
    }

    /**
     * Builds the progress object on the network thread and posts it, so each post carries its own
     * object.
     */
    private void deliverProgress(final FileDownloadCallback callback, long current, long total, long speed) {
        final DownloadProgress progress = new DownloadProgress(current, total, speed);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    private void deliverError(final FileDownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new HttpResponse<File>(null));
            }
        });
    }
}
