package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import kotlinx.coroutines.flow.StateFlow

// Collecting never completes normally; it runs until the coroutine is cancelled.
suspend fun ContactFragment.collectUserInfo(userInfoFlow:StateFlow<CurrentUser?>){
    // Each emitted CurrentUser is handed to a UserInfoCollector bound to this fragment.
    userInfoFlow.collect(UserInfoCollector(this))
}
