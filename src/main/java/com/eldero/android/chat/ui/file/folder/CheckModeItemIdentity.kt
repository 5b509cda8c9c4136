/*
 * Maps a folder item to itself, so selection mode keeps the chosen item unchanged.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.chat.data.bean.response.FolderItem

/**
 * 选择模式下 返回选择项本身
 */
private object CheckModeItemIdentity : (FolderItem) -> FolderItem {
    override fun invoke(item: FolderItem): FolderItem = item
}
