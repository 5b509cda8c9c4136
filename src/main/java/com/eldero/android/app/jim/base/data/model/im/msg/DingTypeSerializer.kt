/*
 * Writes a DingType as its bare integer code instead of an object, and reads it back by looking up
 * the integer with DingType.fromCode.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

@OptIn(InternalSerializationApi::class)
object DingTypeSerializer : KSerializer<DingType> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.msg.DingType") { element<Int>("code") }

    /**
     * An unmatched integer such as 3 gives NEW rather than an error, while 2 gives FROM_EXIST.
     */
    override fun deserialize(decoder: Decoder) = DingType.fromCode(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: DingType) {
        // Writes 1 or 2, matching what deserialize accepts.
        encoder.encodeInt(value.code)
    }
}
