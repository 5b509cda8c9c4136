package com.eldero.android.app.jim.group.data.repo

import kotlinx.coroutines.CoroutineScope

/**通过 code 加入群组*/
suspend fun CoroutineScope.requestJoinGroup(
    accessToken:String,
    code:String
):Boolean = joinGroupRequestPost("/api-gateway/jpaas-jim-web-server/manager/group/add-group-by-code",
    block = JoinGroupBlock(accessToken,code)
).await()
