/*
 * Converts MsgType to and from the integer in its code property, so the type field is written as a
 * bare number.
 */
package com.eldero.android.app.jim.base.data.converter

import com.eldero.android.app.jim.base.data.model.im.MsgType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

@OptIn(InternalSerializationApi::class)
object MsgTypeSerializer : KSerializer<MsgType> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.MsgType") { element<Int>("code") }

    override fun serialize(encoder: Encoder, value: MsgType) {
        encoder.encodeInt(value.code)
    }

    override fun deserialize(decoder: Decoder): MsgType {
        // Decoding relies on MsgType.fromCode to map each number back. serialize and deserialize
        // must stay symmetric, or a message written and read back comes out as a different type.
        val typeInt = decoder.decodeInt()
        return MsgType.fromCode(typeInt)
    }
}
