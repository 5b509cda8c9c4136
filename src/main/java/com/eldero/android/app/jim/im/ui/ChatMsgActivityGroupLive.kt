/*
 * Handles a tap on a group live item by asking the live service to enter the room; only on success
 * does it fetch the room URL and route to /chat/InternalMatterActivity with it as "url".
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.platform.tiptools.toast.toast

/**
 * 功能：群直播点击事件处理
 */
suspend fun ChatMsgActivity.onGroupLiveClick(liveInfo: LiveInfo) {
    // Only an explicit true passes, so a null liveService counts as failure and shows the toast.
    if (viewStates.liveService?.enterLiveRoom(liveInfo.liveId) != true) {
        "网络带宽不足，请稍后再试！".toast()
        return
    } else {
        viewStates.liveService?.getLiveRoomUrl(liveInfo.liveId)
            ?.takeIf { it.isNotEmpty() }?.let {
                ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", it).navigation()
            }
    }
}
