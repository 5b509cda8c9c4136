/*
 * Holds one message record decoded with kotlinx.serialization; every property has a default, so
 * keys missing from the input fall back to empty, zero, -1 or UNKNOWN instead of failing decoding.
 */
package com.eldero.android.app.jim.ding.data.model

import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer
import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import kotlinx.serialization.Serializable

/**
 * msgType and chatType are read through their own serializers instead of their types' defaults,
 * and extras stays null when absent.
 */
@Serializable
data class DingMessageResponse(
    val id: String = "",
    val fromId: String = "",
    val toId: String = "",
    val messageContent: String = "",
    @Serializable(with = MsgTypeSerializer::class)
    val msgType: MsgType = MsgType.UNKNOWN,
    @Serializable(with = ChatTypeSerializer::class)
    val chatType: ChatType = ChatType.UNKNOWN,
    val groupId: String = "",
    val createTime: Long = 0L,
    val isWithdraw: Int = 0,
    val withdrawName: String = "",
    val extras: Extras? = null,
    val ding: Int = -1,
    val fileState: Int = 0
) {
    /**
     * Repeats ding and createTime with the outer defaults; the two copies are decoded
     * independently.
     */
    @Serializable
    data class Extras(
        val ding: Int = -1,
        val joinUserIds: List<String> = emptyList(),
        val createTime: Long = 0L,
        val userNames: List<String> = emptyList()
    )
}
