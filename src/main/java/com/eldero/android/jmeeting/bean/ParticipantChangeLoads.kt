/*
 * Carries an action string with selection, mirror, portrait and on-phone flags, all defaulting to
 * false.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
data class ParticipantChangeLoads(
    var action: String,
    var isSelected: Boolean = false,
    var isMirror: Boolean = false,
    var isPortrait: Boolean = false,
    var isOnPhone: Boolean = false
)
