/*
 * Login result statuses keyed by numeric code and looked up by fromCode with a linear scan, so
 * 10008 gives TOKEN_INVALID while 12345 finds no match.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable(with = WSLoginStatusSerializer::class)
enum class WSLoginStatus(val code: Int) {
    SUCCESS(10007),
    TOKEN_INVALID(10008),
    ;

    companion object {

        // Unknown codes fall back to SUCCESS
        fun fromCode(code: Int) =
            values().firstOrNull {
                it.code == code
            } ?: SUCCESS
    }
}
