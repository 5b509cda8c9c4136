/*
 * Asks the manager gateway to ignore one group apply, identified by its iid, and suspends until
 * the Boolean reply arrives. A private lambda adds the token header and the iid param, and the
 * POST helper applies it to the request.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.ResponseCallFactory
import com.eldero.android.platform.network.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.requestIgnoreApply(accessToken: String, applyIid: String): Boolean {
    val block = ignoreApplyBlock(accessToken, applyIid)
    return ignoreApplyRequestPost(
        path = "/api-gateway/jpaas-jim-web-server/manager/group/apply/ignore-apply-by-iid",
        tag = null,
        block = block,
    ).await()
}

// Adds the access token header and the id of the apply to ignore.
private fun ignoreApplyBlock(accessToken: String, applyIid: String): (BodyRequest) -> Unit = { receiver ->
    receiver.addHeader("access-token", accessToken)
    receiver.param("iid", applyIid)
    ResponseCallFactory.configureRequest(false, null, 3, null, receiver)
}
