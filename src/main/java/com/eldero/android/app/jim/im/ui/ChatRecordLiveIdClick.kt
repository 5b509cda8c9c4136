package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.live.LiveInfo

import android.view.View
import com.eldero.android.platform.network.utils.scopeLife

/**
 * Click handler for a live-room id; the id is passed through unchanged to openLiveId.
 */
class ChatRecordLiveIdClick(
    private val activity: ChatMsgActivity,
) : (View, String) -> Unit {
    override fun invoke(v: View, liveId: String) {
        // Runs inside scopeLife so the suspended open is tied to the activity's lifecycle.
        activity.scopeLife {
            openLiveId(activity, liveId)
        }
    }
}

/**
 * Enters the live room [liveId] of a live notice, as a tap on the group's live banner does.
 */
internal suspend fun openLiveId(activity: ChatMsgActivity, liveId: String) {
    activity.onGroupLiveClick(LiveInfo(liveId = liveId))
}
