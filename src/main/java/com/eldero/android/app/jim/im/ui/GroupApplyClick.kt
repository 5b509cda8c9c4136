/*
 * Opens the group apply screen through viewStates.groupService, or does nothing when that service
 * is null.
 */
package com.eldero.android.app.jim.im.ui

class GroupApplyClick(
    private val activity: ChatMsgActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewStates.groupService?.startGroupApplyActivity(activity)
    }
}
