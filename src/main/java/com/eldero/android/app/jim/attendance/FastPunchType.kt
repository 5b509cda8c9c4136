/*
 * Defines fast punch types, parcelable and serializable, each keyed by an integer value.
 */
package com.eldero.android.app.jim.attendance

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 快速打卡类型
 */
@Parcelize
@Serializable
enum class FastPunchType(val type: Int) : Parcelable {
    WORK(1),
    OFF_WORK(2);

    companion object {
        /**
         * A null or unmatched type gives null.
         */
        fun fromType(type: Int?) = entries.find{ it.type == type }
    }
}
