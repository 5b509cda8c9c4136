/*
 * Models the two join-group requests as a closed set: loading a group's details by id, and joining
 * a group with a code.
 */
package com.eldero.android.app.jim.group.domain.qrcode

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import kotlinx.coroutines.flow.StateFlow

sealed class JoinGroupIntent {
    data class LoadGroupInfo(val groupId: String, val userInfo: CurrentUser? = null, val groupInfo: StateFlow<Group?>? = null): JoinGroupIntent()
    /**
     * success and needPermission default to false unless the sender sets them.
     */
    data class JoinGroup(val code: String, val groupId: String, val success: Boolean = false, val needPermission: Boolean = false): JoinGroupIntent()
}
