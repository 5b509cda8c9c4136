package com.eldero.android.app.jim.base.data.model.event

import androidx.annotation.Keep

/**
 * 更新文件列表
 */
@Keep
data class UpdateFileListEvent(
    val update: Boolean = true
)
