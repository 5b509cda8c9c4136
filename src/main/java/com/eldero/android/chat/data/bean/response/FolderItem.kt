package com.eldero.android.chat.data.bean.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One entry of a forwarded folder (previewFolder): a file (file = true) or a sub-folder. id tells
 * entries apart, name is
 * the entry's own name, fullName the file name with its extension, absolutePath the address the
 * file is fetched from, size in bytes, lastModify a time in milliseconds.
 */
@Keep
@Serializable
data class FolderItem(
    val id: String = "",
    val name: String? = null,
    val fullName: String? = null,
    val absolutePath: String? = null,
    val size: Long = 0,
    val lastModify: Long = 0,
    val file: Boolean = true,
    // 列表中当前文件选中状态标识 与后台无关
    var selected: Boolean = false
)
