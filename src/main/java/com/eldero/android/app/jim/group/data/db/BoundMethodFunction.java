/*
 * Wraps three static calls as one Kotlin Function1. The constructor captures a receiver and two
 * arguments, and invoke adds its own argument as the last one, casting each value to the type the
 * chosen target needs. kind 0 forwards to callUpdateGroupName with a Continuation, kind 1 to
 * setPrivateChatDisturbAction with a CurrentUser, and any other value to
 * handleTakePhotosPermission with a Boolean.
 */
package com.eldero.android.app.jim.group.data.db;

import android.app.Activity;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.chat.contact.detail.ContactDetialPresenter;
import com.eldero.android.weex.camera.ChooseImageModule;
import com.taobao.weex.bridge.JSCallback;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// One Function1 shared by several lambdas; kind selects which target is called.
public final class BoundMethodFunction implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;

    public BoundMethodFunction(Object receiver, Object firstArgument, Object secondArgument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Object invoke(Object argument) {
        // Nothing is type-checked at construction, so a kind paired with the wrong objects only
        // fails here with ClassCastException. Every kind other than 0 or 1 takes the default
        // branch.
        switch (this.kind) {
            case 0:
                return GroupInfoDao_Impl.callUpdateGroupName((GroupInfoDao_Impl) this.receiver, (String) this.firstArgument, (String) this.secondArgument, (Continuation) argument);
            case 1:
                return ContactDetialPresenter.setPrivateChatDisturbAction((ContactDetialPresenter) this.receiver, (String) this.firstArgument, (String) this.secondArgument, (CurrentUser) argument);
            default:
                return ChooseImageModule.handleTakePhotosPermission((ChooseImageModule) this.receiver, (Activity) this.firstArgument, (JSCallback) this.secondArgument, (Boolean) argument);
        }
    }
}
