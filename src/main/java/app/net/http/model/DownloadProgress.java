/*
 * Value object that FileRequest fills on its network thread and hands to onProgress on the main
 * thread. Its fields are public and can be changed.
 */
package app.net.http.model;

/**
 * Bytes written so far, the answer's Content-Length (-1 when unknown) and the average speed in
 * bytes per second.
 */
public class DownloadProgress {

    public long currentBytes;
    public long totalBytes;
    public long speed;

    public DownloadProgress(long currentBytes, long totalBytes, long speed) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        this.speed = speed;
    }
}
