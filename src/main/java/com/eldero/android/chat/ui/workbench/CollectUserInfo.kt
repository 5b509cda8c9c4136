/*
 * Feeds every user value into a UserInfoCollector for the fragment; StateFlow collection never
 * completes, so this suspends until cancelled.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import kotlinx.coroutines.flow.StateFlow

suspend fun collectUserInfo(fragment: WXWorkbenchFragment, userInfoFlow: StateFlow<CurrentUser?>) {
    userInfoFlow.collect(UserInfoCollector(fragment))
}
