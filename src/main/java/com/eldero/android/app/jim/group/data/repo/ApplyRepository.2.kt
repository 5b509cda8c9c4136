/*
 * Wraps the group application endpoints of the backend gateway as suspend functions for listing,
 * making, approving, rejecting, ignoring and clearing join applications, inviting members and
 * setting join permission. Each function runs its call inside withIO, builds a POST with
 * requestPost, attaches the access-token header plus form parameters, and awaits the typed result.
 * The object holds no mutable state, so calls are independent and need no particular order.
 */
package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.app.jim.group.data.model.response.MyApply
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

/**
 * 群组申请：审批加群、拒绝申请、清空申请等。
 */
object ApplyRepository {

    private const val TAG = "ApplyRepository"

    /**
     * 我的入群申请（待我审核的申请与我的申请的结果）
     */
    suspend fun requestMyApplyList(accessToken: String, pageNo: Int, pageSize: Int): List<MyApply> =
        withIO {
            // The response is parsed as a list of MyApply; pageNo and pageSize are sent unchanged,
            // with no range checks here.
            requestPost<List<MyApply>>("/api-gateway/jpaas-jim-web-server/manager/group/apply/my-apply-list") {
                addHeader("access-token", accessToken)
                param("pageSize", pageSize)
                param("pageNo", pageNo)
            }.await()
        }

    /**
     * 发起加群申请
     */
    suspend fun requestJoinGroup(accessToken: String, code: String): Boolean = withIO {
        // Only the code is sent, with no group id, unlike requestJoinGroupWithSubmit.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/join-group") {
            addHeader("access-token", accessToken)
            param("code", code)
        }.await()
    }

    /**
     * 提交加群申请
     */
    suspend fun requestJoinGroupWithSubmit(
        accessToken: String,
        groupId: String,
        code: String
    ): Boolean = withIO {
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/join-group-with-submit") {
            addHeader("access-token", accessToken)
            // The form key is groupIid even though the argument is named groupId; the other
            // group-scoped calls here use the same key.
            param("groupIid", groupId)
            param("code", code)
        }.await()
    }

    /**
     * Rejects one application by its iid and sends the reason as a form field beside it.
     */
    suspend fun requestRejectApply(accessToken: String, applyIid: String, reason: String): Boolean =
        withIO {
            requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/reject-apply-by-iid") {
                addHeader("access-token", accessToken)
                param("iid", applyIid)
                param("reason", reason)
            }.await()
        }

    /**
     * Passes IgnoreApplyRequestBlock instead of a trailing lambda; it adds the same header and iid
     * field that the lambdas in the other calls add.
     */
    suspend fun requestIgnoreApply(accessToken: String, applyIid: String): Boolean =
        withIO {
            requestPost<Boolean>(
                "/api-gateway/jpaas-jim-web-server/manager/group/apply/ignore-apply-by-iid",
                block = IgnoreApplyRequestBlock(accessToken, applyIid)
            ).await()
        }

    /**
     * 同意加群申请（POST，表单：iid）
     */
    suspend fun requestAgreeApply(accessToken: String, applyIid: String): Boolean = withIO {
        // Approves one application; only its iid goes in the form.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/agree-apply-by-iid") {
            addHeader("access-token", accessToken)
            param("iid", applyIid)
        }.await()
    }

    /**
     * 清空申请记录（POST）
     */
    suspend fun requestClearApplyList(accessToken: String): Boolean = withIO {
        // Sends no form parameters, so the access-token header is the only input to the request.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/empty-apply-list") {
            addHeader("access-token", accessToken)
        }.await()
    }

    /**
     * 邀请群组成员
     */
    suspend fun requestInviteGroupMember(
        accessToken: String,
        groupId: String,
        userIds: String = "",
        organizationIds: String = ""
    ): Boolean = withIO {
        // Both id strings default to empty and are always handed to param; userIds goes out under
        // the key memberIids.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/invite-group-member") {
            addHeader("access-token", accessToken)
            param("groupIid", groupId)
            param("memberIids", userIds)
            param("organizationIids", organizationIds)
        }.await()
    }
    /**
     * Sends the same three fields as requestInviteGroupMember, but to the with-submit endpoint.
     */
    suspend fun requestInviteGroupMemberWithSubmit(
        accessToken: String,
        groupId: String,
        memberIds: String = "",
        organizationIds: String = ""
    ): Boolean = withIO {
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/invite-group-member-with-submit") {
            addHeader("access-token", accessToken)
            param("groupIid", groupId)
            param("memberIids", memberIds)
            param("organizationIids", organizationIds)
        }.await()
    }
    /**
     * 设置加群权限
     */
    suspend fun requestSetJoinPermission(
        accessToken: String,
        groupId: String,
        type: Int
    ): Boolean = withIO {
        // The Int type is passed through unchanged; its allowed values are not checked here.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/group/apply/set-join-permission") {
            addHeader("access-token", accessToken)
            param("groupIid", groupId)
            param("type", type)
        }.await()
    }

    /**
     * 忽略申请（POST，表单：iid）
     */
    private class IgnoreApplyRequestBlock(
        private val accessToken: String,
        private val applyIid: String
    ) : (BodyRequest) -> Unit {
        /**
         * Called by requestPost with the request being built; it sets the token header first, then
         * the iid field.
         */
        override fun invoke(request: BodyRequest) {
            request.addHeader("access-token", accessToken)
            request.param("iid", applyIid)
        }
    }
}
