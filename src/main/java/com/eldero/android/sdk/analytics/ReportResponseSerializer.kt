/*
 * Hand-written kotlinx.serialization serializer for ReportResponse with three required elements:
 * code, message and success. deserialize accepts the elements in any order, sets one mask bit for
 * each element it reads, and throws if any bit is still missing after endStructure. serialize
 * always writes all three elements in index order. Element indices link the descriptor,
 * childSerializers and both methods, so they must change together.
 */
package com.eldero.android.sdk.analytics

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
object ReportResponseSerializer : GeneratedSerializer<ReportResponse> {

    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.eldero.android.sdk.analytics.model.ReportResponse", this, 3
    ).apply {
        addElement("code", false)
        addElement("message", false)
        addElement("success", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): ReportResponse {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        dec.decodeSequentially()
        var f1: String? = null
        var f2: String? = null
        var f3 = false
        // Bits 0, 1 and 2 stand for code, message and success; a reply lacking success leaves mask
        // at 0b011 = 3, which differs from 7, so decoding throws.
        var mask = 0
        var done = true

        while (done) {
            val idx = dec.decodeElementIndex(desc)
            when (idx) {
                -1 -> done = false
                0 -> { f1 = dec.decodeStringElement(desc, 0); mask = mask or 0b1 }
                1 -> { f2 = dec.decodeStringElement(desc, 1); mask = mask or 0b10 }
                2 -> { f3 = dec.decodeBooleanElement(desc, 2); mask = mask or 0b100 }
                else -> throw UnknownFieldException(idx)
            }
        }

        dec.endStructure(desc)
        // 三个字段均为必填，缺失时抛出 MissingFieldException
        if ((mask and 7) != 7) {
            throwMissingFieldException(mask, 7, desc)
        }
        // f3 starts as false only until it is read; the mask check guarantees that success was
        // present, so that starting value never reaches the result.
        return ReportResponse(f1!!, f2!!, f3)
    }

    override fun serialize(encoder: Encoder, value: ReportResponse) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        enc.encodeStringElement(desc, 0, value.code)
        enc.encodeStringElement(desc, 1, value.message)
        enc.encodeBooleanElement(desc, 2, value.success)
        enc.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
