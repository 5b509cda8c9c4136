/*
 * Maps each item to itself when building the forward selection.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.chat.data.bean.response.FolderItem

private object ForwardItemIdentity : (FolderItem) -> FolderItem {
    override fun invoke(item: FolderItem): FolderItem = item
}
