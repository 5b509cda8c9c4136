/*
 * Creates a TimerX configured with a span of three seconds.
 */
package com.eldero.android.app.jim.attendance

import com.eldero.android.platform.timerx.TimerX

import java.util.concurrent.TimeUnit

private fun createWifiScanTimer() = TimerX(3, TimeUnit.SECONDS)
