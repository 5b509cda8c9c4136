/*
 * Click callback that sends the activity's requester a CollapseMsgAddOne intent, built from the
 * record's msgId and content and the activity's group id.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * Sends a collapse "add one" intent for this message; ignored while rows are in toggle mode.
 */
internal class CollapseAddOneClickListener(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord
) : () -> Unit {
    override fun invoke() {
        // In toggle mode the tap is dropped. Outside it, activity.groupId must be set, because the
        // !! throws on null before any intent is sent.
        if (!adapter.toggleMode) {
            // The scope is tied to the activity lifecycle; failures go to the shared error toast.
            activity.requester.transmit(
                activity.netLifeScope().`catch`(CollapseAddOneErrorHandler),
                ChatMsgIntent.CollapseMsgAddOne(
                    chatRecord.msgId,
                    activity.groupId!!,
                    chatRecord.content
                )
            )
        }
    }
}
