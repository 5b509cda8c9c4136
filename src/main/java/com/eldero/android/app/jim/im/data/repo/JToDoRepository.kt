/*
 * Fetches one user's schedule and pending to-do counts with a GET inside withIO, passing the user
 * id as a parameter.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.app.jim.im.data.model.jtodo.JToDoScheduleAndPendingCountResponse
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.utils.withIO

object JToDoRepository {


    /**
     * 查询日程与待办数量
     */
    suspend fun requestJToDoScheduleAndPendingCount(userId: String): JToDoScheduleAndPendingCountResponse {
        return withIO {
            val result = requestGet<JToDoScheduleAndPendingCountResponse>("/api-gateway/jpaas-jtodo-server/interface/open-api/pending-schedule-count") {
                param("userId", userId)
            }
            // await suspends until the reply arrives and yields the parsed body as the function's
            // result.
            result.await()
        }
    }
}
