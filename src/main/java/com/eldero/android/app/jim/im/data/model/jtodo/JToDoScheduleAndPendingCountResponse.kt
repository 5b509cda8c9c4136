package com.eldero.android.app.jim.im.data.model.jtodo

import kotlinx.serialization.Serializable

/**
 * The to-do service's answer to pending-schedule-count: today's schedules and the pending to-dos.
 */
@Serializable
data class JToDoScheduleAndPendingCountResponse(
    val scheduleCount: Int = 0,
    val pendingCount: Int = 0,
)
