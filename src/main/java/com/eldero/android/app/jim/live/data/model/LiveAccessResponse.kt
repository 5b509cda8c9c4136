/*
 * Holds the limit-check reply; an absent flag decodes as false and an absent data object as null.
 */
package com.eldero.android.app.jim.live.data.model

import kotlinx.serialization.Serializable

/**
 * jlearn-limit-check: whether entering a live is limited now (bandwidth).
 */
@Serializable
data class LiveAccessResponse(
    val data: Data? = null
) {
    /**
     * Fields left out of the reply take their defaults when decoded.
     */
    @Serializable
    data class Data(
        val isLimited: Boolean = false
    )
}
