/*
 * Stand-in for vivo's push SDK, which no public registry serves: the client. There is no push
 * service behind it: turning push on answers at once and gives this install a registration id.
 * Written from the app's callers only.
 */
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushClient {

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("vivo_standin", Context.MODE_PRIVATE);
    }

    public void initialize() {
        prefs().edit().putBoolean("initialized", true).apply();
    }

    public void turnOnPush(IPushActionListener listener) {
        if (prefs().getString("regId", null) == null) {
            // The id is made on the device and kept across later calls, including turnOffPush,
            // instead of being issued by vivo's push service.
            prefs().edit().putString("regId", "vivo-" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
        prefs().edit().putBoolean("on", true).apply();
        if (listener != null) listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        prefs().edit().putBoolean("on", false).apply();
        if (listener != null) listener.onStateChanged(0);
    }

    public String getRegId() {
        return prefs().getString("regId", null);
    }
}
