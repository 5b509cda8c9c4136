package com.eldero.android.app.jim.group.data.repo

import kotlinx.coroutines.CoroutineScope

/**提交邀请成员入群的申请*/
suspend fun CoroutineScope.requestInviteGroupMemberWithSubmit(
    accessToken:String,
    groupId:String,
    memberIds:String,
    organizationIds:String
):Boolean = inviteGroupMemberWithSubmitRequestPost("/api-gateway/jpaas-jim-web-server/manager/group/apply/apply-add-group", null,
    block = InviteGroupMemberWithSubmitRequestBlock(accessToken,groupId,memberIds,organizationIds)
).await()
