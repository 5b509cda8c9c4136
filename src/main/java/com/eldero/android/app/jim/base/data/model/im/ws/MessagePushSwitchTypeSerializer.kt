package com.eldero.android.app.jim.base.data.model.im.ws

import android.gov.nist.core.net.a_2

import kotlinx.serialization.KSerializer

/**
 * Encodes the switch as its int code; wire 0 means OPEN, 1 means CLOSE.
 */
object MessagePushSwitchTypeSerializer : KSerializer<MessagePushSwitchType> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    a_2.j("com.eldero.android.app.jim.base.data.model.im.ws.MessagePushSwitchType", null, 1, "value", false)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MessagePushSwitchType {
    // Unrecognized ints decode to CLOSE rather than raising an error.
    return MessagePushSwitchType.fromValue(decoder.decodeInt())
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: MessagePushSwitchType) {
    encoder.encodeInt(value.value)
  }
}
