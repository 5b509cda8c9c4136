/*
 * One suspending call returning a user's schedule and pending counts as a Pair.
 */
package com.eldero.android.app.jim.base.spi

interface JToDoSpi {
    suspend fun getScheduleAndPendingCount(userId: String): Pair<Int, Int>
}
