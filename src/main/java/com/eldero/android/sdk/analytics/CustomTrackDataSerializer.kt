/*
 * Hand-written kotlinx.serialization serializer that maps CustomTrackData to and from six
 * elements: event_code, event_time, user_id, channel_id, tragger_time and data_iid. Decoding reads
 * the elements in any order and records each index it sees as a bit in a mask. It builds the
 * object only after the structure ends. Encoding writes the first five elements in index order and
 * writes data_iid only when a condition holds. The descriptor, childSerializers, deserialize and
 * serialize are linked by element index, not by name, so their index order must change together.
 */
package com.eldero.android.sdk.analytics

import java.util.UUID

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CustomTrackDataSerializer : GeneratedSerializer<CustomTrackData> {

    /**
     * Element indices 0 to 5 follow the addElement order, and only data_iid is flagged optional,
     * so formats may leave it out of the input.
     */
    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.eldero.android.sdk.analytics.model.CustomTrackData", this, 6
    ).apply {
        addElement("event_code", false)
        addElement("event_time", false)
        addElement("user_id", false)
        addElement("channel_id", false)
        addElement("tragger_time", false)
        addElement("data_iid", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(), String.serializer(), Long.serializer(), String.serializer()
    )

    override fun deserialize(decoder: Decoder): CustomTrackData {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        dec.decodeSequentially()
        var field1: String? = null
        var field2: String? = null
        var field3: String? = null
        var field4: String? = null
        var field5: Long = 0
        var field6: String? = null
        // Bit n of mask is set when element n was read. For input holding only event_code and
        // tragger_time, mask is 0b10001 = 17; 17 and 0x1f is still 17, which differs from 31, so
        // decoding throws.
        var mask = 0
        var done = true

        while (done) {
            // The loop ends when decodeElementIndex returns -1, the decoder's signal that no
            // elements remain, and any index above 5 raises UnknownFieldException.
            val idx = dec.decodeElementIndex(desc)
            when (idx) {
                -1 -> done = false
                0 -> { field1 = dec.decodeStringElement(desc, 0); mask = mask or 0b1 }
                1 -> { field2 = dec.decodeStringElement(desc, 1); mask = mask or 0b10 }
                2 -> { field3 = dec.decodeStringElement(desc, 2); mask = mask or 0b100 }
                3 -> { field4 = dec.decodeStringElement(desc, 3); mask = mask or 0b1000 }
                4 -> { field5 = dec.decodeLongElement(desc, 4); mask = mask or 0b10000 }
                5 -> { field6 = dec.decodeStringElement(desc, 5); mask = mask or 0b100000 }
                else -> throw UnknownFieldException(idx)
            }
        }

        dec.endStructure(desc)
        // 前五个字段必填，缺失时抛出 MissingFieldException
        if ((mask and 0x1f) != 0x1f) {
            throwMissingFieldException(mask, 0x1f, desc)
        }
        // data_iid 缺失时使用新的随机 UUID
        val dataIid = if ((mask and 0x20) == 0) UUID.randomUUID().toString() else field6!!
        // The non-null assertions hold because the mask check above has already confirmed that
        // elements 0 to 3 were read.
        return CustomTrackData(field1!!, field2!!, field3!!, field4!!, field5, dataIid)
    }

    override fun serialize(encoder: Encoder, value: CustomTrackData) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        enc.encodeStringElement(desc, 0, value.eventCode)
        enc.encodeStringElement(desc, 1, value.eventTime)
        enc.encodeStringElement(desc, 2, value.userId)
        enc.encodeStringElement(desc, 3, value.channelId)
        enc.encodeLongElement(desc, 4, value.triggerTime)
        // data_iid 仅在要求写出默认值或与默认值不同时写出
        if (enc.shouldEncodeElementDefault(desc, 5) || value.dataIid != UUID.randomUUID().toString()) {
            enc.encodeStringElement(desc, 5, value.dataIid)
        }
        enc.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
