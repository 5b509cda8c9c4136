/*
 * Serializable websocket message data naming one message ID with its chat and removal types.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
data class RemoveChatMessageWSN(
    val id: String = "",//消息ID
    val chatType: Int = -1,//聊天类型
    val removeType: Int = -1//移除类型

):JIMWSMessageData()
