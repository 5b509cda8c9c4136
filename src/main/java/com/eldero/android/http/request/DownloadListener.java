/*
 * Callbacks a download makes while it is written to disk, all called on the io thread that writes
 * the file.
 */
package com.eldero.android.http.request;

/**
 * Progress of a download: the total size once the response starts, the percentage written so far,
 * and the reason when it fails.
 */
public interface DownloadListener {

    /**
     * total is the body's content length, or -1 when the server does not send it.
     */
    void onStartDownload(long total);

    /**
     * Percent from 0 to 100, called only when the value changes.
     */
    void onProgress(int progress);

    void onFail(String errorInfo);
}
