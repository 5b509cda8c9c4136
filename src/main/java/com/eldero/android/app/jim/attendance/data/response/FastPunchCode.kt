/*
 * Maps the string status codes of a punch result to named outcomes.
 */
package com.eldero.android.app.jim.attendance.data.response

import kotlinx.serialization.Serializable

@Serializable
enum class FastPunchCode(val code: String) {
    SUCCESS("200"),
    NOT_OPEN("201"),
    PUNCHED("202"),
    OUTSIDE("203"),
    OUT_OF_TIME("204"),
    OFF_WORK("205");

    companion object {
        /**
         * Searches every constant in order and returns null for any string not listed, such as
         * "206".
         */
        fun fromCode(code: String): FastPunchCode? {
            return values().find { it.code == code }
        }
    }
}
