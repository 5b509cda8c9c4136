/*
 * Envelope pairing a numeric command with its typed payload.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
data class JIMWSMessage<W : JIMWSMessageData>(
    val command: Int,
    val data: W
)
