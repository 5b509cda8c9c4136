/*
 * Adapts a one-argument Kotlin callback so that a target and argument fixed at construction meet
 * the value the callback later receives, which both branches cast to CurrentUser. Each branch
 * returns Unit.INSTANCE.
 */
package com.eldero.android.chat.forwarddetail;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.eldero.android.chat.internalmatter.InternalMatterPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback that dispatches on type. Case 0 receives the loaded CurrentUser for a detail row; any
 * other type uses the argument as FragmentActivity.
 */
public final class CurrentUserFunction implements Function1 {
    public final int type;

    public final Object target;
    public final Object argument;

    public CurrentUserFunction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 passes the Chat and the user to the holder's name binding. The other branch casts
        // the argument to a FragmentActivity and runs the presenter's token check with it and the
        // user.
        switch (this.type) {
            case 0:
                ((ForwardDetailAdapter.DetailHolder) this.target).bindCurrentUserName((Chat) this.argument, (CurrentUser) obj);
                return Unit.INSTANCE;
            default:
                ((InternalMatterPresenter) this.target).checkUserToken((FragmentActivity) this.argument, (CurrentUser) obj);
                return Unit.INSTANCE;
        }
    }
}
