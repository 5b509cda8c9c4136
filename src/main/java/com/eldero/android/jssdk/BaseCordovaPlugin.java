/*
 * Adapts Cordova's three-argument execute to a two-argument form for subclasses. It first stores
 * the callback context in a field so subclasses can reply through it, and each new call overwrites
 * the stored context.
 */
package com.eldero.android.jssdk;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseCordovaPlugin extends CordovaPlugin {

    protected CallbackContext mCallbackContext;

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        this.mCallbackContext = callbackContext;
        return execute(action, args);
    }

    /**
     * 处理传过来的json请求
     */
    public abstract boolean execute(String action, final JSONArray args) throws JSONException;
}
