package com.eldero.android.app.jim.im.ui

import android.gov.nist.core.c_2

/**
 * 打开事项页面
 */
private suspend fun openInternalMatterPage(activity: ChatMsgActivity, liveId: String) {
    // Nothing opens when there is no live service or no URL comes back.
    activity.viewStates.liveService?.getLiveRoomUrl(liveId, true)?.let {
        c_2.q("/chat/InternalMatterActivity", "url", it)
    }
}
