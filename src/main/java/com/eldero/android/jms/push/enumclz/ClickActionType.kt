/*
 * Maps the integer click action codes 0 to 2 to their constants, and valueOf returns null for any
 * other code.
 */
package com.eldero.android.jms.push.enumclz

enum class ClickActionType(val value: Int) {
    OPEN_APP(0), OPEN_URL(1), OPEN_ACTIVITY(2);

    companion object {
        @JvmStatic
        fun valueOf(value: Int): ClickActionType? {
            return when(value) {
                0 -> OPEN_APP
                1 -> OPEN_URL
                2 -> OPEN_ACTIVITY
                else -> null
            }
        }
    }
}
