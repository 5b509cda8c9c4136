package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 账户状态变更通知：由于账户密码变化、下线等原因，导致已登录的账户状态变更
 */
@Serializable
data class ChangeOfAccountStatus(
    val type: AccountStatus = AccountStatus.INVALID
) : JIMWSMessageData()
