package com.eldero.android.app.jim.base.data.model.db.user

import kotlinx.serialization.Serializable

/**
 * 用户备注与头像表（user_remark_and_icon），以 userId 为主键
 */
@Serializable
data class UserRemarkAndIcon(
    val userId: String = "",
    val remark: String = "",      // 备注，空串表示未设置
    val realName: String = "",    // 真实姓名
    val icon: String = ""         // 头像地址
)
