/*
 * Counts bytes for one transfer and reports them to the listeners. The byte count and per-listener
 * byte marks live in the tracker, while the last report time lives on each listener object.
 */
package com.eldero.android.platform.network.internal

import android.os.SystemClock
import com.eldero.android.platform.network.progress.Progress
import com.eldero.android.platform.network.progress.ProgressListener

/**
 * Counts the bytes of one transfer and reports them to its listeners, each at its own interval.
 */
internal class ProgressTracker(
    private val listeners: Collection<ProgressListener>,
    private val totalByteCount: Long
) {
    private val startTime = SystemClock.elapsedRealtime()
    private var current = 0L
    private val lastBytes = HashMap<ProgressListener, Long>()

    fun onBytes(count: Long, finish: Boolean) {
        // The finish call passes 0, so it reports without adding bytes.
        if (count > 0) current += count
        val now = SystemClock.elapsedRealtime()
        listeners.forEach { listener ->
            val last = listener.elapsedTime.takeIf { it >= startTime } ?: startTime
            // E.g. with interval 500, calls at 200 ms and 400 ms are skipped and one at 600 ms
            // reports with intervalTime 600 and all bytes so far. A finish report always goes out.
            if (finish || now - last >= listener.interval) {
                val progress = Progress().apply {
                    currentByteCount = current
                    totalByteCount = this@ProgressTracker.totalByteCount
                    intervalByteCount = current - (lastBytes[listener] ?: 0L)
                    intervalTime = now - last
                    startElapsedRealtime = startTime
                    this.finish = finish
                }
                lastBytes[listener] = current
                listener.elapsedTime = now
                listener.onProgress(progress)
            }
        }
    }
}
