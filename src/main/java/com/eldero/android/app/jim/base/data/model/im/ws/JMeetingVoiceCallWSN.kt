/*
 * Payload that is both serializable and Parcelable; every property has a default, so fields
 * missing from the input decode as -1, null or an empty string.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JMeetingVoiceCallWSN(
    val type: Int = -1,
    val liveType: Int = -1,
    val liveInfo: String? = null,
    val userInfo: String? = null,
    val liveId: String = "",
    val closeType: Int = -1,
    val creator: String? = null,
) : JIMWSMessageData(), Parcelable
