/*
 * Maps LocationPriority ordinals to switch case numbers: PRIORITY_SPEED 1, PRIORITY_ACCURACY 2,
 * PRIORITY_BALANCED 3, PRIORITY_CUSTOM 4, and 0 for any other constant. Each entry is guarded by
 * NoSuchFieldError, so a constant missing at runtime keeps slot 0 and class initialization still
 * completes.
 */
package com.eldero.android.sdk.analytics;

import com.eldero.android.sdk.analytics.utils.LocationPriority;

public abstract class LocationPrioritySwitchMap {
    public static final int[] $SwitchMap$com$eldero$android$sdk$analytics$utils$LocationPriority;

    static {
        int[] ordinals = new int[LocationPriority.values().length];
        try {
            ordinals[LocationPriority.PRIORITY_SPEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationPriority.PRIORITY_ACCURACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationPriority.PRIORITY_BALANCED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationPriority.PRIORITY_CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$eldero$android$sdk$analytics$utils$LocationPriority = ordinals;
    }
}
