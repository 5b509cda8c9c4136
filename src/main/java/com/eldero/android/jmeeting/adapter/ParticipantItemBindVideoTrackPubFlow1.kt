package com.eldero.android.jmeeting.adapter

import yd.j_2

/**
 * Returns a bound property reference to videoTracks on this receiver, not its current value.
 */
internal fun ParticipantItemBindVideoTrackPubFlow1(receiver: j_2) = receiver::videoTracks
