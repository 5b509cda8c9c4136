/*
 * Fetches one page of group join applications as a list of MyApply, using a GET that
 * MyApplyListBlock configures.
 */
package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.app.jim.group.data.model.response.MyApply
import com.eldero.android.platform.network.requestGet
import kotlinx.coroutines.coroutineScope

internal suspend fun ApplyRepository.requestMyApplyList(
    accessToken: String,
    pageNo: Int,
    pageSize: Int
): List<MyApply> {
    // requestGet runs inside this scope, and await suspends until its parsed result or its failure
    // arrives.
    return coroutineScope {
        requestGet<List<MyApply>>(
            "/api-gateway/jpaas-jim-web-server/manager/group/apply/get-my-apply",
            null,
            MyApplyListBlock(accessToken, pageNo, pageSize)
        ).await()
    }
}
