package com.eldero.android.app.jim.message.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Shared callback; the value goes to the target function, whatever kind the instance was made with.
public final class SelectionResultCallback
    implements Consumer, androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final Function1 target;

    public SelectionResultCallback(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The result of the selector page (a group creation or pick-from-group selection) is handed to the target unchanged.
     */
    @Override
    public void onActivityResult(Object result) {
        target.invoke(result);
    }

    @Override
    public void accept(Object activityResult) {
        target.invoke(activityResult);
    }
}
