/*
 * Receives MiPush callbacks through a PushMessageReceiver. Each override calls the SDK's handler
 * first and then logs with LogDog. Notification clicks are the one case that does more: a click of
 * a meeting-type notification is sent to the app over RxBus under the event name "openMeeting".
 * Other command, arrival, pass-through and registration results are only logged.
 */
package com.eldero.android.thirdpush;

import android.content.Context;

import com.eldero.android.app.jim.utils.RxBus;
import com.eldero.android.platform.logdog.LogDog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

/**
 * 小米推送
 */
public class DemoMessageReceiver extends PushMessageReceiver {
    private final String TAG = getClass().getSimpleName();


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        LogDog.v("onCommandResult is called. " + miPushCommandMessage.toString(), TAG);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        LogDog.v("onNotificationMessageArrived is called. " + miPushMessage.toString(), TAG);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        // The extras map is read directly. A notification sent without extras has no check here
        // before get is called.
        Map<String,String> extra = miPushMessage.getExtra();
        String type = extra.get("notifyType");
        // Only notifyType "1" opens a meeting. Any other value, or a missing key, leaves only the
        // log line below. Comparing as "1".equals(type) stays false when type is null.
        if ("1".equals(type)){
            // If liveId is absent, null is posted as the event payload, so subscribers to
            // "openMeeting" must handle a null id.
            String id = extra.get("liveId");
            RxBus.getInstace().post("openMeeting",id);
        }
        LogDog.v("onNotificationMessageClicked is called. " + miPushMessage.toString(), TAG);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        LogDog.v("onReceivePassThroughMessage is called. " + miPushMessage.toString(), TAG);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        LogDog.v("onReceiveRegisterResult is called. " + miPushCommandMessage.toString(), TAG);
    }
}
