/*
 * Declares the two SocketX receive streams the controller collects: connection events, and raw
 * text frames as Strings.
 */
package com.eldero.android.jms.hanwebapp

import com.eldero.android.platform.socketx.Event
import com.eldero.android.platform.socketx.ws.Receive
import kotlinx.coroutines.flow.Flow

interface JMSWsService {

    // 接收 Event 事件流
    @Receive
    fun observeEvent(): Flow<Event>

    // 接收 String 消息流
    @Receive
    fun observeMessage(): Flow<String>

}
