/*
 * Reacts to a list change by redrawing every row, then letting the activity update its editable
 * state from the adapter. The position, isSelect and useCache arguments are ignored.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 初始化文件列表改变监听
 */
class FileSettingInitFileListChanged(
    private val adapter: BindingAdapter, // 文件列表适配器
    private val activity: FileSettingActivity // 文件列表Activity
) : (Int, Boolean, Boolean) -> Unit {
    // position 选中的消息位置
    // isSelect 是否选中
    override fun invoke(position: Int, isSelect: Boolean, useCache: Boolean) {
        adapter.notifyDataSetChanged()
        activity.changeListEditable(adapter)
    }
}
