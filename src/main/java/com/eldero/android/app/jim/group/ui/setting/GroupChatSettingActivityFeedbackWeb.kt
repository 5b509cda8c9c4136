/*
 * Opens the feedback submit page in the Weex page activity through ARouter, but only when the
 * current user has a site id and an offline base URL is available.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.alibaba.android.arouter.launcher.ARouter


/**
 * 打开意见反馈 web
 */
internal suspend fun GroupChatSettingActivity.openFeedbackWeb() {
    val siteId = userService?.queryCurrentUserInfo()?.siteId
    // A missing user service, missing user info or empty site id ends the call without navigating.
    if (siteId.isNullOrEmpty()) {
        return
    }

    val url = viewStates.weexService?.weexOfflineUrl ?: return

    ARouter.getInstance().build("/weex/WXPageActivity").apply {
        // The script path is appended with no separator, so the base URL must already end with
        // one.
        withString("url", "${url}businessModule/feedBack/submit.js")
    }.navigation()
}
