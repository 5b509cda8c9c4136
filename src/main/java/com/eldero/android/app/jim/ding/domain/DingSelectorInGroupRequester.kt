/*
 * Handles DingSelectorInGroupIntent events by looking up the current user, fetching that group's
 * members with the user's access token and keyword, and sending the filled-in intent back through
 * sendResult. Both services are looked up lazily, and the lifecycle callbacks do nothing, so all
 * work happens in onHandle.
 */
package com.eldero.android.app.jim.ding.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

internal class DingSelectorInGroupRequester : GNetMVIDispatcher<DingSelectorInGroupIntent>() {

    /**
     * Resolved on first access and may be null; onHandle then sends no result at all.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    /**
     * The lifecycle callbacks are empty, so attaching this dispatcher to a lifecycle triggers no
     * loading.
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

    override suspend fun onHandle(event: DingSelectorInGroupIntent) {
        when (event) {
            is DingSelectorInGroupIntent.GetAllGroupMember -> {
                // Without a current user the handler returns silently, so the caller gets no
                // reply.
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                // The reply reuses the incoming intent with only result replaced, so groupId and
                // keyword travel back unchanged; a missing group service yields an empty member
                // list.
                val newState = event.copy(
                    result = groupService?.getGroupMemberAll(
                        event.groupId,
                        userInfo.accessToken,
                        event.keyword
                    ) ?: emptyList()
                )
                sendResult(newState)
            }
        }
    }
}
