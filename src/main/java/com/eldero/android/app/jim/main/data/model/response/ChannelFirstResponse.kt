/*
 * Decodes a JSON payload whose "opengjr" key fills grayMode; if flag or channels are absent, they
 * default to an empty string or an empty list.
 */
package com.eldero.android.app.jim.main.data.model.response

import com.eldero.android.app.jim.main.data.model.db.Channel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelFirstResponse(
    @SerialName("opengjr")
    val grayMode: Int,
    val flag: String = "",
    val channels: List<Channel> = emptyList()
)
