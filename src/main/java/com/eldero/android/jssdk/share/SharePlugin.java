/*
 * Copies four strings from the first argument object of "onMenuShare" into fields, then passes
 * control to onMenuShare with the callback. The fields stay on the plugin instance until the next
 * call replaces them, and all of this is skipped when the share flag is off.
 */
package com.eldero.android.jssdk.share;

import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import com.alibaba.android.arouter.launcher.ARouter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享插件（全路径）
 */
public class SharePlugin extends CordovaPlugin {

    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";

    /**
     * 插件的参数
     *
     * @param action
     * @param args
     * @param mCallbackContext
     * @return
     * @throws JSONException
     */
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext mCallbackContext) throws JSONException {
        //没有开启社交分享组件则提示
        if (!JssdkConfig.GOT_SHARE_PLUGIN) {
            ToastKt.toast("社交分享组件未被开启");
            return true;
        }
        //注册插件
        ARouter.getInstance().inject(this);

        if ("onMenuShare".equals(action)) {
            JSONObject jsonObject = args.optJSONObject(0);
            // Each missing key becomes an empty string through optString's fallback rather than
            // throwing.
            titleStr = jsonObject.optString("titleStr", "");
            shareUrlStr = jsonObject.optString("shareUrlStr", "");
            contentStr = jsonObject.optString("contentStr", "");
            imageStr = jsonObject.optString("imageStr", "");

            onMenuShare(mCallbackContext);
            return true;
        }

        return false;
    }

    /**
     * 分享
     */
    private void onMenuShare(final CallbackContext mCallbackContext) {
    }
}
