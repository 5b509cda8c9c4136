/*
 * Maps CrashType ordinals to switch case numbers: JAVA_CRASH 1, NATIVE_CRASH 2, ANR 3, BLOCK 4,
 * and 0 for any other constant. Each entry is guarded by NoSuchFieldError, so a constant missing
 * at runtime keeps slot 0 and class initialization still completes.
 */
package com.eldero.android.sdk.analytics;

import com.eldero.android.sdk.analytics.model.CrashType;

public abstract class CrashTypeSwitchMap {
    public static final int[] $SwitchMap$com$eldero$android$sdk$analytics$model$CrashType;

    static {
        int[] ordinals = new int[CrashType.values().length];
        try {
            ordinals[CrashType.JAVA_CRASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CrashType.NATIVE_CRASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CrashType.ANR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CrashType.BLOCK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$eldero$android$sdk$analytics$model$CrashType = ordinals;
    }
}
