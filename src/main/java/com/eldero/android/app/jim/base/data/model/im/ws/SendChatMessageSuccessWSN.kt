package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 通知发消息结果
 */
@Serializable
data class SendChatMessageSuccessWSN(
    val msgId: String = "",
    val code: Int = 0,               // 10000：成功；10022：群聊已被解散；10023：群聊已被禁用；10024：用户禁言；10025：发话用户不属于群聊；-1：发送失败
    val createTime: Long = 0,
    val message: String = ""
) : JIMWSMessageData()
