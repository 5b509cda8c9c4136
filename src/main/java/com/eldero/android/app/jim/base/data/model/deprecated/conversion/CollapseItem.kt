/*
 * Serializable record whose fields all have defaults, so keys missing from input decode to null,
 * empty or zero.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion

import kotlinx.serialization.Serializable

@Serializable
data class CollapseItem(
    val sendUserId: String? = null,
    val sendUserRemark: String = "",
    val sendUserName: String = "",
    val sendUserAvatar: String? = null,
    val sendTime: Long = 0,
    val sendNum: Int = 0
)
