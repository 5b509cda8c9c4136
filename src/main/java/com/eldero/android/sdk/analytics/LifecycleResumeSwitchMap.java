/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_RESUME is 1 and every other event stays
 * 0. The NoSuchFieldError guard leaves the slot at 0 if ON_RESUME is absent at runtime.
 */
package com.eldero.android.sdk.analytics;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleResumeSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
