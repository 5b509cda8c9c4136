/*
 * Chooses the row layout for a file item from its file state alone; the Int argument is never
 * read.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem

/***
获取文件item类型
 ***/
object FileItemLayoutFunction:Function2<FileItem,Int,Int>{
    override fun invoke(fileItem: FileItem, int:Int): Int {
        // Only NORMAL gets the selectable layout; every other state falls to the else branch and
        // gets the disabled one.
        return when(fileItem.data.fileState){

            FileState.NORMAL -> R.layout.item_list_file_setting//正常状态
            else -> R.layout.item_list_file_setting_disabled//其他状态，不能选择
        }
    }
}
