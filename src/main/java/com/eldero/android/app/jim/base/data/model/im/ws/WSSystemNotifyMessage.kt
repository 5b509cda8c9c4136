package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding through this base type picks the subtype from the class discriminator, "type" by
 * default, which must match a subtype's serial name.
 */
@Serializable
sealed class WSSystemNotifyMessage {
    /**
     * 撤回消息
     */
    @Serializable
    data class WithdrawMessage(
            val msgId: String = "",
            val userId: String = "",
            @SerialName(value = "name") val withdrawName: String = ""
    ): WSSystemNotifyMessage()

    /**
     * 日程待办
     */
    @Serializable
    data class ScheduleAndTodo(
        val scheduleCount: Int = 0,
        val userName: String = "",
        @SerialName(value = "content")
        val todoCount: Int = 0
    ): WSSystemNotifyMessage()

    /**
     * 禁止畅聊
     */
    @Serializable
    data class BanGroup(
        val groupId: String = ""
    ): WSSystemNotifyMessage()

}
