/*
 * Hands its Boolean to RecorderButtonKt.onPermissionResult when run. Every type code falls into
 * the same default branch, so the type value does not change what happens.
 */
package com.eldero.android.app.jim.im.ui.widget;

// Passes the value to the recorder button selected by type.
public final class SwitchingRunnable implements Runnable {
    public final int type;
    public final Boolean value;

    public SwitchingRunnable(final int type, final Boolean value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final Boolean value = this.value;
        switch (type) {
            default:
                RecorderButtonKt.onPermissionResult(value);
                return;
        }
    }
}
