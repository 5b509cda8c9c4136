/*
 * Maps integer codes to load directions, treating any unknown code as HISTORY.
 */
package com.eldero.android.app.jim.im.domain

enum class LoadType(val code: Int) {

    HISTORY(0), LATEST(1);

    companion object {
        fun fromCode(code: Int): LoadType =
            values().firstOrNull { it.code == code } ?: HISTORY
    }
}
