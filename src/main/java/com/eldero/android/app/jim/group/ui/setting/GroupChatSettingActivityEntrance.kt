package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.group.ui.member.GroupMemberActivity

internal suspend fun openGroupMembers(activity: GroupChatSettingActivity) {
    // Returns silently when there is no user service or no user id, but throws if groupId is null.
    val service = activity.userService ?: return
    // Only a logged-in user with an id may open the member list
    service.queryCurrentUserInfo()?.userId ?: return
    GroupMemberActivity.start(activity, activity.groupId ?: error("groupId is null"))
}
