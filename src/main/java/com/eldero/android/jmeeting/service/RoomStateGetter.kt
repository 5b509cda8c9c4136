/*
 * Wraps a Room and returns its current state typed as Any.
 */
package com.eldero.android.jmeeting.service

import io.livekit.android.room.Room

class RoomStateGetter(private val receiver: Room) {
    fun get(): Any {
        return receiver.state
    }
}
