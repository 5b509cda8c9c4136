/*
 * Immutable wrapper carrying one AccountStatus, compared by value.
 */
package com.eldero.android.app.jim.base.data.model.event.user

import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus

data class UserStatusChange(
    val status: AccountStatus
)
