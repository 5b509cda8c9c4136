/*
 * Writes MessagePushSwitchType as its integer code and reads it back through fromValue. JSON
 * therefore holds 0 or 1 rather than the enum name, and unrecognized numbers decode as CLOSE
 * instead of throwing.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

import kotlinx.serialization.KSerializer

object MessagePushSwitchTypeSerializer : KSerializer<MessagePushSwitchType> {
  /**
   * Declared an INT primitive so the format reads a number, not a string.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    PrimitiveSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.ws.MessagePushSwitchType", PrimitiveKind.INT)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MessagePushSwitchType {
    return MessagePushSwitchType.fromValue(decoder.decodeInt())
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: MessagePushSwitchType) {
    encoder.encodeInt(value.value)
  }
}
