/*
 * Outside toggle mode, a tap on a file message opens the folder selection screen through
 * activity.chatService. In toggle mode it flips the row's check.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.utils.getFolderName
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

//初始化聊天消息文件事件
class FolderSelectClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!adapter.toggleMode) {
            // If chatService is null, nothing happens. The `!!` throws when chatType is null, and
            // valueOf throws when its code names no FileSettingChatType. The folder name gets a
            // trailing "/". The sender falls back from extras.sendName to the record's name.
            activity.chatService?.startFolderSelectActivity(
                activity,
                FileSettingChatType.valueOf(activity.chatType!!.code),
                chatRecord.msgId,
                "${chatRecord.content.getFolderName()}/",
                chatRecord.extras?.sendName ?: chatRecord.name
            )
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
