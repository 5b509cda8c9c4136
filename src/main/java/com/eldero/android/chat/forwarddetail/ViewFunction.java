package com.eldero.android.chat.forwarddetail;

import android.view.View;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.eldero.android.jssdk.device.DevicePlugin;

import org.apache.cordova.CallbackContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Function1 dispatched on type. Case 0 hands the provided View to the detail row for the
 * given Chat; any other type handles a Boolean device-info result.
 */
public final class ViewFunction implements Function1 {
    public final int type;

    public final Object target;
    public final Object argument;

    public ViewFunction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // obj must be a View here; a different type fails the cast.
                ((ForwardDetailAdapter.DetailHolder) this.target).onReplyImageClick((Chat) this.argument, (View) obj);
                return Unit.INSTANCE;
            default:
                return DevicePlugin.onDeviceInfoResult$lambda$0((DevicePlugin) this.target, (CallbackContext) this.argument, (Boolean) obj);
        }
    }
}
