package com.eldero.android.app.jim.user.data.model.response

import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus
import com.eldero.android.app.jim.base.data.model.im.ws.UserStatusSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//用户状态响应体
@Serializable
internal data class UserStatusResponse(
    @Serializable(with = UserStatusSerializer::class)
    //状态
    @SerialName(value = "state")
    val status: AccountStatus = AccountStatus.NORMAL
)
