/*
 * Provider contract resolved through ARouter; an implementation receives the host Activity, the
 * request parameters and the callback it must answer.
 */
package com.eldero.android.jssdk.humanface;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

public interface HumanFaceService extends IProvider {
    void authWithFace(Activity context, JSONObject params, CallbackContext callbackContext);
}
