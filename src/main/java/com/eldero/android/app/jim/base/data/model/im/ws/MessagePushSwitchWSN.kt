package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 消息推送设置请求 模型
 * @property userId String
 * @property type MessagePushSwitchType
 */
@Serializable
data class MessagePushSwitchWSN(
    val userId: String = "",
    @Serializable(MessagePushSwitchTypeSerializer::class)
    val type: MessagePushSwitchType = MessagePushSwitchType.CLOSE,
) : JIMWSMessageData()
