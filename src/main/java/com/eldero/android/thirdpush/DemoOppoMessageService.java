/*
 * Receives OPPO pass-through data messages. It calls the SDK's own processing and then logs the
 * message, with no other handling.
 */
package com.eldero.android.thirdpush;

import android.content.Context;

import com.eldero.android.platform.logdog.LogDog;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import com.heytap.msp.push.mode.DataMessage;

/**
 * OPPO数据透传消息接收类
 */
public class DemoOppoMessageService extends CompatibleDataMessageCallbackService {


    private final String TAG = getClass().getSimpleName();

    @Override
    public void processMessage(Context context, DataMessage pushMessage) {
        // The super call comes first so the SDK's default handling still runs. The log line adds
        // nothing beyond that.
        super.processMessage(context, pushMessage);
        LogDog.v("processMessage is called. " + pushMessage.toString(), TAG);
    }



}
