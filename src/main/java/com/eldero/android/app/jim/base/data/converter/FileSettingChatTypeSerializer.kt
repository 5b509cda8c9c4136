/*
 * Converts FileSettingChatType to and from the integer in its value property, so the JSON carries
 * a bare number.
 */
package com.eldero.android.app.jim.base.data.converter

import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

/**
 * 以 value 的整数值序列化
 */
@OptIn(InternalSerializationApi::class)
object FileSettingChatTypeSerializer : KSerializer<FileSettingChatType> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.file.FileSettingChatType") { element<Int>("value") }

    override fun serialize(encoder: Encoder, value: FileSettingChatType) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): FileSettingChatType {
        val typeInt = decoder.decodeInt()
        return FileSettingChatType.valueOf(typeInt)
    }
}
