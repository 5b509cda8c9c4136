/*
 * Wraps three static calls as one Kotlin Function1. It stores a receiver, two captured arguments
 * and a kind, and invoke casts them and passes them with its own argument to one target. kind 0
 * forwards to callUpdateGroupIcon with a Continuation, kind 1 to bindErrorMessageView with a View,
 * and any other kind to handleTakeVideosPermission with a Boolean.
 */
package com.eldero.android.app.jim.group.data.db;

import android.app.Activity;
import android.view.View;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.weex.camera.ChooseImageModule;
import com.taobao.weex.bridge.JSCallback;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// One Function1 shared by several lambdas; kind selects which target is called.
public final class MethodReferenceFunction implements Function1 {
    /**
     * kind picks the target in invoke. The three objects are held untyped and are only cast when
     * invoke runs.
     */
    public final int kind;
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;

    /**
     * Shortcut for kind 1. The listener is stored as the receiver and the two strings as
     * arguments, and case 1 passes them back in string, string, listener order.
     */
    public MethodReferenceFunction(String first, String second, BaseActivity.OnErrorMessage onErrorMessage) {
        this(onErrorMessage, first, second, 1);
    }

    @Override
    public final Object invoke(Object argument) {
        // Any kind other than 0 or 1 reaches the default branch. Objects that do not match the
        // chosen target fail here with ClassCastException.
        switch (this.kind) {
            case 0:
                return GroupInfoDao_Impl.callUpdateGroupIcon((GroupInfoDao_Impl) this.receiver, (String) this.firstArgument, (String) this.secondArgument, (Continuation) argument);
            case 1:
                return BaseActivity.bindErrorMessageView((String) this.firstArgument, (String) this.secondArgument, (BaseActivity.OnErrorMessage) this.receiver, (View) argument);
            default:
                return ChooseImageModule.handleTakeVideosPermission((ChooseImageModule) this.receiver, (Activity) this.firstArgument, (JSCallback) this.secondArgument, (Boolean) argument);
        }
    }

    /**
     * Takes the receiver first and the kind last. No value is checked, so mismatches only surface
     * when invoke casts them.
     */
    public MethodReferenceFunction(Object receiver, Object firstArgument, Object secondArgument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }
}
