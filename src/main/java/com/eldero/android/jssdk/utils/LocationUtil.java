/*
 * Static helpers that read location state through LocationManager and the secure LOCATION_MODE
 * setting, and open the system location settings screen. isLocationEnabled counts location as on
 * if the network provider, the GPS provider or the location mode is on. The passive provider
 * appears only in the log message. Both public entry points that catch exceptions log them with
 * LogDog and return a fallback instead of throwing.
 */
package com.eldero.android.jssdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.eldero.android.platform.logdog.LogDog;

public class LocationUtil {
    private static final String TAG = LocationUtil.class.getSimpleName();
    
    public static String getEnabledProvidersLogMessage(Context context) {
        try {
            // Each check fetches the LocationManager again. If any check throws, the whole message
            // is replaced by "provider error".
            return "[getEnabledProvidersLogMessage] " + "isNetworkProviderEnabled:" + isNetworkProviderEnabled(context) + ", isGpsProviderEnabled:" + isGpsProviderEnabled(context) + ", isLocationModeOn:" + isLocationModeOn(context) + ", isPassiveProviderEnabled(ignored):" + isPassiveProviderEnabled(context);
        } catch (Exception e) {
            LogDog.e("[getEnabledProvidersLogMessage] error:", TAG, e);
        }
        return "provider error";
    }
    
    public static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
    
    public static void gotoLocationSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The outcome comes back through the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
    
    public static boolean isGpsProviderEnabled(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    
    public static boolean isLocationEnabled(Context context) {
        try {
            // Evaluation stops at the first true check, so later checks, and any exception they
            // would throw, are skipped. Any exception makes the result false.
            return isNetworkProviderEnabled(context) || isGpsProviderEnabled(context) || isLocationModeOn(context);
        } catch (Exception e) {
            LogDog.e("[isLocationEnabled] error:", TAG, e);
            return false;
        }
    }
    
    /**
     * Settings.Secure.getInt without a default throws SettingNotFoundException when the setting is
     * absent, which is why this method declares an exception.
     */
    public static boolean isLocationModeOn(Context context) throws Exception {
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
    }
    
    /**
     * The passive location provider will only return location fixes computed by other providers.
     */
    private static boolean isPassiveProviderEnabled(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
    }
    
    public static boolean isNetworkProviderEnabled(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
