/*
 * Holds the relative gateway path for fetching the pending to-do schedule count.
 */
package com.eldero.android.app.jim.im.data.api

object JToDoApi {
    const val GET_J_TO_DO_PENDING_COUNT = "/api-gateway/jpaas-jtodo-server/interface/open-api/pending-schedule-count"
}
