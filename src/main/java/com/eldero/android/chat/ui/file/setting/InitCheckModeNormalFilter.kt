/*
 * Predicate that accepts a file item when its file state is NORMAL, whether or not it is selected.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem

/*** 可选的文件xFile对象 ***/
object InitCheckModeNormalFilter:Function1<FileItem,Boolean>{
    override fun invoke(it: FileItem): Boolean {
        return it.data.fileState==FileState.NORMAL
    }
}
