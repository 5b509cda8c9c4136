/*
 * Small static helpers for voice clip timing: they round a millisecond length up to whole seconds
 * and give a millisecond time stamp as text.
 */
package com.eldero.android.widget.audioRecoder;

/**
 * Times of voice clips: a length in milliseconds as whole seconds, and a time stamp for file names.
 */
public final class AudioTimeUtils {

    private AudioTimeUtils() {
    }

    /**
     * Whole seconds, rounded up, so a clip shorter than a second still counts as one.
     */
    public static int convertMilliSecondToSecond(long milliSecond) {
        // Zero and negative lengths count as no time.
        if (milliSecond <= 0) {
            return 0;
        }
        // Adding 999 before dividing rounds up: 1 ms gives 1, 1000 gives 1 and 1001 gives 2.
        return (int) ((milliSecond + 999) / 1000);
    }

    public static int convertMilliSecondToSecond(int milliSecond) {
        return convertMilliSecondToSecond((long) milliSecond);
    }

    /**
     * The current time in milliseconds, as text.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
