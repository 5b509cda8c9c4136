/*
 * Decodes a paged file-list reply with kotlinx.serialization. The top level holds the paging
 * counts, optional search and sort values, OutParams, and a nullable list of FileItem. Each
 * FileItem wraps one Data payload. Defaults let absent fields decode, but FileItem.data has none,
 * so it must be present.
 */
package com.eldero.android.chat.data.bean.response

import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.chat.ui.file.setting.FileState
import kotlinx.serialization.Serializable

/**
 * 我的文件列表Response
 */
@Serializable
data class FileListResponse(
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val searchText: String? = null,
    val sortField: String? = null,
    val sortOrder: String? = null,
    val outParams: OutParams? = null,
    val list: List<FileItem>? = null
) {
    /**
     * expireTime falls back to -1 when the reply omits it.
     */
    @Serializable
    data class OutParams(
        val expireTime: Int = -1
    )

    /**
     * selected is a mutable var so the list can toggle it in place. The data field is still
     * serialized with the rest.
     */
    @Serializable
    data class FileItem(
        val docId: Int = 0,
        val data: Data,
        val pkValue: String = "",
        val groupCount: Int = 0,
        val groupValue: String? = null,
        val score: String? = null,
        val groupData: List<String>? = emptyList(),
        val similarRate: Int = 0,
        val tableName: String? = null,
        // 列表中当前文件选中状态标识 与后台无关
        var selected: Boolean = false
    ){
        /**
         * msgType is read through MsgTypeSerializer and defaults to FILE. expireDayNum defaults to
         * -1.
         */
        @Serializable
        data class Data(
            @Serializable(with = MsgTypeSerializer::class)
            val msgType: MsgType = MsgType.FILE,
            val fileState: FileState = FileState.NORMAL,
            val expireDayNum: Int = -1,
            val createTime: String? = null,
            val extra: String? = null,
            val fromId: String? = null,
            val messageContent: String = ""
        )
    }
}
