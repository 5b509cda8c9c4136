/*
 * Predicate that keeps a file item only if it is both selected and in NORMAL file state.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem

/*** 选择的文件xFile对象 ***/
object DeleteFilesSelectedNormalFilter:Function1<FileItem,Boolean>{
    override fun invoke(it: FileItem): Boolean {
        return it.selected&&it.data.fileState==FileState.NORMAL
    }
}
