package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

// 群名更新
@Serializable
data class UpdateGroupNameWSN(
    val groupId: String = "",

    val groupName: String = ""
) : JIMWSMessageData()
