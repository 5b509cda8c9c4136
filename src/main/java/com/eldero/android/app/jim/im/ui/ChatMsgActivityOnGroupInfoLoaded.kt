/*
 * Suspends while collecting the group StateFlow, passing every value, null included, to a
 * GroupInfoCollector bound to this activity, until the coroutine is cancelled.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.Group
import kotlinx.coroutines.flow.StateFlow

/**
 * 功能：收集ChatMsgActivity的onGroupInfoLoaded中的群数据
 * @param groupInfoFlow StateFlow<Group> 初始化后群聊数据
 */
suspend fun ChatMsgActivity.collectGroupInfo(
    groupInfoFlow: StateFlow<Group?>
) {
    groupInfoFlow.collect(GroupInfoCollector(this))
}
