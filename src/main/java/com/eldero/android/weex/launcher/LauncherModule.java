/*
 * Weex module that lets scripts ask which of a list of app identifiers are installed, and launch
 * one of them.
 */
package com.eldero.android.weex.launcher;

import com.eldero.android.app.jim.utils.AppUtilsKt;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 第三方应用启动
 */
public class LauncherModule extends WXModule {
    @JSMethod
    public void checkInstalledApps(JSONArray appName, JSCallback jsCallback) {
        // Keeps the names that AppUtilsKt.isInstalled accepts, in input order. A name repeated in
        // the array is added twice, and an empty array yields an empty list.
        List<String> isInstalled = new ArrayList<>();
        for (int i = 0; i < appName.length(); i++) {
            if (AppUtilsKt.isInstalled(appName.optString(i))) {
                isInstalled.add(appName.optString(i));
            }
        }
        WeexCallback.success(jsCallback, isInstalled, "已安装应用");
    }

    @JSMethod
    public void launchApp(String appName, JSCallback jsCallback) {
        // A launch is attempted only for an installed app; otherwise the callback receives an
        // error and nothing is started.
        if (AppUtilsKt.isInstalled(appName)) {
            AppUtilsKt.launch(appName);
            WeexCallback.success(jsCallback, "已安装");
        } else {
            WeexCallback.error(jsCallback, "未安装");
        }
    }
}
