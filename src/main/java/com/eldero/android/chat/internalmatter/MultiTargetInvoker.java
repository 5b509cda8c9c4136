/*
 * Results arrive through invoke(p1) and are cast to the type that the chosen receiver expects.
 * kind and target are fixed at construction, so each instance always serves the same receiver and
 * branch.
 */
package com.eldero.android.chat.internalmatter;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.chat.mine.MinePresenter;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.device.GetLocationPlugin;
import com.eldero.android.jssdk.qrcode.QRCodePlugin;
import com.eldero.android.photobrowse.VideoBrowseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 that routes to a different static handler based on kind, so a single class serves
 * several callers.
 */
public final class MultiTargetInvoker implements Function1 {
    /**
     * Values 0 to 4 select a named branch; every other value, negatives included, falls through to
     * VideoBrowseActivity.
     */
    public final int kind;
    public final Object target;

    public MultiTargetInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Branches that call an instance method return Unit.INSTANCE themselves, while the static
     * handler branches return whatever that handler returns. A p1 or target of the wrong type for
     * the kind throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((InternalMatterActivity) target).onPermissionResult((Boolean) p1);
                return Unit.INSTANCE;
            case 1:
                ((MinePresenter) target).getQRCallingCardSync((CurrentUser) p1);
                return Unit.INSTANCE;
            case 2:
                return ChooseImagePlugin
                    .onAlbumPermissionResult((ChooseImagePlugin) target, 
                        (Boolean) p1);
            case 3:
                return GetLocationPlugin
                    .onLocationDisabled((GetLocationPlugin) target, (String) p1);
            case 4:
                return QRCodePlugin
                    .onCameraPermissionResult((QRCodePlugin) target, 
                        (Boolean) p1);
            default:
                ((VideoBrowseActivity) target).onDownloadPermission((Boolean) p1);
                return Unit.INSTANCE;
        }
    }
}
