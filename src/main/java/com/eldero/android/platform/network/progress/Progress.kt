/*
 * A mutable report that ProgressTracker fills. The helper methods derive percent, speed and
 * remaining bytes, and they guard against an unknown or zero total or interval.
 */
package com.eldero.android.platform.network.progress

/**
 * A progress report of an upload or download.
 */
class Progress {

    /** Bytes transferred so far. */
    var currentByteCount: Long = 0

    /** Total bytes; -1 when the length is unknown. */
    var totalByteCount: Long = -1

    /** Bytes transferred since the previous report. */
    var intervalByteCount: Long = 0

    /** Milliseconds since the previous report. */
    var intervalTime: Long = 0

    /** When the transfer started (elapsed realtime in milliseconds). */
    var startElapsedRealtime: Long = 0

    /** Whether the transfer has completed. */
    var finish: Boolean = false

    /** Percent done, 0..100; 0 when the total is unknown. */
    fun progress(): Int {
        // An unknown total still reaches 100 once finish is set.
        if (totalByteCount <= 0) return if (finish) 100 else 0
        // Multiplying before dividing keeps whole percents, e.g. 512 of 2048 gives 25; the math is
        // done in Long, so large files do not overflow.
        return (currentByteCount * 100 / totalByteCount).toInt()
    }

    /** Bytes per second over the last interval. */
    fun speedBytes(): Long = if (intervalTime <= 0) 0 else intervalByteCount * 1000 / intervalTime

    /** Bytes still to transfer; 0 when the total is unknown. */
    fun remainBytes(): Long = if (totalByteCount <= 0) 0 else totalByteCount - currentByteCount

    override fun toString(): String {
        return "Progress(current=$currentByteCount, total=$totalByteCount, progress=${progress()}, finish=$finish)"
    }
}
