/*
 * Wraps a Room and returns its remoteParticipants typed as Any.
 */
package com.eldero.android.jmeeting.service

import io.livekit.android.room.Room

class RemoteParticipantsGetter(private val receiver: Room) {
    fun get(): Any {
        return receiver.remoteParticipants
    }
}
