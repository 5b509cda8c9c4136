package com.eldero.android.app.jim.base.data.model.db.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 当前用户
 */
@Keep
@Serializable
data class CurrentUser(
    val userId: String = "",
    val loginName: String = "",
    val name: String = "",
    val jobNumber: String = "",
    val headship: String = "",
    val avatar: String = "",
    val mobile: String = "",
    val email: String = "",
    val identityCard: String = "",
    val accessToken: String = "",
    val siteId: String = "",
    val siteName: String = "",
    val organizationId: String = "",
    val sessionTime: Long = 0,
    var hierarchicalOrganization: String = "",
    val sendGroupName: String = "",
)
