/*
 * Writes WSLoginStatus as its bare integer code instead of the enum name, so statuses round-trip
 * through code on output and fromCode on input.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

object WSLoginStatusSerializer : KSerializer<WSLoginStatus> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.ws.WSLoginStatus") { element<Int>("code") }

    /**
     * Reads one int and never fails on an unknown value: fromCode turns 12345 into SUCCESS, so
     * re-encoding it writes 10007.
     */
    override fun deserialize(decoder: Decoder) = WSLoginStatus.fromCode(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: WSLoginStatus) {
        encoder.encodeInt( value.code )
    }
}
