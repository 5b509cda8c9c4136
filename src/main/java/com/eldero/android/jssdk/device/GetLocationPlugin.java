/*
 * Streams device location to a web page. execute stores the latest CallbackContext and, on the UI
 * thread, starts or stops a GetLocationUtil that is built once and afterwards only restarted. Each
 * fix becomes a JSON object with latitude, longitude, a mock flag and a map type, sent with a kept
 * callback, while status and failure messages close the callback with a plain string. The
 * lifecycle hooks stop updates when the app goes to the background and restart them when it
 * returns.
 */
package com.eldero.android.jssdk.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.eldero.android.app.jim.base.utils.GetLocationUtil;
import com.eldero.android.app.jim.base.utils.LocationPriority;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import java.util.List;

import kotlin.Unit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationPlugin extends CordovaPlugin {
     private static final String TAG = "GetLocationPlugin";
     private GetLocationUtil locationUtil;
     /**
      * Replaced by every execute call, so all later fixes, status messages and failures go to the
      * page that called last.
      */
     protected CallbackContext mCallbackContext;
     /**
      * Written by onStop from the process check and read by onStart; it starts as true, so onStart
      * does nothing until an onStop has found the app in the background.
      */
     private boolean isCurrentRunningForeground = true;
     /**
      * Reports the message and flag through success, not through an error result.
      */
     private void error(String message, boolean success) {
          try {
               JSONObject obj = new JSONObject();
               obj.put("message", message);
               obj.put("success", success);
               mCallbackContext.success(obj);
          } catch (JSONException e) {
               e.printStackTrace();
          }
     }
     private void getLocation() {
          // The utility and its callbacks are built only once; later calls only restart it with
          // the same callbacks.
          if (locationUtil == null) {
              locationUtil = new GetLocationUtil(cordova.getActivity(), 5000L, 0F,
                      LocationPriority.PRIORITY_ACCURACY, (location, message) ->
                      {
                           // A null location carries a message instead, and sending it with
                           // success closes the page's callback.
                           if (location == null) {
                                mCallbackContext.success(message);
                                return Unit.INSTANCE;
                           }
                           try {
                                boolean isCheat;
                                // isMock exists only from API 31, so earlier versions always
                                // report 0.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                     isCheat = location.isMock();
                                } else {
                                     isCheat = false;
                                }
                                String mapType = location.getProvider();
                                // Provider "amap" passes through unchanged; any other, such as
                                // "gps", becomes "Android-system".
                                if (!"amap".equals(mapType)) {
                                     mapType = "Android-system";
                                }
                                JSONObject object = new JSONObject();
                                object.put("latitude", location.getLatitude());
                                object.put("longitude", location.getLongitude());
                                object.put("isCheat", isCheat ? 1 : 0);
                                object.put("mapType", mapType);
                                LogDog.i(object.toString(),TAG);
                                //保留回调，以便持续返回定位结果
                                PluginResult result = new PluginResult(PluginResult.Status.OK, object);
                                // Keeping the callback lets the same page callback receive every
                                // further fix; without it Cordova drops the callback after the
                                // first result.
                                result.setKeepCallback(true);
                                mCallbackContext.sendPluginResult(result);
                           } catch (JSONException e) {
                                // A JSON failure closes the callback with the exception message.
                                mCallbackContext.success(e.getMessage());
                                LogDog.e(e, TAG);
                           }
                           return Unit.INSTANCE;
                      },
                    tag -> onLocationEnabled(tag),
                    tag -> onLocationDisabled(tag),
                    msg -> onLocateFailed(msg)
            );
               locationUtil.startLocation();
          } else {
               locationUtil.startLocation();
          }
     }
     /**
      * 定位系统权限已开启
      */
     private Unit onLocationEnabled(String tag) {
          LogDog.i(tag + "已启用",TAG);
          mCallbackContext.success("系统定位已开启");
          return Unit.INSTANCE;
     }
     /**
      * 定位系统权限被关闭
      */
     private Unit onLocationDisabled(String tag) {
          LogDog.i(tag + "已关闭",TAG);
          mCallbackContext.success("未开启定位权限");
          return Unit.INSTANCE;
     }
     /**
      * System location is off: the page is told (the location utility's "disabled" callback).
      */
     public static Object createGetLocationDialog(GetLocationPlugin plugin, String tag) {
          // Only forwards to the plugin's disabled handler, which logs and sends the disabled
          // message to the page; nothing is shown here.
          return plugin.onLocationDisabled(tag);
     }
     /**
      * The location utility's "disabled" callback, for callers outside the plugin.
      */
     public static Object onLocationDisabled(GetLocationPlugin plugin, String tag) {
          return plugin.onLocationDisabled(tag);
     }
     /**
      * The location utility's failure callback, for callers outside the plugin.
      */
     public static Object onLocateFailed(GetLocationPlugin plugin, String msg) {
          return plugin.onLocateFailed(msg);
     }
     /**
      * 获取经纬度失败
      */
     private Unit onLocateFailed(String msg) {
          LogDog.e("定位失败："+msg,TAG);
          mCallbackContext.success(msg);
          return Unit.INSTANCE;
     }
     @Override
     public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
          if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
               ToastKt.toast("设备能力组件未被开启");
               return true;
          }
          this.mCallbackContext = callbackContext;
          // startNavigation and getDistance run the same location start as getLocation; all work
          // is posted to the UI thread, and execute returns true at once for every action, matched
          // or not.
          if ("getLocation".equals(action)) {
               //获取经纬度
               cordova.getActivity().runOnUiThread(() -> getLocation());
          } else if ("startNavigation".equals(action)) {
               cordova.getActivity().runOnUiThread(() -> getLocation());
          } else if ("getDistance".equals(action)) {
               cordova.getActivity().runOnUiThread(() -> getLocation());
          } else if ("stopLocation".equals(action)) {
               cordova.getActivity().runOnUiThread(() -> stopLocate());
          }
          return true;
     }
     /**
      * 判断app是否处于前台运行状态
      */
     public boolean isRunningForeground(Context context) {
          // Walks the running processes and answers true only if this app's own process is at
          // foreground importance.
          ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
          List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
          for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
               if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                       appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
               }
          }
          return false;
     }
     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent intent) {
          super.onActivityResult(requestCode, resultCode, intent);
          // Request code 3 restarts location; any other code is ignored.
          if (requestCode == 3) {
               getLocation();
          }
     }
     @Override
     public void onDestroy() {
          super.onDestroy();
          // Only stops updates; the field stays set, so a later getLocation restarts the same
          // utility.
          if (locationUtil != null) {
               locationUtil.stopLocation();
          }
     }
     @Override
     public void onStart() {
          super.onStart();
          // Restarts updates only after onStop found the app in the background; if onStop found it
          // in the foreground, updates were never stopped.
          if (!isCurrentRunningForeground) {
               isCurrentRunningForeground = true;
               if (locationUtil != null) {
                    locationUtil.startLocation();
               }
          }
     }
     private void stopLocate() {
          if (locationUtil != null) {
               locationUtil.stopLocation();
          }
     }
     @Override
     public void onStop() {
          super.onStop();
          //判断应用如果在后台则断开定位
          isCurrentRunningForeground = isRunningForeground(cordova.getActivity());
          if (!isCurrentRunningForeground) {
               stopLocate();
          }
     }
}
