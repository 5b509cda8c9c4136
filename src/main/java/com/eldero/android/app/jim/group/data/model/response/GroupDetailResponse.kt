package com.eldero.android.app.jim.group.data.model.response

import com.eldero.android.app.jim.group.data.model.GroupDetail
import kotlinx.serialization.Serializable

/**
 * 群详情（groupDetail、createGroup）
 *
 * The avatar in [group] is a path relative to [domain]; a missing group decodes as null.
 */
@Serializable
data class GroupDetailResponse(
    val domain: String = "",
    val group: GroupDetail? = null
)
