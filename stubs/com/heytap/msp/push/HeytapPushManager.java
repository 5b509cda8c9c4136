/*
 * Stand-in for OPPO's HeyTap push SDK, which no public registry serves: registration and the push
 * switch. There is no push service behind it: register answers at once with a registration id
 * made once per install. Written from the app's callers only.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {

    private static Context sContext;
    private static ICallBackResultService sCallback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences("heytap_standin", Context.MODE_PRIVATE);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (sContext == null) init(context, false);
        sCallback = callback;
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            if (callback != null) callback.onRegister(-1, null);
            return;
        }
        String id = prefs().getString("registerId", null);
        if (id == null) {
            id = "oppo-" + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("registerId", id).apply();
        }
        // In this stub the answer comes at once, on the caller's thread and before register
        // returns; the HeyTap SDK answers later, once its push service replies.
        if (callback != null) callback.onRegister(0, id);
    }

    public static void unRegister() {
        if (sContext != null) prefs().edit().remove("registerId").apply();
        if (sCallback != null) sCallback.onUnRegister(0);
    }

    public static String getRegisterID() {
        return sContext == null ? null : prefs().getString("registerId", null);
    }

    public static void pausePush() {
        if (sContext != null) prefs().edit().putBoolean("paused", true).apply();
    }

    public static void resumePush() {
        if (sContext != null) prefs().edit().putBoolean("paused", false).apply();
    }
}
