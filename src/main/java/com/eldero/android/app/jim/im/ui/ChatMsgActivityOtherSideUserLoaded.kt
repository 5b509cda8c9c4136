/*
 * Collects the other-side user StateFlow until cancelled, ignoring null values; each user
 * refreshes the top toolbar and is then stored in viewStates.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.User
import kotlinx.coroutines.flow.StateFlow

/**
 * 功能：收集ChatMsgActivity的onOtherSideUserLoaded中的用户数据
 * @param otherSideUserFlow StateFlow<User?> 初始化的用户数据
 */
suspend fun ChatMsgActivity.collectOtherSideUser(otherSideUserFlow: StateFlow<User?>) {
    otherSideUserFlow.collect {
        it?.apply {
            updateTopToolbar(this)
            viewStates.otherSideUserInfo = this
        }
    }
}
