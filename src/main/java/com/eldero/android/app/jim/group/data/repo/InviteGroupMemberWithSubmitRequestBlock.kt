/*
 * Holds the fields of an invite-with-submit request and writes them into a BodyRequest when
 * invoked, so an instance can be passed wherever a request block is expected.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.ResponseCallFactory
import com.eldero.android.platform.network.request.BodyRequest

internal class InviteGroupMemberWithSubmitRequestBlock(
    private val accessToken: String,
    private val groupId: String,
    private val memberIds: String,
    private val organizationIds: String,
) : (BodyRequest) -> Unit {

    override fun invoke(bodyRequest: BodyRequest) {
        val receiver = bodyRequest
        receiver.addHeader("access-token", accessToken)
        receiver.param("groupId", groupId)
        // applyType is fixed at 0 and applyContent at an empty string, so only the ids change from
        // one instance to the next.
        receiver.param("applyType", 0)
        receiver.param("applyContent", "")
        receiver.param("memberIds", memberIds)
        receiver.param("groupIds", organizationIds)
        ResponseCallFactory.configureRequest(false, null, 3, null, receiver)
    }
}
