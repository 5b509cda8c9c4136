/*
 * Routes clicks on file-list rows by their layout type. On active rows it first hides the soft
 * keyboard. The manage view then opens EditFileDialog for the item, and the item body previews the
 * file outside toggle mode or toggles its check inside it. Any other clicked view toggles the
 * check. On disabled rows it shows the expired or deleted dialog, chosen by the item's fileState.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.ui.file.setting.fragment.EditFileDialog
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput

/**
 * 初始化文件列表点击监听
 */
class FileSettingInitFileListClick(
    private val activity: FileSettingActivity, // 文件列表Activity
    private val adapter: BindingAdapter // 文件列表适配器
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, clickViewId: Int) {
        when (holder.itemViewType) {
            R.layout.item_list_file_setting -> {
                if (hasSoftInput(activity)) {
                    hideSoftInput(activity)
                }
                if (clickViewId == R.id.ll_manage) {
                    activity.apply {
                        // chatType and chatId are read from the activity through apply. chatId
                        // must be non-null here, or the !! throws.
                        EditFileDialog.show(
                            activity,
                            holder.getModel<FileListResponse.FileItem>(),
                            chatType,
                            chatId!!,
                        )
                    }
                } else if (clickViewId == R.id.cl_file_item) {
                    if (!adapter.toggleMode) {
                        activity.previewFile(holder.getModel<FileListResponse.FileItem>())
                    } else {
                        adapter.checkedSwitch(holder.adapterPosition)
                    }
                } else {
                    // Any other clicked view, such as the choose icon, toggles the check even when
                    // toggle mode is off.
                    adapter.checkedSwitch(holder.adapterPosition)
                }
            }
            R.layout.item_list_file_setting_disabled -> {
                when ((holder.getModel<FileListResponse.FileItem>()).data.fileState) {
                    // DIRTY is handled like EXPIRED, matching the "已过期" label shown in the bind
                    // code.
                    FileState.EXPIRED, FileState.DIRTY -> {
                        activity.showExpiredDialog()
                    }
                    FileState.DELETED -> {
                        activity.showDeletedDialog()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }
}
