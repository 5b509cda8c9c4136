package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

// 群头像更新
@Serializable
data class UpdateGroupIconWSN(
    val groupId: String = "",

    val icon: String = ""
) : JIMWSMessageData()
