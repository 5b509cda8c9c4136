package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 免打扰操作（免打扰设置、免打扰取消）
 * @property id String，会话id
 * @property isNoDisturb Int，序列化字段名为 type
 * @property userId String
 * @property channelId String
 */
@Serializable
data class NoDisturbChatMessageWSN(
    val id: String = "",
    @SerialName("type")
    val isNoDisturb: Int = 0,
    val userId: String = "",
    val channelId: String = "",
) : JIMWSMessageData()
