/*
 * Maps a JSON object whose data key holds a nested object with a url, and either may be null.
 */
package com.eldero.android.chat.data.bean.response.worknotice

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetWorkNoticeResponse(
    @SerialName("data")
    val data: Data?
) {

    /**
     * Since url has no default, its key must be present in the input, though null is accepted.
     */
    @Serializable    @Keep
    data class Data(
        @SerialName("url")
        val url: String?
    )

}
