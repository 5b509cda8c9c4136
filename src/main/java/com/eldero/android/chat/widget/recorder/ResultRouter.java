/*
 * Implements Kotlin's Function1 so one class can act as the callback for three permission results
 * and one location result. route selects the static handler to call, and target is cast to the
 * type that handler expects.
 */
package com.eldero.android.chat.widget.recorder;

import android.app.Activity;

import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.upload.UploadPlugin;
import com.eldero.android.weex.device.GetLocationModule;

import kotlin.jvm.functions.Function1;

// Forwards a callback result to the target chosen by route.
public final class ResultRouter implements Function1 {
    public final int route;
    public final Object target;

    public ResultRouter(int route, Object target) {
        this.route = route;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Routes 0 to 2 cast the argument to Boolean. Any other value, negative numbers included,
        // goes to the location callback, which casts the argument to String.
        switch (route) {
            case 0:
                return RecorderButton.postPermissionResult((Activity) target, (Boolean) obj);
            case 1:
                return ChooseImagePlugin.onCameraPermissionResult((ChooseImagePlugin) target, (Boolean) obj);
            case 2:
                return UploadPlugin.handlePermissionResult((UploadPlugin) target, (Boolean) obj);
            default:
                return GetLocationModule.systemLocationEnabledCallback((GetLocationModule) target, (String) obj);
        }
    }
}
