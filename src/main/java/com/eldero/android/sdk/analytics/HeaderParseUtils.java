/*
 * Parses the base-10 integer in value from start up to endExclusive; a bad digit throws
 * NumberFormatException.
 */
package com.eldero.android.sdk.analytics;

public abstract class HeaderParseUtils {
    public static int parseIntRange(String value, int start, int endExclusive) {
        return Integer.parseInt(value, start, endExclusive, 10);
    }
}
