/*
 * Fetches a list of UCenterGroup records with a GET request that sends the access token and pid as
 * query parameters.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.network.requestGet
import kotlinx.coroutines.coroutineScope

internal suspend fun UserRepository.requestUCenterGroup(accessToken: String, pid: String): List<UCenterGroup> {
        return coroutineScope {
            // coroutineScope supplies a scope for requestGet, and await suspends until the parsed
            // list is ready.
            requestGet<List<UCenterGroup>>("/api-gateway/jpaas-jim-web-server/manager/mechanism/getMechanismList") {
                addParam("accessToken", accessToken)
                addParam("pid", pid)
            }.await()
        }
    }
