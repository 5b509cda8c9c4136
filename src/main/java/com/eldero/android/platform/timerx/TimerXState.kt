/*
 * Three states a TimerX can be in: idle, active or paused.
 */
package com.eldero.android.platform.timerx

/** State of a [TimerX]. */
enum class TimerXState {
    IDLE, ACTIVE, PAUSE
}
