/*
 * Holds a footer's height in dp and its color as an Int.
 */
package com.eldero.android.app.jim.base.data.model

data class Footer(
    val heightDp: Int,
    val colorValue: Int
)
