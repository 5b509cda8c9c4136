/*
 * Identifies who sent a chat message; it is carried as a plain string through SpeakerSerializer.
 */
package com.eldero.android.app.jim.base.data.model.im

import kotlinx.serialization.Serializable

@Serializable(with = SpeakerSerializer::class)
enum class Speaker(val value: String) {

    SYSTEM(""),
    OTHERS("server"),
    MYSELF("customer");

    companion object {

        /**
         * Any unmatched string falls back to SYSTEM.
         */
        fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: SYSTEM
    }

}
