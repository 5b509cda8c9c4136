/*
 * Serializes MessagePushDetailSwitchType as a bare integer code rather than the enum name.
 * Encoding writes value, and decoding goes through fromValue, so unknown integers become CLOSE
 * instead of failing.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

import kotlinx.serialization.KSerializer

object MessagePushDetailSwitchTypeSerializer :
    KSerializer<MessagePushDetailSwitchType> {
  /**
   * INT kind makes formats expect a number here, not a string.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    PrimitiveSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.ws.MessagePushDetailSwitchType", PrimitiveKind.INT)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MessagePushDetailSwitchType {
    return MessagePushDetailSwitchType.fromValue(decoder.decodeInt())
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: MessagePushDetailSwitchType) {
    // OPEN is written as 0 and CLOSE as 1.
    encoder.encodeInt(value.value)
  }
}
