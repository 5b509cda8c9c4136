/*
 * Encodes a SelectedType as its bare integer code and decodes an integer back through
 * SelectedType.fromCode. Serialized data therefore carries 1 rather than the name GROUP.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldero.android.app.jim.base.data.model.selector

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

/**
 * 自定义 SelectedType 的 kotlinx.serialization 序列化器。
 *
 * 只序列化 code 的值，反序列化时通过 fromCode 映射。
 */
object SelectedTypeSerializer : KSerializer<SelectedType> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.selector.SelectedType") { element<Int>("code") }

    override fun deserialize(decoder: Decoder): SelectedType {
        // Any integer that matches no code decodes as PERSON instead of throwing.
        return SelectedType.fromCode(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: SelectedType) {
        // Writes only the code, e.g. 2 for ORGANIZATION, which is the single integer deserialize
        // reads back.
        encoder.encodeInt(value.code)
    }
}
