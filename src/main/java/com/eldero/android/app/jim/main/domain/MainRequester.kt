/*
 * Handles main-screen intents by calling lazily resolved service interfaces and, for most
 * branches, posting a result back through sendResult as a modified copy of the incoming intent.
 * onHandle dispatches on the intent type, and the branches that need a user look up the current
 * user first. Most user-dependent branches return without any result when no user exists, and some
 * branches can send two results for one intent. The lifecycle callbacks do nothing.
 */
package com.eldero.android.app.jim.main.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.refactor.VPNAnalysis
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.PushSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.tiptools.toast.toast

class MainRequester : GNetMVIDispatcher<MainIntent>() {

    /**
     * Each service is resolved on first use and may be null, so every call below is guarded with
     * ?. and either a fallback value or an early return.
     */
    private val userService by lazy { service(UserSpi::class) }

    private val imService by lazy { service(IMSpi::class) }

    private val mainService by lazy { service(MainSpi::class) }

    private val dingService by lazy { service(DingSpi::class) }

    private val configService by lazy { service(ConfigSpi::class) }

    private val pushService by lazy { service(PushSpi::class) }

    private val weexService by lazy { service(WeexSpi::class) }

    override fun initQueueMaxLength(): Int {
        // Queue length limit of 15 handed to the base dispatcher.
        return 15
    }

    override suspend fun onHandle(event: MainIntent) {
        when (event) {
            is MainIntent.CheckUserStatus -> {
                // Only a NORMAL status is checked further: a failed token refresh shows a toast
                // and becomes INVALID, and a successful refresh becomes INVALID if user info is
                // still missing afterwards; other statuses pass through unchanged.
                var status = userService?.checkUserStatus()
                if (status == AccountStatus.NORMAL) {
                    if (userService?.updateToken() == true) {
                        userService?.updateUserInfo()
                        if (userService?.queryCurrentUserInfo() == null) {
                            status = AccountStatus.INVALID
                        }
                    } else {
                        toast("用户信息无效，请重新登录")
                        status = AccountStatus.INVALID
                    }
                }

                // A null status, for example from a missing user service, is reported as INVALID.
                if (status == null) {
                    status = AccountStatus.INVALID
                }
                // The user id sent may be null when no current user is stored; the result is still
                // sent.
                val result = userService?.queryCurrentUserInfo()
                sendResult(event.copy(result?.userId, status))
            }
            is MainIntent.LoadCurrentUser -> {
                // With no current user this intent produces no result at all.
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                sendResult(event.copy(userInfo = userInfo))
            }
            is MainIntent.GetJToDoScheduleAndPendingCount -> {
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                val (userId) = userInfo
                // Falls back to (0, 0) when the IM service is unavailable.
                val result = imService?.getScheduleAndPendingCount(userId) ?: Pair(0, 0)
                sendResult(event.copy(botData = result))
            }
            is MainIntent.CheckWorkbench -> {
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                if (userInfo.siteId.isEmpty()) {
                    sendResult(event.copy(result = false))
                    return
                }
                // A cached channel id sends true without returning, so a second result follows.
                // For example, cached "x" and an empty fetched id send true and then false.
                val oldChannelId = mainService?.queryWorkbenchChannelId()
                if (!oldChannelId.isNullOrEmpty()) {
                    sendResult(event.copy(result = true))
                }
                val channelId = mainService?.getWorkbenchChannelId() ?: ""
                if (channelId.isEmpty()) {
                    sendResult(event.copy(result = false))
                    return
                }
                // If the weex service is absent, no further result is sent after any earlier true.
                val result = weexService?.checkWeexVersion() ?: return
                sendResult(event.copy(true, result))
            }
            is MainIntent.CheckDiscovery -> {
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                if (userInfo.siteId.isEmpty()) {
                    sendResult(event.copy(result = false))
                    return
                }
                val oldChannelId = mainService?.queryDiscoveryChannelId()
                if (!oldChannelId.isNullOrEmpty()) {
                    sendResult(event.copy(result = true))
                }

                // As with the workbench, a cached id may already have sent true; this second
                // result is true only if the fetched id is non-empty.
                val channelId = mainService?.getDiscoveryChannelId()
                sendResult(event.copy(result = !channelId.isNullOrEmpty()))
            }
            is MainIntent.GetDing -> {
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                // No result is sent; the ding service receives the context and the user's access
                // token directly.
                dingService?.getLastUnprocessedDing(event.context, userInfo.accessToken)
            }
            is MainIntent.GetIMAppAndEnvConfig -> {
                val result = configService?.updateConfig() ?: false
                sendResult(event.copy(success = result))
            }
            // These intents are matched by equality rather than type, and they send no result.
            MainIntent.ReportPushToken -> {
                val user = userService?.queryCurrentUserInfo()
                if (user != null) {
                    pushService?.sendTokenForRegister(user.userId)
                }

            }
            MainIntent.ReportIMVpnStatistics -> {
                val user = userService?.queryCurrentUserInfo()
                if (user != null) {
                    // The VPN report uses the job number, not the user id.
                    VPNAnalysis.uploadVPNAnalysis(user.jobNumber)
                }
            }

            else -> {}
        }
    }

    /**
     * Lifecycle callbacks are intentionally empty; all work happens in onHandle.
     */
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
