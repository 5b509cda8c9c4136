/*
 * Routes a dialog button press to one of two handlers, chosen by the kind fixed at construction,
 * and casts target to the type that handler needs.
 */
package com.eldero.android.app.jim.permission.ui;

import android.content.DialogInterface;

import com.eldero.android.jssdk.device.LocationCheckPlugin;

/**
 * 对话框点击事件的通用分发实现，按 kind 转发到对应目标的处理方法。
 */
public final class ClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 cancels and closes a PermissionRequestActivity whichever button was pressed.
        // Every other kind goes to LocationCheckPlugin, so a target of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                dialog.dismiss();
                ((PermissionRequestActivity) target).setResult(android.app.Activity.RESULT_CANCELED);
                ((PermissionRequestActivity) target).finish();
                return;
            default:
                LocationCheckPlugin.onLocationDialogOpenSettings(
                        (LocationCheckPlugin) target, dialog, which);
                return;
        }
    }
}
