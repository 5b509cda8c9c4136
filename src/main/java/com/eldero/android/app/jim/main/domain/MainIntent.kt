/*
 * Declares a closed set of intent values: most subtypes are data classes whose fields have
 * defaults, apart from the required Context in two of them, and two are payload-free singletons.
 */
package com.eldero.android.app.jim.main.domain

import android.content.Context

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus

import kotlin.Pair

/**
 * Because the class is sealed, a when over MainIntent can be exhaustive without an else branch.
 */
sealed class MainIntent {
    data class CheckDiscovery(val result: Boolean = false) : MainIntent()

    data class CheckWorkbench(val result: Boolean = false, val needUpdate: Boolean = false) : MainIntent()

    data class CheckUserStatus(val userId: String? = null, val accountStatus: AccountStatus = AccountStatus.INVALID) : MainIntent()

    /**
     * A call with no arguments gets botData of Pair(0, 0).
     */
    data class GetJToDoScheduleAndPendingCount(val botData: Pair<Int, Int> = Pair(0, 0)) : MainIntent()

    data class GetDing(val context: Context, val ding: Boolean = false) : MainIntent()

    data class GetIMAppAndEnvConfig(val success: Boolean = false) : MainIntent()

    data class LoadCurrentUser(val context: Context, val userInfo: CurrentUser? = null) : MainIntent()

    object ReportIMVpnStatistics : MainIntent()

    object ReportPushToken : MainIntent()
}
