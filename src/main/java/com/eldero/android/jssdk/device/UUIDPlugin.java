/*
 * Returns a device identifier to the page once the shared device-capability switch allows it: the
 * IMEI from PhoneUtils when it is non-empty, otherwise PhoneUtils.getUUID.
 */
package com.eldero.android.jssdk.device;

import android.annotation.SuppressLint;

import com.eldero.android.app.jim.utils.PhoneUtils;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class UUIDPlugin extends CordovaPlugin {
     @SuppressLint("HardwareIds")
     private void deviceUUID(CallbackContext callbackContext) {

          String value;
          // getPhoneIMEI is called twice, once for the test and again for the value.
          if (StringUtils.isEmpty(PhoneUtils.getPhoneIMEI())) {
               value = PhoneUtils.getUUID();
          } else {
               value = PhoneUtils.getPhoneIMEI();
          }
          callbackContext.success(value);
     }

     @Override
     public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
          // With the switch off, the page only sees a toast; returning true keeps Cordova from
          // reporting an invalid action.
          if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
               ToastKt.toast("设备能力组件未被开启");
               return true;
          }
          if ("getUUID".equals(action)) {
               //获取手机唯一id  返回id
               UUIDPlugin.this.deviceUUID(callbackContext);
               return true;
          }
          return false;
     }
}
