package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import qi.v0_2

suspend fun collectUserInfo(fragment: WXWorkbenchFragment, userInfoFlow: v0_2<CurrentUser>) {
    // Suspends until the flow completes, updating the fragment for each user.
    userInfoFlow.collect(UserInfoCollector(fragment))
}
