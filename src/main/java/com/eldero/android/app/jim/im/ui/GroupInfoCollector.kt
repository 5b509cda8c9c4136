/*
 * Applies each non-null group emitted by a flow to the chat screen. It refreshes both toolbars,
 * stores the group in the view state and sets screenshot permission from allowScreenshot.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.platform.logdog.LogDog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 群数据收集器，收集到数据后更新顶部和底部的工具栏,并保存群数据
 */
class GroupInfoCollector(private val activity: ChatMsgActivity) : FlowCollector<Group?> {
    override suspend fun emit(value: Group?) {
        // Null emissions are skipped, so the previous group state stays.
        if (value != null) {
            activity.apply {
                updateTopToolbar(value)
                updateBottomToolbar(value)
                viewStates.groupInfo = value
                //群窗口初始化设置是否允许截屏
                setScreenShotPermission(value.allowScreenshot)
                LogDog.d(value,"onScreenSecurityChanged")
            }
        }
    }
}
