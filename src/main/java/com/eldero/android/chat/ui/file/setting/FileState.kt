/*
 * Maps file status codes, sent as strings, to enum values for kotlinx.serialization; an empty code
 * decodes to DIRTY.
 */
package com.eldero.android.chat.ui.file.setting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FileState(val value: String) {
    @SerialName("0")
    NORMAL("0"),
    @SerialName("1")
    DELETED("1"),
    @SerialName("2")
    EXPIRED("2"),
    @SerialName("")
    DIRTY("")
}
