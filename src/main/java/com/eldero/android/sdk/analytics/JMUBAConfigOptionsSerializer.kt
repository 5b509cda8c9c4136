/*
 * Encodes and decodes JMUBAConfigOptions with kotlinx.serialization as a structure of eleven named
 * elements: a log flag, six strings and four optional flags. The descriptor fixes each element's
 * name and index, and childSerializers gives the serializer for each index. deserialize reads
 * elements in whatever order the decoder reports them and records each index it has seen in a bit
 * mask. The mask and the values go to a JMUBAConfigOptions constructor that takes a trailing null,
 * while serialize hands element writing to JMUBAConfigOptions.write$Self.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.sdk.analytics.config.JMUBAConfigOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * [JMUBAConfigOptions] 的序列化器
 */
internal object JMUBAConfigOptionsSerializer : GeneratedSerializer<JMUBAConfigOptions> {

    /**
     * The order of names here defines the indices used by childSerializers and deserialize, so
     * inserting or reordering a name shifts every later index and all three must change together.
     * Elements 7 to 10 are optional and may be absent from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "com.eldero.android.sdk.analytics.config.JMUBAConfigOptions", generatedSerializer = this, elementsCount = 11).apply {
        addElement(name = "enableLog", isOptional = false)
        addElement(name = "serverUrl", isOptional = false)
        addElement(name = "channelID", isOptional = false)
        addElement(name = "siteName", isOptional = false)
        addElement(name = "siteId", isOptional = false)
        addElement(name = "appName", isOptional = false)
        addElement(name = "appVersion", isOptional = false)
        addElement(name = "enableTrackAppStart", isOptional = true)
        addElement(name = "enableTrackAppViewScreen", isOptional = true)
        addElement(name = "enableAutoTrackAppCrash", isOptional = true)
        addElement(name = "enableSdk", isOptional = true)
    }
    /**
     * Position i must match descriptor element i: index 0 is a boolean, 1 to 6 are strings and 7
     * to 10 are booleans.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
    )

    /**
     * JMUBAConfigOptions has no type parameters, so there is nothing to list.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): JMUBAConfigOptions {
        val descriptor = descriptor; val compositeDecoder = decoder.beginStructure(descriptor)
        compositeDecoder.decodeSequentially()
        // Bit i is set once element i has been read, so input holding only enableLog and serverUrl
        // ends with mask 0b11 = 3. The mask is passed to the constructor along with the values.
        var bitMask0 = 0
        var field1 = false
        // Strings start as null and booleans as false; an element absent from input reaches the
        // constructor with this placeholder and a cleared bit.
        var field2: String? = null
        var field3: String? = null
        var field4: String? = null
        var field5: String? = null
        var field6: String? = null
        var field7: String? = null
        var field8: Boolean = false
        var field9: Boolean = false
        var field10: Boolean = false
        var field11: Boolean = false

        var shouldContinue = true
        while (shouldContinue) {
            // Yields the next index present in the input, in input order, or DECODE_DONE at the
            // end of the structure; any index outside 0..10 raises UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    field1 = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)  // 标记第 0 位，表示该字段已读取
                }
                1 -> {
                    field2 = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    field3 = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    field4 = compositeDecoder.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    field5 = compositeDecoder.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> {
                    field6 = compositeDecoder.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    field7 = compositeDecoder.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                7 -> {
                    field8 = compositeDecoder.decodeBooleanElement(descriptor, 7)
                    bitMask0 = bitMask0 or (1 shl 7)
                }
                8 -> {
                    field9 = compositeDecoder.decodeBooleanElement(descriptor, 8)
                    bitMask0 = bitMask0 or (1 shl 8)
                }
                9 -> {
                    field10 = compositeDecoder.decodeBooleanElement(descriptor, 9)
                    bitMask0 = bitMask0 or (1 shl 9)
                }
                10 -> {
                    field11 = compositeDecoder.decodeBooleanElement(descriptor, 10)
                    // Index 10 is the highest bit, so with eleven elements the mask stays within
                    // 0..2047 and fits in one Int.
                    bitMask0 = bitMask0 or (1 shl 10)
                }
                DECODE_DONE -> shouldContinue = false
                else -> throw UnknownFieldException(index)
            }
        }
        // Must follow the loop so the decoder finishes the structure before the object is built.
        compositeDecoder.endStructure(descriptor)
        return JMUBAConfigOptions(
            bitMask0,
            field1,
            field2,
            field3,
            field4,
            field5,
            field6,
            field7,
            field8,
            field9,
            field10,
            field11,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: JMUBAConfigOptions) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // write$Self emits the value's elements, and beginStructure and endStructure around it
        // frame them as one object.
        JMUBAConfigOptions.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
