/*
 * The kind of a ding message, carried as a plain integer code through DingTypeSerializer.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import kotlinx.serialization.Serializable

@Serializable(with = DingTypeSerializer::class)
enum class DingType(val code: Int) {

    NEW(1),
    FROM_EXIST(2);

    companion object {

        /**
         * Any unknown code falls back to NEW.
         */
        fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: NEW
    }

}
