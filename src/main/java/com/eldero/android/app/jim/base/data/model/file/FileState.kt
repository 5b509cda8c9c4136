/*
 * In JSON, each state appears as the code in its @SerialName ("0", "1", "2"), not as the constant
 * name.
 */
package com.eldero.android.app.jim.base.data.model.file

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 聊天记录中文件的状态，以数字代码传输
 */
@Serializable
enum class FileState {
    @SerialName("0")
    VALID,

    @SerialName("1")
    DELETED,

    @SerialName("2")
    INVALID
}
