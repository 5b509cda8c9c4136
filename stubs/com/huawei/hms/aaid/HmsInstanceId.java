/*
 * Stand-in for Huawei's HMS push SDK, which is served only from Huawei's own repository: the
 * token source. There is no HMS service here: a token is made once per install and app id and
 * kept in the stand-in's own preferences. As the push service does, the token it hands out also
 * reaches the app's HmsMessageService (the service declaring com.huawei.push.action.MESSAGING_EVENT)
 * through onNewToken. Written from the app's callers only.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.push.HmsMessageService;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE);
    }

    /**
     * In this stub the token comes at once from local preferences; HMS's getToken makes a blocking
     * call to its service and is meant for a worker thread.
     */
    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            throw new ApiException(907135000, "app id is empty");
        }
        String key = "token_" + appId;
        String token = prefs().getString(key, null);
        if (token == null) {
            token = "hms-" + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(key, token).apply();
        }
        Intent delivery = new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .setPackage(context.getPackageName())
                .putExtra(HmsMessageService.EXTRA_NEW_TOKEN, token);
        new Handler(Looper.getMainLooper()).post(() -> context.startService(delivery));
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        prefs().edit().remove("token_" + appId).apply();
    }
}
