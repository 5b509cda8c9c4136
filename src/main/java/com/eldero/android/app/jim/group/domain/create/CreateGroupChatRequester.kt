/*
 * Turns a create-group intent into a repository call and replies with a copy of that intent
 * carrying the outcome. It sends the current user's access token, the group name, the optional
 * avatar and two JSON arrays of selected ids, one for persons and one for organizations. A missing
 * service, a missing user or an empty group id yields success false.
 */
package com.eldero.android.app.jim.group.domain.create

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.jim.group.data.repo.toGroup
import com.eldero.android.app.router.impl.service.service
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class CreateGroupChatRequester : GNetMVIDispatcher<CreateGroupChatIntent>() {

    /**
     * May be null, and then every request reports failure.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    override suspend fun onHandle(event: CreateGroupChatIntent) {
        // Other intent subtypes are ignored without a reply.
        if (event !is CreateGroupChatIntent.CreateGroupChat) return
        val service = userService ?: return sendResult(event.copy(success = false))
        val user = service.queryCurrentUserInfo() ?: return sendResult(event.copy(success = false))
        // Ids of selected persons and organizations are sent as JSON arrays
        val selectedMan = AppConfig.jsonDecoder.encodeToString(
            ListSerializer(String.serializer()),
            event.selectedItems.filter { it.type == SelectedType.PERSON }.map { it.id }
        )
        // Items of any other SelectedType go into neither list.
        val selectedOrg = AppConfig.jsonDecoder.encodeToString(
            ListSerializer(String.serializer()),
            event.selectedItems.filter { it.type == SelectedType.ORGANIZATION }.map { it.id }
        )
        // A converted Group whose groupId is empty becomes null here, so it is reported as
        // failure.
        val result = GroupRepository.requestCreateGroup(
            user.accessToken,
            event.groupName,
            selectedMan,
            selectedOrg,
            event.avatarFile
        ).toGroup().takeIf { it.groupId.isNotEmpty() }
        if (result == null) {
            sendResult(event.copy(success = false))
        } else {
            sendResult(event.copy(success = true, result = result))
        }
    }

    /**
     * None of these lifecycle callbacks keeps or releases any state.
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
