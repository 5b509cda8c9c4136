/*
 * Requests of the join-application screen. Inputs are constructor fields, and each result field's
 * default, an empty list or false, is what the screen sees until a handled copy replaces it.
 * ClearApplyList takes no input.
 */
package com.eldero.android.app.jim.group.domain.apply

import com.eldero.android.app.jim.group.data.model.response.MyApply

/**
 * 入群申请页的请求；each is sent with its arguments and comes back as a copy with result set.
 */
sealed class GroupApplyIntent {

    data class GetMyApplyList(
        val pageNo: Int,
        val pageSize: Int,
        val result: List<MyApply> = listOf()
    ) : GroupApplyIntent()

    data class RejectApply(
        val applyIid: String,
        val reason: String,
        val result: Boolean = false
    ) : GroupApplyIntent()

    data class AgreeApply(
        val applyIid: String,
        val result: Boolean = false
    ) : GroupApplyIntent()

    data class IgnoreApply(
        val applyIid: String,
        val result: Boolean = false
    ) : GroupApplyIntent()

    data class ClearApplyList(
        val result: Boolean = false
    ) : GroupApplyIntent()
}
