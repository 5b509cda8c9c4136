/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_START is 1, ON_STOP is 2, and every
 * other event stays 0. Each NoSuchFieldError guard leaves a slot at 0 if that constant is absent
 * at runtime.
 */
package com.eldero.android.sdk.analytics;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStartStopSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
