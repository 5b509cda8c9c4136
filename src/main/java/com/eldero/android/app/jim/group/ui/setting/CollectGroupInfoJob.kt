/*
 * Feeds each Group from the StateFlow to a GroupInfoCollector; StateFlow collection never
 * completes, so this suspends until cancelled.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.base.data.model.db.user.Group

import kotlinx.coroutines.flow.StateFlow

internal suspend fun GroupChatSettingActivity.collectGroupInfo(groupInfoFlow: StateFlow<Group>) =
    groupInfoFlow.collect(GroupInfoCollector(this))
