/*
 * Holds a header's height in dp and its color as an Int.
 */
package com.eldero.android.app.jim.base.data.model

data class Header(
    val heightDp: Int,
    val colorValue: Int
)
