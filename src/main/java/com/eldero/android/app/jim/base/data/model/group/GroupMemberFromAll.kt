package com.eldero.android.app.jim.base.data.model.group

import kotlinx.serialization.Serializable

/**
 * 群成员（全部成员列表中的一项）
 */
@Serializable
data class GroupMemberFromAll(
    val id: String = "",            // 用户id
    val name: String = "",
    val icon: String = "",          // 头像
    val remark: String = "",        // 备注
    val role: String = "",          // 身份，如“群主”，普通成员为空
    val orderNum: Int = 0,          // 姓名首字母的字符码，用于按字母分组
    val isSelected: Boolean = false,
    val canSelect: Boolean = true
)
