/*
 * Holds per-listener throttle state that ProgressTracker reads and updates, so a listener reused
 * across transfers keeps its own timing.
 */
package com.eldero.android.platform.network.progress

/**
 * Receives upload or download progress at most once per [interval] milliseconds, and always
 * when the transfer completes. Called on the thread that moves the bytes.
 */
abstract class ProgressListener(var interval: Long = 500) {

    /** When the last report was made (elapsed realtime in milliseconds). */
    var elapsedTime: Long = 0

    /**
     * Gets a new Progress object for each report.
     */
    abstract fun onProgress(p: Progress)
}
