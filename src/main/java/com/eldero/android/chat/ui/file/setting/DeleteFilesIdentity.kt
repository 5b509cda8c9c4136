/*
 * Identity mapping over file items: invoke hands back the same FileItem it receives.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem

object DeleteFilesIdentity:Function1<FileItem,FileItem>{
    override fun invoke(it: FileItem): FileItem {
        return it
    }
}
