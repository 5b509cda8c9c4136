/*
 * Keeps an item only when it is both selected and a file, so selected folders are left out.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.chat.data.bean.response.FolderItem

/**
 * 选择模式下 选择的文件项过滤条件
 */
private object CheckModeSelectedFileFilter : (FolderItem) -> Boolean {
    override fun invoke(item: FolderItem): Boolean = item.selected && item.file
}
