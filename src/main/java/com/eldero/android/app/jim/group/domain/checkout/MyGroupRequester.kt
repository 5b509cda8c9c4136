/*
 * Handles each MyGroupIntent by looking up the current user, fetching one page of that user's
 * created or joined groups from GroupRepository, and sending back a copy of the same intent with
 * the groups filled in. The lifecycle callbacks are empty, so all work happens in onHandle. With
 * no user service or no current user, the reply still goes out with an empty list.
 */
package com.eldero.android.app.jim.group.domain.checkout

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.router.impl.service.service

class MyGroupRequester : GNetMVIDispatcher<MyGroupIntent>() {

    /**
     * Resolved on first access and then cached by lazy; it may be null, which onHandle treats like
     * a missing user.
     */
    private val userService: UserSpi? by lazy {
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

    override suspend fun onHandle(event: MyGroupIntent) {
        when (event) {
            is MyGroupIntent.RequestCreateGroup -> {
                val user = userService?.queryCurrentUserInfo()
                if (user != null) {
                    // The user's access token is passed to the repository, and pageNo and pageSize
                    // come straight from the intent.
                    val result = GroupRepository.requestCreatedGroups(
                        user.accessToken, event.pageNo, event.pageSize
                    )
                    // copy keeps pageNo and pageSize, so the receiver can tell which page these
                    // groups belong to.
                    sendResult(
                        event.copy(
                            groups = result.group
                        )
                    )
                } else {
                    sendResult(
                        event.copy(
                            groups = listOf()
                        )
                    )
                }

            }
            is MyGroupIntent.RequestJoinedGroup -> {
                // Follows the created-groups branch, but asks the repository for joined groups.
                val user = userService?.queryCurrentUserInfo()
                if (user != null) {
                    val result = GroupRepository.requestJoinedGroups(
                        user.accessToken, event.pageNo, event.pageSize
                    )
                    sendResult(
                        event.copy(
                            groups = result.group
                        )
                    )
                } else {
                    sendResult(
                        event.copy(
                            groups = listOf()
                        )
                    )
                }
            }
        }
    }
}
