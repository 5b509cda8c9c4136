/*
 * Serializable websocket message data with an actor, a message owner, a group and a start and end
 * message ID.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
data class ReadChatRecordWSN(
    val chatType: Int = -1,//聊天类型
    val from: String = "",//操作执行人ID
    val fromName: String = "",//操作执行人名称
    val to: String = "",//消息归属人ID
    val groupId: String = "",
    val startId: String = "",//开始的消息ID
    val endId: String = ""//结束的消息ID

):JIMWSMessageData()
