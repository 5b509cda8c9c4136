/*
 * Contract an OCR module implements; extending IProvider lets ARouter locate it by interface, and
 * the implementation owns the reply through the callback.
 */
package com.eldero.android.jssdk.ocr;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

public interface OcrService extends IProvider {

    void toOcr(Activity activity, JSONObject initParameter, CallbackContext mCallbackContext);

}
