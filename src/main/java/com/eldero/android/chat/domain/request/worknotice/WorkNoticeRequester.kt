/*
 * Serves work-notice intents: GetWorkNotice needs a current user and a token refreshed only when
 * the last login or refresh is over two minutes old, then fetches the document from
 * WorkNoticeRepository and sends the request back with its url. A missing user or failed refresh
 * becomes a ReLogin intent, which toasts, sends a result only while a user id is stored, then logs
 * out.
 */
package com.eldero.android.chat.domain.request.worknotice

import androidx.lifecycle.LifecycleOwner

import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.data.repo.WorkNoticeRepository
import com.eldero.android.chat.domain.intent.worknotice.WorkNoticeIntent
import com.eldero.android.chat.exception.CheckLoginException
import com.eldero.android.platform.tiptools.toast.toast

class WorkNoticeRequester : GNetMVIDispatcher<WorkNoticeIntent>() {

    /**
     * Each service is looked up lazily, and when none is found every ?. call through it is
     * skipped.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val crashHandlerService: CrashHandlerSpi? by lazy { service(CrashHandlerSpi::class) }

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

    override suspend fun onHandle(event: WorkNoticeIntent) {
        if (event is WorkNoticeIntent.GetWorkNotice) {
            val userInfo = userService?.queryCurrentUserInfo()
            if (userInfo == null) {
                transmit(WorkNoticeIntent.ReLogin(event.context, ""))
                return
            }
            val result = run {
                val loginTime = userService?.lastTimeOfLoginOrRefreshToken ?: 0L
                // The window is 120000 ms: if the last refresh was at t, a request at t+90000
                // skips the refresh and one at t+150000 calls updateToken. A missing time counts
                // as 0, which forces a refresh.
                if (System.currentTimeMillis() - loginTime <= 2 * 60 * 1000) {
                    // NOTE: 最后一次登录（或刷新token）在2分钟内，跳过token刷新逻辑，直接返回
                    true
                } else {
                    // A null service yields false, so the ReLogin path runs.
                    userService?.updateToken() ?: false
                }
            }

            if (!result) {
                crashHandlerService?.postCatchedException(CheckLoginException("刷新token失败"))
                transmit(WorkNoticeIntent.ReLogin(event.context, userInfo.userId))
            } else {
                // Stamping the time now restarts the two-minute window for the next request.
                userService?.run {
                    // update lastTimeOfLoginOrRefreshToken
                    lastTimeOfLoginOrRefreshToken = System.currentTimeMillis()
                    saveUserInfoForWeex(userInfo)
                }

                val doc = WorkNoticeRepository.requestWorkNotice(
                    serviceId = event.serviceId,
                    messageType = event.messageType
                )
                sendResult(event.copy(url = doc))

            }
        } else if (event is WorkNoticeIntent.ReLogin) {
            "登录状态已失效，请重新登录".toast()

            // 有登录记录时才分发结果，随后总是执行登出
            val userId = userService?.queryCurrentUserInfo()?.userId
            if (!userId.isNullOrEmpty()) {
                sendResult(event)
            }

            // Logout runs even when no result was sent.
            userService?.onLogout(event.context)
        }
    }

}
