/*
 * Answers whether the device is on a Wi-Fi network inside one fixed IPv4 range. The Wi-Fi IP is
 * read first, then compared with the range only when Wi-Fi is connected and the network is usable.
 */
package com.eldero.android.jssdk.device;

import com.eldero.android.app.jim.utils.NetworkUtilsKt;

import java.util.Collections;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

public class JudegWifiPlugin extends CordovaPlugin {
     @Override
     public boolean execute(String action, JSONArray args,
                            final CallbackContext callbackContext) {
          if ("checkNetworkRange".equals(action)) {
               // Stays false when off Wi-Fi or without a network, so the page then receives false
               // rather than an error.
               boolean isWithinRange = false;
               final String ipAddress = NetworkUtilsKt.getIpAddressUnderWifi();
               if (NetworkUtilsKt.isWiFiConnected() && NetworkUtilsKt.isNetworkAvailable()) {
                    final List<String> ranges = Collections.unmodifiableList(Collections.singletonList("172.16.0.1-172.16.16.254"));
                    isWithinRange = NetworkUtilsKt.containsIP(ranges, ipAddress);
               }
               // 最终返回的结果
               PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, isWithinRange);
               callbackContext.sendPluginResult(pluginResult);
               return true;
          }
          return false;
     }
}
