/*
 * Click callback that encodes the whole ChatRecord to a JSON string with AppConfig.jsonDecoder and
 * opens CollapseMsgDetailFragment with it through the activity's support fragment manager.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.ui.chat.fragment.CollapseMsgDetailFragment
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * Shows the collapsed-message detail sheet; does nothing while rows are in toggle mode.
 */
internal class CollapseDetailClickListener(
    private val adapter: BindingAdapter,
    private val chatRecord: ChatRecord,
    private val activity: ChatMsgActivity,
) : () -> Unit {
    override fun invoke() {
        // In toggle mode the tap is dropped; otherwise a new fragment is created on every tap and
        // shown under the tag CollapseMsgDetailFragment.
        if (!adapter.toggleMode) {
            // The record is serialized to a JSON string so the fragment receives it as a plain
            // argument.
            CollapseMsgDetailFragment.newInstance(AppConfig.jsonDecoder.encodeToString(ChatRecord.serializer(), chatRecord))
                .show(activity.supportFragmentManager, "CollapseMsgDetailFragment")
        }
    }
}
