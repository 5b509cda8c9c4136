package com.eldero.android.app.jim.base.data.model.db.user

import kotlinx.serialization.Serializable

/**
 * 用户在各站点（组织）下的登录凭证表（user_site），以 siteId 为主键
 */
@Serializable
data class UserSite(
    val siteId: String = "",
    val userId: String = "",
    val accessToken: String = ""
)
