/*
 * Holds one Cordova callback and serves as two listeners. As an RxJava Consumer it passes bus
 * click events to NavigationBarPlugin.sendClickResult. As a bottom-sheet item listener it passes
 * the chosen item to NotificationPlugin.sendActionSheetResult.
 */
package com.eldero.android.jssdk.intent;

import com.eldero.android.app.jim.utils.RxEventMsg;
import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import io.reactivex.functions.Consumer;

import org.apache.cordova.CallbackContext;

public final class CallbackForwarder implements Consumer, JmBottomSheetDialog.Builder.OnItemClickListener {
    public final CallbackContext callbackContext;

    public CallbackForwarder(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public final void accept(Object obj) {
        // The bus event must be an RxEventMsg; any other type fails the cast.
        NavigationBarPlugin.sendClickResult(this.callbackContext, (RxEventMsg) obj);
    }

    @Override
    public final void onItemClick(String str, int i) {
        NotificationPlugin.sendActionSheetResult(this.callbackContext, str, i);
    }
}
