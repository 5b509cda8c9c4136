/*
 * Handles each user info emission and skips null values. Otherwise it stores the user in the view
 * states, launches the avatar load through scopeLife and refreshes the state description.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.platform.network.utils.scopeLife

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到用户信息后更新状态并加载头像。
 */
internal class UserInfoFlowCollector(private val fragment: MessageFragment) : FlowCollector<CurrentUser?> {
    override suspend fun emit(value: CurrentUser?) {
        if (value != null) {
            fragment.viewStates.setUserInfo(value)
            // The binding is read before the launch, so the block uses the binding current at
            // emission time.
            val binding = fragment.binding
            fragment.scopeLife {
                loadTopAvatar(binding, fragment, value)
            }
            fragment.updateStateDescription()
        }
    }
}
