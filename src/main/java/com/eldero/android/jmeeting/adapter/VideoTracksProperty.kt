/*
 * Returns the participant's videoTracks property as a bound reference.
 */
package com.eldero.android.jmeeting.adapter

import io.livekit.android.room.participant.Participant

internal fun videoTracksProperty(receiver: Participant) = receiver::videoTracks
