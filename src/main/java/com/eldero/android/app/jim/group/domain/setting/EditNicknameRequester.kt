/*
 * Handles nickname save intents by reading the current user's access token, asking the group
 * repository to save the nickname, and posting the same intent back with its success flag filled
 * in. If there is no token, it reports failure and sends no request. The lifecycle callbacks are
 * empty, so all the work happens in onHandle.
 */
package com.eldero.android.app.jim.group.domain.setting

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.router.impl.service.service

class EditNicknameRequester : GNetMVIDispatcher<EditNicknameIntent>() {

    private val userService by lazy {
        service(UserSpi::class)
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

    override suspend fun onHandle(event: EditNicknameIntent) {
        when(event) {

            is EditNicknameIntent.SaveNickname -> {
                // This is null when the user service, the user info or the token is missing, and
                // takeIf also turns an empty token into null.
                val token = userService?.queryCurrentUserInfo()?.accessToken.takeIf {
                    !it.isNullOrEmpty()
                }
                if(token.isNullOrEmpty()) {
                    // The copy keeps the groupId and nickname, so whoever receives the result can
                    // tell which save failed.
                    sendResult(event.copy(success = false))
                    return
                }
                val success = GroupRepository.requestSaveGroupNickName(
                    sign = token,
                    groupId = event.groupId,
                    nickname = event.groupNickname,
                )
                // The result is a copy of the incoming intent, so listeners get the original
                // groupId and nickname along with the outcome.
                sendResult(event.copy(success = success))
            }
        }
    }
}
