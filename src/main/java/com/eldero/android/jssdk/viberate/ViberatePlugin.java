/*
 * Cordova plugin that vibrates the phone for 100 ms on the action "shock" and then reports
 * success. Every action is blocked by the JssdkConfig.GOT_DEVICE_PLUGIN flag.
 */
package com.eldero.android.jssdk.viberate;

import android.app.Service;
import android.os.Vibrator;

import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 提供手机震动插件
 */

public class ViberatePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastKt.toast("设备能力组件未被开启");
            // Returns true even though the callback is never invoked, so the caller gets no
            // result.
            return true;
        } else {
            if ("shock".equals(action)) {
                shock(callbackContext);
                return true;
            }
            // Returning false tells Cordova the action is unknown.
            return false;
        }
    }

    /**
     * 手机震动
     */
    private void shock(CallbackContext callbackContext) {
        Vibrator vibrator = (Vibrator) cordova.getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        //震动0.1秒
        vibrator.vibrate(100);
        callbackContext.success();
    }
}
