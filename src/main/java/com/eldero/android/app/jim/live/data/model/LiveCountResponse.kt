/*
 * Holds the live-count reply; an absent count decodes as 0 and an absent data object as null.
 */
package com.eldero.android.app.jim.live.data.model

import kotlinx.serialization.Serializable

/**
 * jlearn-get-live-num-by-userid: how many lives the user can watch now.
 */
@Serializable
data class LiveCountResponse(
    val data: Data? = null
) {
    /**
     * A missing count decodes as 0.
     */
    @Serializable
    data class Data(
        val count: Int = 0
    )
}
