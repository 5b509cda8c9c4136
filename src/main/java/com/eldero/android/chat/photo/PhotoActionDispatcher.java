/*
 * Adapts one-argument callbacks to static handlers. Each instance holds a kind code and a target
 * object, and invoke passes the target and then the callback value to the handler that the code
 * selects.
 */
package com.eldero.android.chat.photo;

import com.eldero.android.jssdk.video.VideoPlugin;
import com.eldero.android.weex.device.GetLocationModule;

import kotlin.jvm.functions.Function1;

public final class PhotoActionDispatcher implements Function1 {
    /**
     * 0 selects the download-permission handler and 1 the camera-permission handler; every other
     * value selects the location-failure handler.
     */
    public final int kind;

    public final Object target;

    public PhotoActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentKind = this.kind;
        Object capturedTarget = this.target;
        // The target and the value must have the types these casts expect for the kind, or invoke
        // throws ClassCastException.
        switch (currentKind) {
            case 0:
                return PhotoViewActivity.onDownloadPermissionResult((PhotoViewActivity) capturedTarget, (Boolean) obj);
            case 1:
                return VideoPlugin.handleCameraPermission((VideoPlugin) capturedTarget, (Boolean) obj);
            default:
                return GetLocationModule.locationFailedCallback((GetLocationModule) capturedTarget, (String) obj);
        }
    }
}
