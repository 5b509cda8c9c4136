/*
 * Handles clicks on folder rows and hides the soft keyboard first. The manage button opens the
 * edit dialog for group or private chats. A row tap toggles the check in toggle mode; otherwise it
 * previews a file or opens the subfolder in a new FolderSettingActivity. Any other clicked id
 * toggles the check.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.chat.ui.file.setting.fragment.EditFolderDialog
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput

internal class ItemClickHandler(
    private val activity: FolderSettingActivity,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        if (activity.hasSoftInput()) {
            activity.hideSoftInput()
        }
        // The second argument is matched against view ids, so it holds the clicked child's id, not
        // a list position.
        when (position) {

            R.id.ll_manage -> {
                val item = holder.getModel<FolderItem>()
                val type =
                    FileSettingChatType.Companion.valueOf(activity.chatType)
                // Only group and private chat types open the dialog; any other type returns
                // without doing anything.
                val chatType = when (type) {
                    FileSettingChatType.GROUP_CHAT -> FileSettingChatType.GROUP_CHAT
                    FileSettingChatType.PRIVATE_CHAT -> FileSettingChatType.PRIVATE_CHAT
                    else -> return
                }
                EditFolderDialog.show(
                    activity,
                    item,
                    chatType,
                    activity.publisher
                )
            }
            R.id.cl_file_item -> {
                if (adapter.toggleMode) {
                    adapter.checkedSwitch(holder.adapterPosition)
                } else {
                    val item = holder.getModel<FolderItem>()
                    if (item.file) {
                        activity.previewFile(holder.getModel<FolderItem>())
                    } else {
                        val type =
                            FileSettingChatType.Companion.valueOf(activity.chatType)
                        val id = activity.msgId
                        // The child path appends the folder name and a slash to the current path,
                        // e.g. "a/" plus "b" gives "a/b/".
                        val filePath =
                            "${activity.folderPath}${item.name}/"
                        val userId = activity.publisher
                        FolderSettingActivity.start(
                            activity,
                            type,
                            id,
                            filePath,
                            userId
                        )
                    }
                }
            }
            else -> {
                adapter.checkedSwitch(holder.adapterPosition)
            }
        }

    }
}
