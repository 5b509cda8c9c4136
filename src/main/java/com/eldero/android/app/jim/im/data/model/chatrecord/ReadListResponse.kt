/*
 * Reads a JSON object whose "ReadPeople" key holds user strings. A missing key yields an empty
 * list.
 */
package com.eldero.android.app.jim.im.data.model.chatrecord

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReadListResponse(
    @SerialName("ReadPeople")
    val readList: List<String> = emptyList(),
)
