/*
 * Immutable pair of a live id and a closed flag, compared by value.
 */
package com.eldero.android.app.jim.base.data.model.event.meeting

data class RemoveMeetingNotice(
    val liveId: String,
    val isClosed: Boolean
)
