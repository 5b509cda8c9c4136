/*
 * Describes a server chat-history reply decoded with kotlinx.serialization: a list of records plus
 * an emptiness flag, and each record can be turned into a ChatRecord. Every property has a
 * default, so a missing JSON key takes that default instead of failing the decode.
 */
package com.eldero.android.app.jim.im.data.model.chatrecord

import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.file.FileState
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.SpeakerSerializer
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing chat key gives an empty list; isEmpty is read from the payload, not worked out from
 * chat.
 */
@Serializable
data class ChatRecordResponse(
    val chat:List<ChatRecordFromServer> = emptyList(),
    val isEmpty: Boolean = false,
) {

    /**
     * speaker and msgType use custom serializers, the JSON key for userId is userid, and ding is
     * -1 when absent.
     */
    @Serializable
    data class ChatRecordFromServer(
        val msgId: String = "",
        @Serializable(with = SpeakerSerializer::class)
        val speaker: Speaker = Speaker.SYSTEM,
        @SerialName("userid")
        val userId: String = "",
        val content: String = "",
        val time: Long = 0L,
        @Serializable(with = MsgTypeSerializer::class)
        val msgType: MsgType = MsgType.UNKNOWN,
        val unReadNum: Int = 0,
        val isWithdraw: Int = 0,
        val withdrawName: String = "",
        val extras: NormalMsgExtra? = null,
        val fileState: FileState = FileState.VALID,
        val ding: Int = -1, // 是否是 DING 消息
        val readIds: List<String>? = null,
        val confirmInfoList: List<ChatRecord.ConfirmInfo>? = null,
    ) {
        fun toChatRecord(): ChatRecord{
            // Arguments are passed by position, so their order must match ChatRecord's
            // constructor; swapping two same-typed fields would still compile.
            return ChatRecord(
                msgId,
                speaker,
                userId,
                content,
                time,
                msgType,
                unReadNum,
                isWithdraw,
                withdrawName,
                extras,
                fileState,
                ding,
                readIds,
                confirmInfoList
            )
        }

    }
}
