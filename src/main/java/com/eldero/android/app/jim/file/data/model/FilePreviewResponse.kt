package com.eldero.android.app.jim.file.data.model

import kotlinx.serialization.Serializable

/**
 * 聊天文件的预览地址（在线预览页，已带查询参数）；服务端没有给出时为空串
 */
@Serializable
data class FilePreviewResponse(
    val previewPath: String = "",
)
