/*
 * Holds data-binding ids; _all, with value 0, is the only one declared.
 */
package com.eldero.android.sdk.analytics;

public class BR {
    public static final int _all = 0;
}
