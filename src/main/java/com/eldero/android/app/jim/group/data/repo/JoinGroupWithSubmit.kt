package com.eldero.android.app.jim.group.data.repo

import kotlinx.coroutines.CoroutineScope

/**申请加入群组*/
suspend fun CoroutineScope.requestJoinGroupWithSubmit(
    accessToken:String,
    groupId:String,
    code:String?
):Boolean = joinGroupWithSubmitRequestPost("/api-gateway/jpaas-jim-web-server/manager/group/apply/apply-add-group",
    block = JoinGroupWithSubmitBlock(accessToken,groupId,code)
).await()
