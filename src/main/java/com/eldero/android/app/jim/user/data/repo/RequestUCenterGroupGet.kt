/*
 * Fetches the UCenterGroup list for a pid with a GET. The request is set up by a
 * UCenterGroupRequestBlock instead of an inline lambda.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.network.requestGet
import kotlinx.coroutines.coroutineScope

suspend fun requestUCenterGroup(
    accessToken: String,
    pid: String
): List<UCenterGroup> {
    return coroutineScope {
        requestGet<List<UCenterGroup>>(
            path = "/api-gateway/jpaas-jim-web-server/manager/mechanism/getMechanismParent",
            block = UCenterGroupRequestBlock(accessToken, pid)
        ).await()
    }
}
