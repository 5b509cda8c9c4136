/*
 * Bridges the JavaScript "toOcr" action to an OcrService implementation found through ARouter. It
 * hands over the host activity, the first argument object and the callback, so the service replies
 * to JavaScript itself.
 */
package com.eldero.android.jssdk.ocr;


import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrPlugin extends CordovaPlugin {

    public OcrService service;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext mCallbackContext) throws JSONException {

        //没有开启设备能力组件则提示
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastKt.toast("设备能力组件未被开启");
            return true;
        }

        // Looked up again on every call; when no implementation is registered the result is null
        // and execute falls through to false.
        service = ARouter.getInstance().navigation(OcrService.class);

        if ("toOcr".equals(action) && service != null) {
            JSONObject initParameter = args.getJSONObject(0);
            service.toOcr(cordova.getActivity(), initParameter, mCallbackContext);
            return true;
        }

        return false;
    }
}
