/*
 * Stand-in for the Xiaomi push SDK (MiPush), which no public registry serves: the receiver base
 * class the app's push receivers extend. The stand-in MiPushClient delivers its results to it as
 * broadcasts (action ACTION_RECEIVE_MESSAGE, extras KEY_COMMAND or KEY_MESSAGE), the way the
 * vendor's service does, and onReceive hands them to the callbacks below. Written from the app's
 * callers only.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** The action of every result and message the stand-in client broadcasts. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** Extra holding a MiPushCommandMessage (the result of a command). */
    public static final String KEY_COMMAND = "key_command";
    /** Extra holding a MiPushMessage; KEY_MESSAGE_TYPE says whether it arrived, was clicked or passed through. */
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_MESSAGE_TYPE = "key_message_type";
    public static final String TYPE_ARRIVED = "arrived";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_PASS_THROUGH = "pass_through";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(commandMessage.getCommand())) {
                onReceiveRegisterResult(context, commandMessage);
            }
            onCommandResult(context, commandMessage);
            return;
        }
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        if (message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            String type = intent.getStringExtra(KEY_MESSAGE_TYPE);
            if (TYPE_CLICKED.equals(type)) {
                onNotificationMessageClicked(context, pushMessage);
            } else if (TYPE_PASS_THROUGH.equals(type)) {
                onReceivePassThroughMessage(context, pushMessage);
            } else {
                onNotificationMessageArrived(context, pushMessage);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
