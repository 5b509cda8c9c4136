/*
 * Maps data-binding ids to names; BR._all (0) maps to "_all" for convertBrIdToString.
 */
package com.eldero.android.sdk.analytics;

import android.util.SparseArray;

public abstract class DataBindingNames {
    public static final SparseArray<String> brIdNames = new SparseArray<>(1);
    static {
        brIdNames.put(BR._all, "_all");
    }
}
