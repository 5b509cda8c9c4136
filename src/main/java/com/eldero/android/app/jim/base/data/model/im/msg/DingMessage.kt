/*
 * Only body has no default, so every DingMessage carries a message. toJson turns the whole object
 * into the request string with the shared AppConfig.jsonDecoder.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer
import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import kotlinx.serialization.Serializable

/**
 * 创建 DING 的请求体：发起人、需提醒的成员与被 DING 的消息
 */
@Serializable
data class DingMessage(
    val creatorName: String = "",
    val creatorUserId: String = "",
    val readerUserScope: List<String> = emptyList(),
    val body: ChatBody
) {

    /**
     * The shared AppConfig.jsonDecoder is used for encoding too, so its settings decide, for
     * example, whether fields still at their defaults are written.
     */
    fun toJson(): String = AppConfig.jsonDecoder.encodeToString(serializer(), this)

    /**
     * chatType and msgType have no defaults, so they must be set in code and present when
     * decoding.
     */
    @Serializable
    data class ChatBody(
        @Serializable(with = ChatTypeSerializer::class)
        val chatType: ChatType,
        @Serializable(with = MsgTypeSerializer::class)
        val msgType: MsgType,
        val msgId: String = "",
        val fromUserId: String = "",
        val content: String = "",       // 已加密的消息内容
        val groupId: String = "",
        val otherSideUserId: String = "",
        val extras: Extras = Extras()
    ) {
        // ChatBody gets an empty Extras when none is given.
        @Serializable
        data class Extras(
            val sendTime: Long = 0L,
            val userName: String = "",
            val atUserNames: List<String> = emptyList()
        )
    }
}
