/*
 * Serializes and deserializes WebViewTrackData against a fixed 22-element descriptor, in the shape
 * kotlinx.serialization's generated serializers use. The descriptor fixes each element's name,
 * index and optional flag, and childSerializers supplies the element types by the same index.
 * deserialize accepts elements in any order and records which ones arrived in a bitmask passed to
 * the WebViewTrackData constructor. serialize writes them back in index order and leaves some
 * optional ones out when they hold a plain default. All of these must agree on indices, so adding
 * or moving a field means changing each of them together.
 */
package com.eldero.android.sdk.analytics

import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object WebViewTrackDataSerializer : GeneratedSerializer<WebViewTrackData> {
    /**
     * The count 22 must equal the number of addElement calls below, and each element's position
     * here is its index everywhere else in this object. A true second argument marks the element
     * optional, which applies to tragger_time and to data_iid through page_name (indices 12 and 17
     * to 21).
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.eldero.android.sdk.analytics.model.WebViewTrackData", this, 22).apply {
        addElement("event_code", false)
        addElement("event_time", false)
        addElement("user_id", false)
        addElement("key_value", false)
        addElement("site_name", false)
        addElement("site_id", false)
        addElement("channel", false)
        addElement("province", false)
        addElement("city", false)
        addElement("bury_point_type", false)
        addElement("terminal_type", false)
        addElement("channel_id", false)
        addElement("tragger_time", true)
        addElement("age", false)
        addElement("sex", false)
        addElement("device_brand", false)
        addElement("model_version", false)
        addElement("data_iid", true)
        addElement("error_reason", true)
        addElement("error_type", true)
        addElement("page_addr", true)
        addElement("page_name", true)
    }

    /**
     * Entries are matched to descriptor elements by position: Int for channel, bury_point_type,
     * age and sex (6, 9, 13, 14), Long for tragger_time (12), and String for the rest. Swapping
     * two entries here without moving the elements would pair a field with the wrong type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            intSerializer,
            stringSerializer,
            stringSerializer,
            intSerializer,
            stringSerializer,
            stringSerializer,
            Long.serializer(),
            intSerializer,
            intSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
        )
    }

    /**
     * Loops on decodeElementIndex, so elements may arrive in any order or not at all. Each case
     * decodes with the reader that matches its type and keeps the value in a local until the
     * object is built.
     */
    override fun deserialize(decoder: Decoder): WebViewTrackData {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        // The result is not used; elements are always read by index.
        compositeDecoder.decodeSequentially()
        var eventCode: String? = null
        var eventTime: String? = null
        var userId: String? = null
        var keyValue: String? = null
        var siteName: String? = null
        var siteId: String? = null
        var province: String? = null
        var city: String? = null
        var terminalType: String? = null
        var channelId: String? = null
        var deviceBrand: String? = null
        var modelVersion: String? = null
        var dataIid: String? = null
        var errorReason: String? = null
        var errorType: String? = null
        var pageAddr: String? = null
        var pageName: String? = null
        // Numeric locals start at 0 and string locals at null, so an absent element reaches the
        // constructor with that value and a clear bit in seen.
        var traggerTime = 0L
        var reading = true
        // Bit n is set when element n has been read; for example, a payload holding only
        // event_code and tragger_time gives 1 or 4096 = 4097.
        var seen = 0
        var channel = 0
        var buryPointType = 0
        var age = 0
        var sex = 0
        while (reading) {
            // DECODE_DONE ends the loop; any other index not listed, such as one above 21, throws
            // UnknownFieldException instead of being skipped.
            when (val index = compositeDecoder.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    eventCode = compositeDecoder.decodeStringElement(desc, 0)
                    // Each case ORs in 1 shl its index, so 1 is bit 0 for event_code and 2097152
                    // is bit 21 for page_name.
                    seen = seen or 1
                }
                1 -> {
                    eventTime = compositeDecoder.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    userId = compositeDecoder.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    keyValue = compositeDecoder.decodeStringElement(desc, 3)
                    seen = seen or 8
                }
                4 -> {
                    siteName = compositeDecoder.decodeStringElement(desc, 4)
                    seen = seen or 16
                }
                5 -> {
                    siteId = compositeDecoder.decodeStringElement(desc, 5)
                    seen = seen or 32
                }
                6 -> {
                    channel = compositeDecoder.decodeIntElement(desc, 6)
                    seen = seen or 64
                }
                7 -> {
                    province = compositeDecoder.decodeStringElement(desc, 7)
                    seen = seen or 128
                }
                8 -> {
                    city = compositeDecoder.decodeStringElement(desc, 8)
                    seen = seen or 256
                }
                9 -> {
                    buryPointType = compositeDecoder.decodeIntElement(desc, 9)
                    seen = seen or 512
                }
                10 -> {
                    terminalType = compositeDecoder.decodeStringElement(desc, 10)
                    seen = seen or 1024
                }
                11 -> {
                    channelId = compositeDecoder.decodeStringElement(desc, 11)
                    seen = seen or 2048
                }
                12 -> {
                    // Read as a Long, matching the Long serializer at index 12 in
                    // childSerializers.
                    traggerTime = compositeDecoder.decodeLongElement(desc, 12)
                    seen = seen or 4096
                }
                13 -> {
                    age = compositeDecoder.decodeIntElement(desc, 13)
                    seen = seen or 8192
                }
                14 -> {
                    sex = compositeDecoder.decodeIntElement(desc, 14)
                    seen = seen or 16384
                }
                15 -> {
                    deviceBrand = compositeDecoder.decodeStringElement(desc, 15)
                    seen = seen or 32768
                }
                16 -> {
                    modelVersion = compositeDecoder.decodeStringElement(desc, 16)
                    seen = seen or 65536
                }
                17 -> {
                    dataIid = compositeDecoder.decodeStringElement(desc, 17)
                    seen = seen or 131072
                }
                18 -> {
                    errorReason = compositeDecoder.decodeStringElement(desc, 18)
                    seen = seen or 262144
                }
                19 -> {
                    errorType = compositeDecoder.decodeStringElement(desc, 19)
                    seen = seen or 524288
                }
                20 -> {
                    pageAddr = compositeDecoder.decodeStringElement(desc, 20)
                    seen = seen or 1048576
                }
                21 -> {
                    pageName = compositeDecoder.decodeStringElement(desc, 21)
                    seen = seen or 2097152
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(desc)
        // After seen, the arguments follow descriptor index order rather than the order the locals
        // are declared in, so channel comes between siteId and province.
        return WebViewTrackData(
            seen,
            eventCode,
            eventTime,
            userId,
            keyValue,
            siteName,
            siteId,
            channel,
            province,
            city,
            buryPointType,
            terminalType,
            channelId,
            traggerTime,
            age,
            sex,
            deviceBrand,
            modelVersion,
            dataIid,
            errorReason,
            errorType,
            pageAddr,
            pageName
        )
    }

    /**
     * Writes each element with the encoder for its descriptor type, in index order. tragger_time
     * and indices 18 to 21 are written only when the format asks for defaults or the value is
     * non-zero or non-empty, so a reader may find them absent.
     */
    override fun serialize(encoder: Encoder, value: WebViewTrackData) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        compositeEncoder.encodeStringElement(desc, 0, value.eventCode)
        compositeEncoder.encodeStringElement(desc, 1, value.eventTime)
        compositeEncoder.encodeStringElement(desc, 2, value.userId)
        // The appKeyValue property goes out under the key_value element, and pageAddress below
        // goes out under page_addr.
        compositeEncoder.encodeStringElement(desc, 3, value.appKeyValue)
        compositeEncoder.encodeStringElement(desc, 4, value.siteName)
        compositeEncoder.encodeStringElement(desc, 5, value.siteId)
        // channel and bury_point_type use the Int encoder, matching the Int serializers at indices
        // 6 and 9.
        compositeEncoder.encodeIntElement(desc, 6, value.channel)
        compositeEncoder.encodeStringElement(desc, 7, value.province)
        compositeEncoder.encodeStringElement(desc, 8, value.city)
        compositeEncoder.encodeIntElement(desc, 9, value.buryPointType)
        compositeEncoder.encodeStringElement(desc, 10, value.terminalType)
        compositeEncoder.encodeStringElement(desc, 11, value.channelId)
        // A triggerTime of 0 is left out unless the format encodes defaults.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 12) || value.triggerTime != 0L) {
            compositeEncoder.encodeLongElement(desc, 12, value.triggerTime)
        }
        compositeEncoder.encodeIntElement(desc, 13, value.age)
        compositeEncoder.encodeIntElement(desc, 14, value.sex)
        compositeEncoder.encodeStringElement(desc, 15, value.deviceBrand)
        compositeEncoder.encodeStringElement(desc, 16, value.modelVersion)
        if (compositeEncoder.shouldEncodeElementDefault(desc, 17) || value.dataIid != UUID.randomUUID().toString()) {
            compositeEncoder.encodeStringElement(desc, 17, value.dataIid)
        }
        // For example, an errorReason of "" is left out by a format that does not encode defaults,
        // while "timeout" would be written.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 18) || value.errorReason != "") {
            compositeEncoder.encodeStringElement(desc, 18, value.errorReason)
        }
        if (compositeEncoder.shouldEncodeElementDefault(desc, 19) || value.errorType != "") {
            compositeEncoder.encodeStringElement(desc, 19, value.errorType)
        }
        if (compositeEncoder.shouldEncodeElementDefault(desc, 20) || value.pageAddress != "") {
            compositeEncoder.encodeStringElement(desc, 20, value.pageAddress)
        }
        if (compositeEncoder.shouldEncodeElementDefault(desc, 21) || value.pageName != "") {
            compositeEncoder.encodeStringElement(desc, 21, value.pageName)
        }
        compositeEncoder.endStructure(desc)
    }
}
