package com.eldero.android.app.jim.group.data.model.response

import kotlinx.serialization.Serializable

/**
 * 入群申请列表中的一项
 *
 * An APPLY row is an application waiting for (or decided by) the current user as group owner; a
 * REPLY row is the answer to an application of the current user, with the reject reason in
 * [applyContent].
 */
@Serializable
data class MyApply(
    val iid: String = "",
    val groupId: String = "",
    val groupName: String = "",
    val applicantId: String = "",
    val applicantName: String = "",
    val invitorId: String = "",
    val invitorName: String = "",
    val applyContent: String = "",
    val applyType: ApplyType = ApplyType.SCAN,
    val applyState: ApplyState = ApplyState.PENDING,
    val applyMsgType: ApplyMsgType = ApplyMsgType.APPLY,
    val createTime: Long = 0L
)

/** 申请方式：被邀请 / 扫码 */
@Serializable
enum class ApplyType { INVITE, SCAN }

/** 申请状态：待审核 / 已通过 / 已拒绝 */
@Serializable
enum class ApplyState { PENDING, PASSED, REJECTED }

/** 消息类型：入群申请 / 申请结果回复 */
@Serializable
enum class ApplyMsgType { APPLY, REPLY }
