/*
 * Routes a Kotlin one-argument callback to one of five receivers. The receiver and branch are
 * fixed when the invoker is built, and p1 is cast to the type that branch expects.
 */
package com.eldero.android.chat.internalmatter;

import com.eldero.android.jssdk.device.GetLocationPlugin;
import com.eldero.android.jssdk.device.LocationCheckPlugin;
import com.eldero.android.jssdk.file.ChooseFilePlugin;
import com.eldero.android.photobrowse.PhotoBrowseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that dispatches on kind to one of several static result handlers.
 */
public final class RouteInvoker implements Function1 {
    /**
     * 0 to 3 pick a named branch; any other value goes to PhotoBrowseActivity.
     */
    public final int kind;
    public final Object target;

    public RouteInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Instance-method branches return Unit.INSTANCE, and static handler branches pass their own
     * return value back. A target or p1 of the wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((InternalMatterNoActivity) target).handleDownloadResult((Boolean) p1);
                return Unit.INSTANCE;
            case 1:
                return GetLocationPlugin
                    .onLocateFailed((GetLocationPlugin) target, (String) p1);
            case 2:
                return LocationCheckPlugin
                    .onLocationPermissionResult((LocationCheckPlugin) target, 
                        (Boolean) p1);
            case 3:
                return ChooseFilePlugin
                    .handleStoragePermission((ChooseFilePlugin) target, 
                        (Boolean) p1);
            default:
                ((PhotoBrowseActivity) target).onDownloadPermission((Boolean) p1);
                return Unit.INSTANCE;
        }
    }
}
