/*
 * Loads a group's details and joins a group, each driven by a JoinGroupIntent and answered by
 * sending back a copy of that intent through sendResult. LoadGroupInfo fetches the group with the
 * current user's access token and caches it locally. It then replies with a StateFlow read from
 * that local store. JoinGroup fetches the group again and sends one of two join requests. The
 * lifecycle callbacks do nothing.
 */
package com.eldero.android.app.jim.group.domain.qrcode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.ApplyRepository
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.jim.group.data.repo.toGroup
import com.eldero.android.app.router.impl.service.service
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class JoinGroupRequester : GNetMVIDispatcher<JoinGroupIntent>() {
    private val userService by lazy { service(UserSpi::class) }
    private val configService by lazy { service(ConfigSpi::class) }

    /**
     * Runs at construction, so the lazy config service is resolved right away; it falls back to
     * 5000 ms when the service or its value is null.
     */
    private val defaultTimeout = configService?.stateFlowTimeout ?: 5_000L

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

    override suspend fun onHandle(event: JoinGroupIntent) {
        when (event) {
            is JoinGroupIntent.LoadGroupInfo -> {
                val user = userService?.queryCurrentUserInfo()
                if (user == null) {
                    // Both fields null means no user; a user with a null group (below) means the
                    // group lookup failed, so callers can tell the two cases apart.
                    sendResult(event.copy(userInfo = null, groupInfo = null))
                    return
                }
                // A group that comes back with an empty groupId counts as not found.
                val group = GroupRepository.requestGroupDetail(user.accessToken, event.groupId)
                    .toGroup().takeIf { it.groupId.isNotEmpty() }
                if (group == null) {
                    sendResult(event.copy(userInfo = user, groupInfo = null))
                    return
                }
                val newGroup = group
                GroupRepository.saveGroupInfo(newGroup)
                GroupRepository.saveGroupNameAndIcon(
                    GroupNameAndIcon(
                        event.groupId, newGroup.groupName, newGroup.avatar, newGroup.memberNum, newGroup.groupState
                    )
                )
                // Saving first means this local flow reflects the fresh detail; it starts as null
                // and keeps its upstream for defaultTimeout ms after the last subscriber leaves.
                val groupFlow = GroupRepository.getGroupInfoFlow(newGroup.groupId).stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(defaultTimeout),
                    null
                )
                sendResult(event.copy(userInfo = user, groupInfo = groupFlow))
            }

            is JoinGroupIntent.JoinGroup -> {
                val user = userService?.queryCurrentUserInfo() ?: throw IllegalStateException("通过二维码入群失败")
                val group = GroupRepository.requestGroupDetail(user.accessToken, event.groupId)
                    .toGroup().takeIf { it.groupId.isNotEmpty() }
                // Only joinPermission == 1 uses the submit request with groupId; any other value,
                // or a failed lookup, joins with the code alone.
                val joined = if (group == null || group.joinPermission != 1) {
                    ApplyRepository.requestJoinGroup(user.accessToken, event.code)
                } else {
                    ApplyRepository.requestJoinGroupWithSubmit(user.accessToken, event.groupId, event.code)
                }
                if (!joined) throw IllegalStateException("通过二维码入群失败")
                // needPermission is false whenever the group lookup failed.
                sendResult(event.copy(success = true, needPermission = group?.joinPermission == 1))
            }
        }
    }
}
