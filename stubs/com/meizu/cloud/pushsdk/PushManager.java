/*
 * Stand-in for Meizu's push SDK, which no public registry serves: registration and the push
 * switch. There is no push service behind it: registering gives this install a push id at once.
 * Written from the app's callers only.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushManager {

    private PushManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("meizu_standin", Context.MODE_PRIVATE);
    }

    /**
     * In this stub no result reaches the app; Meizu's SDK reports registration later to the app's
     * push receiver.
     */
    public static void register(Context context, String appId, String appKey) {
        if (prefs(context).getString("pushId", null) == null) {
            prefs(context).edit().putString("pushId", "mz-" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static void unRegister(Context context, String appId, String appKey) {
        prefs(context).edit().remove("pushId").apply();
    }

    public static String getPushId(Context context) {
        return prefs(context).getString("pushId", null);
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType, boolean switcher) {
        prefs(context).edit().putBoolean("switch_" + pushType, switcher).apply();
    }
}
