/*
 * Defines group apply kinds, each with a string value used for lookup.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import kotlinx.serialization.Serializable

@Serializable
enum class GroupApplyType(val value: String) {
    FORBID_ALL("FORBID_ALL"),
    CLOSE_FORBID_ALL("CLOSE_FORBID_ALL"),
    USER_APPLY("USER_APPLY");
    
    companion object {
        fun fromValue(value: String): GroupApplyType {
            // Unknown strings fall back to USER_APPLY instead of throwing.
            return values().find { it.value == value } ?: USER_APPLY
        }
    }
}
