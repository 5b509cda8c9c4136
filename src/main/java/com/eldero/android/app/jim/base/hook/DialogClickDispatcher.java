/*
 * Routes a dialog button click to one receiver, chosen by the kind given to the constructor.
 * target must match the type that kind's branch expects, because branches 1, 2 and the default
 * cast it directly. Kind 0 exits the app through the target's activity. Kind 1 and the default
 * finish an activity. Kind 2 passes the dialog and button to the location plugin's cancel handler.
 */
package com.eldero.android.app.jim.base.hook;

import android.content.DialogInterface;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.eldero.android.app.jim.launch.ui.IntentParseActivity;
import com.eldero.android.app.jim.utils.AppUtilsKt;
import com.eldero.android.jssdk.device.LocationCheckPlugin;

/**
 * 按 kind 将对话框点击事件转发给对应的接收者。
 */
public final class DialogClickDispatcher implements android.content.DialogInterface.OnClickListener {
    public final int kind;      // 0=LifecycleLogger 1=IntentParseActivity 2=LocationCheckPlugin 其他=LaunchVPN
    public final Object target; // 对应 kind 的接收者

    public DialogClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // LifecycleLogger's hijack warning: "确定" exits the app from the owner's activity
                if (target instanceof Activity) {
                    AppUtilsKt.exitApp((Activity) target);
                } else if (target instanceof Fragment) {
                    // requireActivity throws if the fragment is not attached to an activity when
                    // the click arrives.
                    AppUtilsKt.exitApp(((Fragment) target).requireActivity());
                }
                // A target that is neither an Activity nor a Fragment reaches here, and the click
                // has no effect.
                break;
            case 1:
                ((IntentParseActivity) target).finish();
                break;
            case 2:
                // The dialog and which button are passed on unchanged, so the plugin sees the same
                // click data.
                LocationCheckPlugin.onLocationDialogCancel((LocationCheckPlugin) target, dialog, which);
                break;
            default:
                // 关闭 LaunchVPN 页面
                ((Activity) target).finish();
                break;
        }
    }
}
