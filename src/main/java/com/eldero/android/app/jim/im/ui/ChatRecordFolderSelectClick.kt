/*
 * Handles a tap on a folder item. Outside toggle mode it opens folder selection through the
 * activity's chat service, passing the chat type, message id, folder path and sender name; in
 * toggle mode it toggles the item's checked state.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.utils.getFolderName
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class ChatRecordFolderSelectClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!adapter.toggleMode) {
            // chatType is asserted non-null, so a null value throws here. The folder name gets a
            // trailing "/" appended, and the sender falls back to the record's name when extras or
            // sendName is null.
            activity.chatService?.startFolderSelectActivity(
                activity,
                FileSettingChatType.Companion.valueOf(activity.chatType!!.code),
                chatRecord.msgId,
                chatRecord.content.getFolderName() + "/",
                chatRecord.extras?.sendName ?: chatRecord.name
            )
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
