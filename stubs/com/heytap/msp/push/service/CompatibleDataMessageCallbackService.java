/*
 * Stand-in for OPPO's HeyTap push SDK, which no public registry serves: the service base class
 * that receives pass-through messages. Nothing here delivers any. Written from the app's callers
 * only.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
