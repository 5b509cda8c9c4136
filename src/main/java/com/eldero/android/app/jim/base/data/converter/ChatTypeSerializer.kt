/*
 * Converts ChatType to and from one integer, its code, instead of an object with fields. The JSON
 * then holds a bare number such as 1 rather than {"code":1}. It is applied with @Serializable(with
 * = ChatTypeSerializer::class).
 */
package com.eldero.android.app.jim.base.data.converter

import com.eldero.android.app.jim.base.data.model.im.ChatType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

/**
 * 以 code 的整数值序列化
 */
@OptIn(InternalSerializationApi::class)
object ChatTypeSerializer : KSerializer<ChatType> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.ChatType") { element<Int>("code") }

    override fun serialize(encoder: Encoder, value: ChatType) {
        encoder.encodeInt(value.code)
    }

    override fun deserialize(decoder: Decoder): ChatType {
        // Reads a bare integer; ChatType.fromCode decides what a code with no match turns into.
        val typeInt = decoder.decodeInt()
        return ChatType.fromCode(typeInt)
    }
}
