/*
 * Predicate that keeps a file item only when it is selected and in NORMAL file state.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem

/*** 选择的文件xFile对象 ***/
object ForwardFilesSelectedNormalFilter:Function1<FileItem,Boolean>{
    override fun invoke(it: FileItem): Boolean {
        return it.selected&&it.data.fileState==FileState.NORMAL
    }
}
