/*
 * Opens a new in-app web container through an ARouter route, or finishes the current Activity,
 * depending on the action. Both branches report success to JavaScript straight away.
 */
package com.eldero.android.jssdk.intent;

import android.text.TextUtils;

import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import com.alibaba.android.arouter.launcher.ARouter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the window component off, the call is claimed but never answered.
        if (!JssdkConfig.GOT_WINDOW_PLUGIN) {
            ToastKt.toast("页面窗口控制组件未被开启");
            return true;
        }
        if ("showOrHiddenNav".endsWith(action)) {
            // All four arguments must be present: getString throws JSONException, which propagates
            // out of execute.
            String topType = args.getString(0);
            String urlString = args.getString(1);
            String titleString = args.getString(2);
            String isgoback = args.getString(3);

            intentWebview(topType, urlString, titleString, isgoback);
            // Success is sent even when an empty url made intentWebview open nothing.
            callbackContext.success("打开新容器成功");
            return true;
        } else if ("closeWebView".endsWith(action)) {
            // 关闭当前容器
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        return false;
    }

    private void intentWebview(String topType, String urlString, String titleString, String isgoback) {
        // An empty or null url skips navigation.
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        // All four values travel as string extras to the "/chat/InternalMatterActivity" route.
        ARouter.getInstance()
                .build("/chat/InternalMatterActivity")
                .withString("url", urlString)
                .withString("title", titleString)
                .withString("isgoback", isgoback)
                .withString("topType", topType)
                .navigation();
    }

}
