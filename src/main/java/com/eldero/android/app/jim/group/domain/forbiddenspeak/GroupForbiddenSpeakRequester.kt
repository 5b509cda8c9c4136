/*
 * Handles group mute intents: for each of the four handled intent kinds it looks up the current
 * user's access token, calls the matching GroupRepository request, and sends the same intent back
 * as a copy carrying the outcome. If no token is available, the repository is skipped and the copy
 * reports failure or an empty whitelist. The lifecycle callbacks do nothing.
 */
package com.eldero.android.app.jim.group.domain.forbiddenspeak

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.router.impl.service.service

//群禁言

class GroupForbiddenSpeakRequester : GNetMVIDispatcher<GroupForbiddenSpeakIntent>() {

    /**
     * Resolved once, on first use; if the service lookup yields null, accessToken() returns null
     * and every request takes its no-token branch.
     */
    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }


    private suspend fun accessToken(): String? {
        // An empty token string becomes null through ifEmpty, so a user whose token is "" is
        // handled exactly like a missing user.
        return userService?.queryCurrentUserInfo()?.accessToken?.ifEmpty { null }
    }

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

    /**
     * Each handled branch ends in sendResult on a copied intent, so the caller gets back its own
     * parameters plus the result; any other intent type reaches the else branch and sends nothing.
     */
    override suspend fun onHandle(event: GroupForbiddenSpeakIntent) = when (event) {
        is GroupForbiddenSpeakIntent.ForbiddenAllSpeak -> {
            val accessToken = accessToken()
            if (accessToken == null) {
                event.copy(
                    success = false
                ).sendResult()
            } else {
                val result = GroupRepository.requestForbiddenAllSpeak(
                    accessToken,
                    event.groupId,
                    event.type
                )
                //回传结果
                event.copy(
                    success = result
                ).sendResult()
            }
        }

        is GroupForbiddenSpeakIntent.GetSpeakWhiteList -> {
            val accessToken = accessToken()
            if (accessToken == null) {
                // With no token the reply holds an empty list, the same shape as a whitelist page
                // that has no members.
                event.copy(
                    whiteList = emptyList()
                ).sendResult()
            } else {
                // Page number and size are passed through unchanged, so paging rules are left to
                // the repository.
                val list = GroupRepository.requestGetSpeakWhiteList(
                    accessToken,
                    event.groupId,
                    event.pageNo,
                    event.pageSize
                )
                //回传结果
                event.copy(
                    whiteList = list
                ).sendResult()
            }
        }
        is GroupForbiddenSpeakIntent.SetSpeakWhiteList -> {
            val accessToken = accessToken()
            if (accessToken == null) {
                event.copy(
                    success = false
                ).sendResult()
            } else {
                val result = GroupRepository.requestSetSpeakWhiteList(
                    accessToken,
                    event.groupId,
                    event.memberIds
                )
                //回传结果
                event.copy(
                    success = result
                ).sendResult()
            }
        }
        is GroupForbiddenSpeakIntent.RemoveSpeakWhiteList -> {
            val accessToken = accessToken()
            if (accessToken == null) {
                event.copy(
                    success = false
                ).sendResult()
            } else {
                // Removal is keyed by the intent's iid, whereas setting the whitelist sends a
                // memberIds collection.
                val result = GroupRepository.requestRemoveSpeakWhiteList(
                    accessToken,
                    event.groupId,
                    event.iid
                )
                //回传结果
                event.copy(
                    success = result
                ).sendResult()
            }
        }
        else -> {}
    }
}
