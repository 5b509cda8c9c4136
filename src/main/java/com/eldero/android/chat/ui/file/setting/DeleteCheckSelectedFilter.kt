/*
 * Predicate that accepts a file item only when it is selected and its file state is NORMAL.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem

/*** 选择的文件xFile对象 ***/
object DeleteCheckSelectedFilter:Function1<FileItem,Boolean>{
    override fun invoke(it: FileItem): Boolean {
        return it.selected&&it.data.fileState==FileState.NORMAL
    }
}
