/*
 * Holds the target directory and file name that FileRequest reads to open its output file. Only
 * onSuccess must be implemented; onProgress and onError do nothing unless overridden.
 */
package app.net.http.callback;

import java.io.File;

import app.net.http.model.DownloadProgress;
import app.net.http.model.HttpResponse;

/**
 * Receives a download's progress and result on the main thread. The file is written to dir/name.
 */
public abstract class FileDownloadCallback {

    private final String dir;
    private final String name;

    public FileDownloadCallback(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    public String getDir() {
        return dir;
    }

    public String getName() {
        return name;
    }

    public void onProgress(DownloadProgress progress) {
    }

    public abstract void onSuccess(HttpResponse<File> response);

    /**
     * Called for a failed request, a non-2xx answer or a read or write error.
     */
    public void onError(HttpResponse<File> response) {
    }
}
