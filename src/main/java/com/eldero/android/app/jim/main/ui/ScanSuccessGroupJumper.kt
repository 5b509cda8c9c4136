/*
 * Opens a group chat after a scan by fetching group info for the result's second value and passing
 * its name and id to the IM service; a missing group service, group or IM service ends it
 * silently.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.im.ChatType

internal class ScanSuccessGroupJumper(private val activity: MainActivity, private val result: Pair<Boolean, String>) {
    suspend fun jump() {
        activity.viewStates.groupService?.run {
            val groupInfo: Group? = getGroupInfo(result.second)
            groupInfo ?: return
            activity.viewStates.iMService?.jumpToChatActivity(
                groupInfo.groupName,
                activity,
                ChatType.GROUP,
                null,
                groupInfo.groupId
            )
        }
    }
}
