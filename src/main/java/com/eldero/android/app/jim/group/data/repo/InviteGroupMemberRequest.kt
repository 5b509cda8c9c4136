/*
 * Invites users and organizations into a group through the manager gateway and suspends for the
 * Boolean reply. An anonymous function object captures the arguments and fills in the request when
 * the POST helper invokes it.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.ResponseCallFactory
import com.eldero.android.platform.network.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.requestInviteGroupMember(
    accessToken: String,
    groupId: String,
    userIds: String,
    organizationIds: String,
): Boolean {
    val block = object : (BodyRequest) -> Unit {
        override fun invoke(bodyRequest: BodyRequest) {
            val receiver = bodyRequest
            receiver.addHeader("access-token", accessToken)
            receiver.param("groupId", groupId)
            // User ids are sent under the userId key and organization ids under groupIds, each as
            // a single string.
            receiver.param("userId", userIds)
            receiver.param("groupIds", organizationIds)
            ResponseCallFactory.configureRequest(false, null, 3, null, receiver)
        }
    }
    return inviteGroupMemberRequestPost(
        path = "/api-gateway/jpaas-jim-web-server/manager/group/inviteMembers",
        tag = null,
        block = block,
    ).await()
}
