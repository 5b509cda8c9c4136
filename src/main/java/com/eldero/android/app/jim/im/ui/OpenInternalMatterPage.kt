/*
 * Fetches the live room URL for the id and opens the internal matter page with it; a missing
 * service or null URL opens nothing.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter


/**
 * 打开事项页面
 */
private suspend fun openInternalMatterPage(activity: ChatMsgActivity, liveId: String) {
    activity.viewStates.liveService?.getLiveRoomUrl(liveId, true)?.let {
        ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", it).navigation()
    }
}
