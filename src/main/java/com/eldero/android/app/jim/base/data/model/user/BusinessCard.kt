/*
 * Card payload whose JSON keys differ from the property names: avatar is stored as icon, userId as
 * id, and type as lowercase user or group.
 */
package com.eldero.android.app.jim.base.data.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 名片消息内容，如 {"name":"张三","icon":"...","id":"...","type":"user"}
 */
@Serializable
data class BusinessCard(
    val name: String = "",
    @SerialName("icon")
    val avatar: String = "",
    @SerialName("id")
    val userId: String = "",
    val type: Type = Type.USER
) {
    /**
     * A missing type decodes as USER.
     */
    @Serializable
    enum class Type {
        @SerialName("user")
        USER,

        @SerialName("group")
        GROUP
    }
}
