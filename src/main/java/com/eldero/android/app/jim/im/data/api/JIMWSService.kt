/*
 * Describes a socket service through annotations. The two Send methods push a raw string that the
 * caller has already built and return a Boolean, and the two Receive methods expose incoming chat
 * messages and connection events as Flows.
 */
package com.eldero.android.app.jim.im.data.api

import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.platform.socketx.Event
import com.eldero.android.platform.socketx.ws.Receive
import com.eldero.android.platform.socketx.ws.Send

import kotlinx.coroutines.flow.Flow

interface JIMWSService {

    @Send
    fun sendMessage(data: String): Boolean //需要手动调用该方法来发送消息

    @Send
    fun sendHeartbeat(data: String): Boolean //需要手动调用该方法来发送心跳

    @Receive
    fun observeMessage(): Flow<JIMWSMessage<JIMWSMessageData>> //事件：接收消息

    @Receive
    fun observeEvent(): Flow<Event> //连接事件

}
