/*
 * Rejects one join application, identified by its iid, with a reason. It sends a POST that
 * RejectApplyBlock configures and returns the server's Boolean result.
 */
package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

internal suspend fun ApplyRepository.requestRejectApply(
    accessToken: String,
    applyIid: String,
    reason: String
): Boolean {
    return coroutineScope {
        requestPost<Boolean>(
            "/api-gateway/jpaas-jim-web-server/manager/group/apply/refuse-apply-by-iid",
            null,
            RejectApplyBlock(accessToken, applyIid, reason)
        ).await()
    }
}
