/*
 * Answers two app-presence queries from JavaScript. checkInstalledApps filters a list of names
 * down to those AppUtilsKt reports as installed. launchApp starts one named app, and only if it is
 * installed. Both reply with a JSON object through success.
 */
package com.eldero.android.jssdk.launcher;

import com.eldero.android.app.jim.utils.AppUtilsKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)) {
            try {
                // A missing or non-array argument yields null, so the loop is skipped and the
                // reply is {"installed":[]}.
                JSONArray jsonArray = args.optJSONArray(0);
                JSONObject result = new JSONObject();
                JSONArray installnames = new JSONArray();
                // For example, ["a","b"] with only b installed gives {"installed":["b"]}; the
                // order follows the input.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    boolean isInstalled = AppUtilsKt.isInstalled(jsonArray.optString(i));
                    if (isInstalled) {
                        installnames.put(jsonArray.optString(i));
                    }
                }
                result.put("installed", installnames);
                callbackContext.success(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            try {
                // optString gives an empty name when the argument is missing, and that empty name
                // is what isInstalled then checks.
                String bundlename = args.optString(0);
                JSONObject result = new JSONObject();
                boolean isInstalled = AppUtilsKt.isInstalled(bundlename);
                if (isInstalled) {
                    AppUtilsKt.launch(bundlename);
                    // The reply is {"result":true} only after launch has been called; otherwise it
                    // is {"result":false}.
                    result.put("result", true);
                } else {
                    result.put("result", false);
                }
                callbackContext.success(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

}
