/*
 * Stand-in for Huawei's HMS push SDK, which is served only from Huawei's own repository: the push
 * switch (automatic token delivery on or off). Written from the app's callers only.
 */
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    /**
     * Only stored in this stub, where nothing reads it; HMS then fetches tokens by itself.
     */
    public void setAutoInitEnabled(boolean enabled) {
        context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE).edit().putBoolean("autoInit", enabled).apply();
    }

    public boolean isAutoInitEnabled() {
        return context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE).getBoolean("autoInit", true);
    }
}
