/*
 * Describes one outgoing chat message and converts it to and from JSON text through the shared
 * AppConfig.jsonDecoder. Custom serializers handle msgType and chatType, and several properties
 * use other key names in the JSON text. The extras payload is generic over a MsgExtra subtype.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer
import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class JIMWSSendMessage<W : MsgExtra>(

    @Serializable(with = MsgTypeSerializer::class)
    val msgType: MsgType = MsgType.UNKNOWN,

    @SerialName("group_id")
    val groupId: String = "",

    val createTime: Long = 0L,

    val extras: W,

    val from: String = "",

    @SerialName("id")
    val msgId: String = "",

    @SerialName("to")
    val partnerId: String = "", // 这一条消息所属的聊天窗口id

    @SerialName("cmd")
    val command: Int = 11,

    val content: String = "",

    @Serializable(with = ChatTypeSerializer::class)
    val chatType: ChatType
) {

    /**
     * The W declared here shadows the class's own W, so callers must name the extras type
     * explicitly; the reified type selects the serializer, and the cast is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified W : MsgExtra> toJson(): String {
        return AppConfig.jsonDecoder.encodeToString(this as JIMWSSendMessage<W>)
    }

    companion object {
        /**
         * Keys missing from the JSON get their defaults, but extras and chatType have none, so
         * decoding fails if either is missing.
         */
        inline fun <reified W : MsgExtra> fromJson(json: String): JIMWSSendMessage<W> {
            return AppConfig.jsonDecoder.decodeFromString(json)
        }
    }

}
