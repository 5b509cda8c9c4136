/*
 * Turns each group-application intent into an ApplyRepository call made with the current user's
 * access token, then sends the same intent back with its result filled in. Every branch follows
 * one order: look up the current user, call the repository, then pass the copied intent to
 * sendResult. The lifecycle callbacks do nothing.
 */
package com.eldero.android.app.jim.group.domain.apply

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.ApplyRepository
import com.eldero.android.app.router.impl.service.service

class GroupApplyRequester : GNetMVIDispatcher<GroupApplyIntent>() {

    /**
     * Resolved once, on the first intent handled. If it is null, every branch returns early.
     */
    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override suspend fun onHandle(event: GroupApplyIntent) {

        // Any intent other than these five is ignored, and no result is sent for it.
        if (event is GroupApplyIntent.GetMyApplyList) {
            // With no service or no current user, the handler returns before sendResult, so the
            // caller gets no reply for this intent.
            val myUserInfo = userService?.queryCurrentUserInfo() ?: return
            val noticeList =
                ApplyRepository.requestMyApplyList(
                    myUserInfo.accessToken, event.pageNo, event.pageSize
                )
            // The copy keeps pageNo and pageSize from the request, so a receiver can tell which
            // page the list belongs to.
            sendResult(
                event.copy(
                    pageNo = event.pageNo, pageSize = event.pageSize, result = noticeList
                )
            )

        } else if (event is GroupApplyIntent.RejectApply) {
            val myUserInfo = userService?.queryCurrentUserInfo() ?: return
            val requestSuccessApply =
                ApplyRepository.requestRejectApply(
                    myUserInfo.accessToken, event.applyIid, event.reason
                )
            // The copy carries applyIid and reason back with the result, which lets the receiver
            // match the outcome to the application it acted on.
            sendResult(
                event.copy(
                    applyIid = event.applyIid,
                    reason = event.reason,
                    result = requestSuccessApply
                )
            )

        } else if (event is GroupApplyIntent.AgreeApply) {
            val myUserInfo = userService?.queryCurrentUserInfo() ?: return
            val requestSuccessPublish =
                ApplyRepository.requestAgreeApply(
                    myUserInfo.accessToken, event.applyIid
                )
            // AgreeApply and IgnoreApply carry back only applyIid alongside the result.
            sendResult(
                event.copy(
                    applyIid = event.applyIid,
                    result = requestSuccessPublish
                )
            )

        } else if (event is GroupApplyIntent.IgnoreApply) {
            val myUserInfo = userService?.queryCurrentUserInfo() ?: return
            val requestSuccessDelete =
                ApplyRepository.requestIgnoreApply(
                    myUserInfo.accessToken, event.applyIid
                )
            sendResult(
                event.copy(
                    applyIid = event.applyIid,
                    result = requestSuccessDelete
                )
            )

        } else if (event is GroupApplyIntent.ClearApplyList) {
            val myUserInfo = userService?.queryCurrentUserInfo() ?: return
            // The call needs only the token, so the returned copy differs from the request just by
            // its result.
            val requestSuccessClear =
                ApplyRepository.requestClearApplyList(
                    myUserInfo.accessToken
                )
            sendResult(
                event.copy(
                    result = requestSuccessClear
                )
            )
        }
    }
}
