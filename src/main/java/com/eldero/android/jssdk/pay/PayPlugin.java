/*
 * Registered as a Cordova plugin, but execute returns false for every action, so Cordova reports
 * each call from JavaScript as an invalid action.
 */
package com.eldero.android.jssdk.pay;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PayPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext cb) throws JSONException {
        return false;
    }

    private void payToBeecloud(String cAppId,String cAppSecret,String price,String orderId,String orderTitle){

    }
}
