/*
 * Maps AccountStatus to a single integer: decoding reads an int and passes its text to
 * AccountStatus.fromValue, and encoding writes the status's value back as an int.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

/**
 * 序列化
 */
@OptIn(InternalSerializationApi::class)
object UserStatusSerializer : KSerializer<AccountStatus> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus") { element<Int>("value") }

    override fun deserialize(decoder: Decoder): AccountStatus {
        // The int becomes its decimal text, e.g. 2 becomes "2", before lookup.
        return AccountStatus.fromValue(decoder.decodeInt().toString())
    }

    override fun serialize(encoder: Encoder, value: AccountStatus) {
        // Writes just the number, which is what deserialize reads back.
        encoder.encodeInt(value.value.toInt())
    }
}
