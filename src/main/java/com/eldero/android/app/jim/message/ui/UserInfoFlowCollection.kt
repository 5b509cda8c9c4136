/*
 * Collects the user info StateFlow with a collector bound to the fragment. It suspends until its
 * coroutine is cancelled, since a StateFlow never completes.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser

import kotlinx.coroutines.flow.StateFlow

internal suspend fun collectUserInfo(
    userInfoFlow: StateFlow<CurrentUser?>,
    fragment: MessageFragment
) {
    userInfoFlow.collect(UserInfoFlowCollector(fragment))
}
