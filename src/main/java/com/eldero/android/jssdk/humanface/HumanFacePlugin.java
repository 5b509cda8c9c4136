/*
 * Bridges a JavaScript face-authentication request to whichever HumanFaceService provider ARouter
 * resolves. The provider receives the current Activity, the first argument object and the Cordova
 * callback, and is the one that must answer that callback.
 */
package com.eldero.android.jssdk.humanface;

import com.alibaba.android.arouter.launcher.ARouter;

import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin for face authentication. It forwards "authWithFace" to the service that ARouter.getInstance().navigation
 * returns for HumanFaceService.
 */
public class HumanFacePlugin extends CordovaPlugin {
    public HumanFaceService service;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the device component off, the call is claimed but the JavaScript callback never
        // gets a reply.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastKt.toast("设备能力组件未被开启");
            return true;
        }
        // The provider is looked up again on every call, so the public field holds the one from
        // the latest request.
        service = ARouter.getInstance().navigation(HumanFaceService.class);
        if ("authWithFace".equals(action) && service != null) {
            JSONObject params = args.getJSONObject(0);
            service.authWithFace(cordova.getActivity(), params, callbackContext);
            return true;
        }
        // Returns false for any other action, or when no provider is registered, which makes
        // Cordova report an invalid action.
        return false;
    }
}
