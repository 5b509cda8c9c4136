/*
 * Callback passed to PushApi.connectWebsocket, receiving messages as RemindMessageBean.
 */
package com.eldero.android.jms.push.api

import com.eldero.android.jms.push.bean.RemindMessageBean

interface JmsReceiveMessageCallback {
    fun handleMessage(message: RemindMessageBean)
}
