/*
 * Identity mapping for file items: invoke returns the same FileItem it gets.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem

object InitCheckModeIdentity:Function1<FileItem,FileItem>{
    override fun invoke(it: FileItem): FileItem {
        return it
    }
}
