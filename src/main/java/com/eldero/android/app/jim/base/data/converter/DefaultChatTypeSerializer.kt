/*
 * Converts DefaultChatType to and from its string code, so the JSON holds a plain string instead
 * of a nested object. Decoding goes through DefaultChatType.fromCode. A value written and read
 * back returns the same instance only if fromCode maps every code to the value that owns it.
 */
package com.eldero.android.app.jim.base.data.converter

import com.eldero.android.app.jim.base.data.model.im.DefaultChatType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

/**
 * 以 code 的字符串值序列化
 */
@OptIn(InternalSerializationApi::class)
object DefaultChatTypeSerializer : KSerializer<DefaultChatType> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.DefaultChatType") { element<String>("code") }

    override fun serialize(encoder: Encoder, value: DefaultChatType) {
        encoder.encodeString(value.code)
    }

    override fun deserialize(decoder: Decoder): DefaultChatType {
        // Expects a string token here, not a number.
        val typeInt = decoder.decodeString()
        return DefaultChatType.fromCode(typeInt)
    }
}
