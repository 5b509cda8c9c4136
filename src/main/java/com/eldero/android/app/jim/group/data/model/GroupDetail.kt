package com.eldero.android.app.jim.group.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 群详情
 */
@Serializable
data class GroupDetail(
    @SerialName("iid")
    var groupId: String? = null,
    val groupNumber: String? = null,
    val groupName: String = "",
    val groupNickname: String? = null,
    @SerialName("groupNick")
    val avatar: String? = null,
    val groupType: Int = 0,
    val memberNum: Int = 0,
    val createUid: String? = null,
    val groupState: Int = 0,
    val speakWhitelist: Int = 0,
    val groupIntroduce: String? = null,
    val groupNotice: String? = null,
    val groupTick: String? = null,
    val qrCode: String? = null,
    val groupLevel: Int = 0,
    val onlineUser: Int = 0,
    val deleted: Boolean = false,
    val isDisturb: Int = 0,
    val highLightWord: String? = null,
    val simpleName: String? = null,
    @SerialName("screenshot")
    val allowScreenshot: Int = 0,
    @SerialName("topMessage")
    val isTop: Int = 0,
    @SerialName("enableApplyGroup")
    val joinPermission: Int = 0
)
