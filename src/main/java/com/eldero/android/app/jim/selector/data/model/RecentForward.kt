package com.eldero.android.app.jim.selector.data.model

import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.ChatType

import kotlinx.serialization.Serializable

/**
 * 最近转发返回实体
 */
@Serializable
data class RecentForward(
    val name: String = "",
    val remark: String = "",
    val id: String = "",
    @Serializable(with = ChatTypeSerializer::class)
    val chatType: ChatType = ChatType.UNKNOWN,
    val icon: String = "",
    val time: Long = 0
)
