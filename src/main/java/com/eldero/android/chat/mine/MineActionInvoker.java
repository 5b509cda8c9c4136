/*
 * Packs several one-argument Kotlin callbacks into one Function1 class. The constructor stores an
 * index, a receiver and a fixed argument. invoke then casts these by index and forwards the
 * callback's value to the matching method. It returns Unit, or the plugin helper's own result for
 * indexes 2 and 3.
 */
package com.eldero.android.chat.mine;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon;
import com.eldero.android.jssdk.device.NetworkTypePlugin;
import com.eldero.android.jssdk.voice.VoicePlugin;
import com.eldero.android.photobrowse.VideoBrowseActivity;

import java.io.File;

import org.apache.cordova.CallbackContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared callback; the index selects which target method receives the value.
 */
public final class MineActionInvoker implements Function1 {
    /**
     * Indexes 0 and 1 route to MinePresenter, 2 and 3 to static plugin helpers, and every other
     * value, negatives included, to VideoBrowseActivity.
     */
    public final int index;
    public final Object target;
    /**
     * The input fixed at construction; the value given to invoke supplies the other input.
     */
    public final Object argument;

    /**
     * target and argument must match the casts chosen by index in invoke, or a ClassCastException
     * is thrown there.
     */
    public MineActionInvoker(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        Object argument = this.argument;
        Object target = this.target;
        // Example: index 1 with an activity argument casts value to CurrentUser and calls
        // logoutSync(activity, user).
        switch (this.index) {
            case 0:
                ((MinePresenter) target).uploadUserAvatarSync((File) argument, (CurrentUser) value);
                return Unit.INSTANCE;
            case 1:
                ((MinePresenter) target).logoutSync((FragmentActivity) argument, (CurrentUser) value);
                return Unit.INSTANCE;
            case 2:
                // value must be a Boolean here; a null value passes the cast unchanged to the
                // helper.
                return NetworkTypePlugin.handleResult((NetworkTypePlugin) target, (CallbackContext) argument, (Boolean) value);
            case 3:
                return VoicePlugin.handleRecordPermission((VoicePlugin) target, (CallbackContext) argument, (Boolean) value);
            default:
                ((VideoBrowseActivity) target).onRemarkLoaded((CurrentUser) argument, (UserRemarkAndIcon) value);
                return Unit.INSTANCE;
        }
    }
}
