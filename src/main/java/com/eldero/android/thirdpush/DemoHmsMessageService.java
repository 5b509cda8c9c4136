/*
 * Receives HMS push callbacks for delivery, incoming messages, sends, send errors, new tokens and
 * token errors. Each override calls the SDK's own handler first and then logs through LogDog under
 * the class name. The only state kept is the push token, which goes into a static field so that
 * other code can read it without holding the service.
 */
package com.eldero.android.thirdpush;

import android.os.Bundle;

import com.eldero.android.platform.logdog.LogDog;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * HMS服务类
 */
public class DemoHmsMessageService extends HmsMessageService {
    private final String TAG = getClass().getSimpleName();

    /**
     * Null until the one-argument onNewToken runs. After that it holds the latest token for the
     * whole process. The two-argument onNewToken does not update it.
     */
    public static String hmsToken;

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
        LogDog.v("onTokenError is called. " + s + "," + e.getMessage(), TAG);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogDog.v("onMessageReceived is called. " + remoteMessage.toString(), TAG);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        LogDog.v("onMessageSent is called. " + s, TAG);
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogDog.v("onNewToken is called. " + token, TAG);
        hmsToken = token;
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        LogDog.v("onSendError is called. " + s, TAG);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        LogDog.v("onTokenError is called. " + e.getMessage(), TAG);
    }

    @Override
    public void onTokenError(Exception e, Bundle bundle) {
        super.onTokenError(e, bundle);
        LogDog.v("onNewToken is called. " + e.getMessage() + "," + bundle, TAG);
    }

    /**
     * Only logs the token and extras. Code that reads hmsToken sees a change only through the
     * one-argument overload.
     */
    @Override
    public void onNewToken(String token, Bundle extras) {
        super.onNewToken(token, extras);
        LogDog.v("onNewToken is called. " + token + "," + extras, TAG);
    }


}
