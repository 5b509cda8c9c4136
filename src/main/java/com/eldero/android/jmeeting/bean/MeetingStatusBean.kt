/*
 * Mutable status flags for audio, video and mute-all, plus an integer position.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
data class MeetingStatusBean(
    var audioOpen: Boolean,
    var videoOpen: Boolean,
    var allMute: Boolean,
    var position: Int
)
