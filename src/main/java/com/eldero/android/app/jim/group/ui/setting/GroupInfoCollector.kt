/*
 * Forwards Group values from a flow into the activity's view states, skipping any null emission.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.base.data.model.db.user.Group

import kotlinx.coroutines.flow.FlowCollector

/**
 * 群组信息非空时更新视图状态
 */
internal class GroupInfoCollector(private val activity: GroupChatSettingActivity) : FlowCollector<Group?> {
    override suspend fun emit(value: Group?) {
        // A null Group leaves the current view state as it was.
        value?.let { activity.viewStates.updateGroupInfo(it) }
    }
}
