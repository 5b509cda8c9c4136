/*
 * Handles a check change in the file list by recording it in the activity's view states. It then
 * enables the forward and delete buttons only while the adapter has at least one checked item, and
 * dims them to half alpha otherwise.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 初始化文件列表选中监听
 */
class FileSettingInitFileListCheck(
    private val activity: FileSettingActivity, // 文件列表Activity
    private val adapter: BindingAdapter // 文件列表适配器
) : (Int, Boolean, Boolean) -> Unit {
    // position 选中的消息位置
    // isSelect 是否选中
    override fun invoke(position: Int, isSelect: Boolean, useCache: Boolean) {
        // checkFile runs before checkedCount is read, so the button state follows the count after
        // this change.
        activity.viewStates.checkFile(position, isSelect)
        // The first two branches do the same thing, so any checkedCount of 0 disables both buttons
        // whatever isSelect is.
        if (adapter.checkedCount == 0 && !isSelect) { // 没有选中为0的并且是取消选中则执行以下操作
            activity.binding.llFileSettingForward.apply { // 转发按钮的操作
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }

            activity.binding.llFileSettingDelete.apply { // 删除按钮的操作
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }
        } else if (adapter.checkedCount == 0) { // 选中数量为0
            activity.binding.llFileSettingForward.apply { // 转发按钮的操作
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }

            activity.binding.llFileSettingDelete.apply { // 删除按钮的操作
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }
        } else {
            // With one or more items checked, both buttons are restored to full alpha and become
            // clickable.
            activity.binding.llFileSettingForward.apply { // 转发按钮的操作
                alpha = 1f
                isClickable = true
                isEnabled = true
            }

            activity.binding.llFileSettingDelete.apply { // 删除按钮的操作
                alpha = 1f
                isClickable = true
                isEnabled = true
            }
        }
    }

}
