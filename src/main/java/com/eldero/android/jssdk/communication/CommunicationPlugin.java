/*
 * Lets a web page start the phone dialer, SMS composer or mail app. execute checks the
 * device-capability switch, matches the action name and passes the first argument to an intent
 * built by IntentUtils, which is started from the Cordova activity. Only the mail path catches a
 * failed start, and it shows a toast.
 */
package com.eldero.android.jssdk.communication;

import android.widget.Toast;

import com.eldero.android.app.jim.utils.IntentUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CommunicationPlugin extends CordovaPlugin {

     private void oncallPhone(String phone) {
          cordova.getActivity().startActivity(IntentUtils.getDialIntent(phone));
     }

     private void onsendEmail(String phone) {
          try {
               cordova.getActivity().startActivity(IntentUtils.getSendMailIntent(phone));
          } catch (Exception e) {
               e.printStackTrace();
               Toast.makeText(cordova.getActivity(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
          }
     }

     private void onsendMessage(String phone) {
          cordova.getActivity().startActivity(IntentUtils.getSendSmsIntent(phone));
     }

     @Override
     public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
          // With the device switch off, every action shows a toast and still returns true, so the
          // page gets no callback.
          if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
               ToastKt.toast("设备能力组件未被开启");
               return true;
          }
          // Each test asks whether the literal ends with action; args.getString(0) throws
          // JSONException when the first argument is missing.
          if ("callPhone".endsWith(action)) {
               //拨打电话
               oncallPhone(args.getString(0));
               return true;
          } else if ("sendMessage".endsWith(action)) {
               //发送短信
               onsendMessage(args.getString(0));
               return true;
          } else if ("sendEmail".endsWith(action)) {
               //发送邮件
               onsendEmail(args.getString(0));
               return true;
          }
          // Unmatched actions return false, which Cordova reports to the page as an invalid
          // action.
          return false;
     }
}
