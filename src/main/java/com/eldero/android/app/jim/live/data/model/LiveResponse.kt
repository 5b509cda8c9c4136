/*
 * Serializable model wrapping an optional LiveInfo list and integer num.
 */
package com.eldero.android.app.jim.live.data.model

import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import kotlinx.serialization.Serializable

@Serializable
data class LiveResponse(
    val data: Data? = null
) {

    /**
     * Missing fields decode as null or zero.
     */
    @Serializable
    data class Data(
        val liveInfo: List<LiveInfo>? = null,
        val num: Int = 0
    )

}
