package com.eldero.android.app.jim.im.ui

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
