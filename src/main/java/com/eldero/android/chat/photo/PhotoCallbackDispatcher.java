/*
 * Routes one-argument callbacks to static handlers using two captured values. invoke passes the
 * target, then the stored argument, then the callback value to the handler picked by kind, and
 * returns that handler's result as its own.
 */
package com.eldero.android.chat.photo;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon;
import com.eldero.android.jssdk.login.LoginPlugin;
import com.eldero.android.weex.upload.UploadModule;
import com.taobao.weex.bridge.JSCallback;

import org.apache.cordova.CallbackContext;

import kotlin.jvm.functions.Function1;

public final class PhotoCallbackDispatcher implements Function1 {
    public final int kind;

    public final Object target;

    /**
     * Passed between the target and the callback value. Its expected type depends on kind: a
     * CurrentUser for 0, a CallbackContext for 1, and a JSCallback for any other kind.
     */
    public final Object argument;

    public PhotoCallbackDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentKind = this.kind;
        Object capturedArgument = this.argument;
        Object capturedTarget = this.target;
        // Kind 0 expects the callback value to be a UserRemarkAndIcon, 1 a CurrentUser, and any
        // other kind a Boolean. A mismatch throws ClassCastException at the cast.
        switch (currentKind) {
            case 0:
                return PhotoViewActivity.onUserRemarkResolved((PhotoViewActivity) capturedTarget, (CurrentUser) capturedArgument, (UserRemarkAndIcon) obj);
            case 1:
                return LoginPlugin.handleUserInfo((LoginPlugin) capturedTarget, (CallbackContext) capturedArgument, (CurrentUser) obj);
            default:
                return UploadModule.onPermissionResult((UploadModule) capturedTarget, (JSCallback) capturedArgument, (Boolean) obj);
        }
    }
}
