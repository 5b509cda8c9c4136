/*
 * Posts a group's join-application switch setting to the server and suspends until its Boolean
 * result comes back.
 */
package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

class ApplyRepository {

    /**
     * coroutineScope keeps the request inside this call, so the function returns only after
     * await() completes.
     */
    suspend fun requestSetJoinPermission(accessToken:String, groupId:String, type:Int):Boolean = coroutineScope {
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/set-apply-switch") {
            setApplyParams(accessToken=accessToken, groupId=groupId, type = type)
        }.await()
    }
}
