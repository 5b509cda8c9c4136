/*
 * Handles group-member search intents: fetches the current user's access token, queries members by
 * group and keyword, then sends back a copy of the intent carrying the list.
 */
package com.eldero.android.app.jim.im.domain.chat

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

class AtRequester : GNetMVIDispatcher<AtIntent>() {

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

    private val userService by lazy { service(UserSpi::class) }

    private val groupService by lazy { service(GroupSpi::class) }

    override suspend fun onHandle(event: AtIntent) {
        when (event) {
            is AtIntent.GetAllGroupMember -> {
                // No result is sent if the user service or current user is missing.
                val user = userService?.queryCurrentUserInfo() ?: return
                val members = groupService?.getGroupMemberAll(
                    event.groupId,
                    user.accessToken,
                    event.keyword
                )
                // orEmpty turns a missing group service or null reply into an empty list.
                sendResult(event.copy(result = members.orEmpty()))
            }
        }
    }
}
