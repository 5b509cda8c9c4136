/*
 * Forwarding keeps only items that are selected and are files, never folders.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.chat.data.bean.response.FolderItem

private object ForwardSelectedFileFilter : (FolderItem) -> Boolean {
    override fun invoke(item: FolderItem): Boolean = item.selected && item.file
}
