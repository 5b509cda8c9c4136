/*
 * Fetches the UCenterContact list for a pid with a GET that carries the caller's access token in a
 * header. It suspends until the parsed list is returned.
 */
package com.eldero.android.app.jim.user.data.repo

import android.gov.nist.core.net.applyRequestOptions
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.platform.network.requestGet
import kotlinx.coroutines.coroutineScope

suspend fun requestUCenterContacts(
    accessToken: String,
    pid: String
): List<UCenterContact> {
    return coroutineScope {
        requestGet<List<UCenterContact>>(path = "/api-gateway/jpaas-jim-web-server/manager/mechanism/getUserByMechanismId") {
            addHeader("access-token", accessToken)
            param("pid", pid)
            // Called after the header and the pid parameter are set, so it runs on a request that
            // already carries both.
            applyRequestOptions()
        }.await()
    }
}
