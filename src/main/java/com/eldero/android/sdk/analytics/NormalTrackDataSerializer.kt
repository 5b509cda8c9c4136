/*
 * Maps NormalTrackData to and from sixteen snake_case fields with a hand-written
 * kotlinx.serialization serializer. The descriptor fixes each field's index, and childSerializers,
 * deserialize and serialize all address fields by those same indices, so the four lists must stay
 * in one order. Decoding records which indices appeared in a bitmask and rejects input that lacks
 * any required field. Encoding skips the four optional fields when they hold their defaults,
 * unless the format asks for defaults.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NormalTrackDataSerializer : GeneratedSerializer<NormalTrackData> {
    /**
     * Elements 11, 13, 14 and 15 are marked optional and the rest are required. Each name's index
     * here is the one used in every when branch and encode call below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.eldero.android.sdk.analytics.model.NormalTrackData", this, 16).apply {
            addElement("event_code", false)
            addElement("event_time", false)
            addElement("channel_id", false)
            addElement("ecode", false)
            addElement("user_id", false)
            addElement("age", false)
            addElement("sex", false)
            addElement("province", false)
            addElement("city", false)
            addElement("bury_point_type", false)
            addElement("version", false)
            addElement("data_iid", true)
            addElement("device_id", false)
            addElement("site_name", true)
            addElement("page_name", true)
            addElement("tragger_time", true)
        }

    /**
     * Positions must line up with the descriptor: Int at 5, 6 and 9, Long at 15, and String
     * everywhere else.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        val int = Int.serializer()
        return arrayOf(
            string,
            string,
            string,
            string,
            string,
            int,
            int,
            string,
            string,
            int,
            string,
            string,
            string,
            string,
            string,
            Long.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): NormalTrackData =
        decoder.decodeStructure(descriptor) {
            // Queried for the format only; elements are always read by index below.
            decodeSequentially()
            // Bit i is set once element i has been read; after the loop it shows which required
            // fields never arrived.
            var seen = 0
            var event_code = ""
            var event_time = ""
            var channel_id = ""
            var ecode = ""
            var user_id = ""
            var age = 0
            var sex = 0
            var province = ""
            var city = ""
            var bury_point_type = 0
            var version = ""
            // Default for an absent data_iid: each decode without that field gets a new random
            // UUID, so repeated decodes of the same input differ.
            var data_iid = UUID.randomUUID().toString()
            var device_id = ""
            var site_name = ""
            var page_name = ""
            var tragger_time = 0L
            while (true) {
                val idx = decodeElementIndex(descriptor)
                when (idx) {
                    0 -> event_code = decodeStringElement(descriptor, 0)
                    1 -> event_time = decodeStringElement(descriptor, 1)
                    2 -> channel_id = decodeStringElement(descriptor, 2)
                    3 -> ecode = decodeStringElement(descriptor, 3)
                    4 -> user_id = decodeStringElement(descriptor, 4)
                    5 -> age = decodeIntElement(descriptor, 5)
                    6 -> sex = decodeIntElement(descriptor, 6)
                    7 -> province = decodeStringElement(descriptor, 7)
                    8 -> city = decodeStringElement(descriptor, 8)
                    9 -> bury_point_type = decodeIntElement(descriptor, 9)
                    10 -> version = decodeStringElement(descriptor, 10)
                    11 -> data_iid = decodeStringElement(descriptor, 11)
                    12 -> device_id = decodeStringElement(descriptor, 12)
                    13 -> site_name = decodeStringElement(descriptor, 13)
                    14 -> page_name = decodeStringElement(descriptor, 14)
                    15 -> tragger_time = decodeLongElement(descriptor, 15)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(idx)
                }
                // Reached only for indices 0 to 15, since DECODE_DONE breaks first and any other
                // index throws; a repeated field just sets its bit again and the later value wins.
                seen = seen or (1 shl idx)
            }
            // Every element except data_iid, site_name, page_name and tragger_time is required.
            if ((seen and 0x17FF) != 0x17FF) {
                throwMissingFieldException(seen, 0x17FF, descriptor)
            }
            // Optional fields that were not present keep the defaults set above: a random UUID,
            // two empty strings and 0L.
            NormalTrackData(
                eventCode = event_code,
                eventTime = event_time,
                channelId = channel_id,
                eCode = ecode,
                userId = user_id,
                age = age,
                sex = sex,
                province = province,
                city = city,
                buryPointType = bury_point_type,
                version = version,
                dataIid = data_iid,
                deviceId = device_id,
                siteName = site_name,
                pageName = page_name,
                triggerTime = tragger_time,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: NormalTrackData,
    ) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.eventCode)
        encodeStringElement(descriptor, 1, value.eventTime)
        encodeStringElement(descriptor, 2, value.channelId)
        encodeStringElement(descriptor, 3, value.eCode)
        encodeStringElement(descriptor, 4, value.userId)
        encodeIntElement(descriptor, 5, value.age)
        encodeIntElement(descriptor, 6, value.sex)
        encodeStringElement(descriptor, 7, value.province)
        encodeStringElement(descriptor, 8, value.city)
        encodeIntElement(descriptor, 9, value.buryPointType)
        encodeStringElement(descriptor, 10, value.version)
        // A stored dataIid is compared with a newly generated UUID, which it will in practice
        // never equal, so data_iid is written on essentially every encode.
        if (shouldEncodeElementDefault(descriptor, 11) ||
            value.dataIid != UUID.randomUUID().toString()
        ) {
            encodeStringElement(descriptor, 11, value.dataIid)
        }
        encodeStringElement(descriptor, 12, value.deviceId)
        // An empty siteName is omitted by default, and decoding input without site_name yields an
        // empty string again, so the round trip keeps the value; the same holds for page_name, and
        // for tragger_time with 0L.
        if (shouldEncodeElementDefault(descriptor, 13) || value.siteName != "") {
            encodeStringElement(descriptor, 13, value.siteName)
        }
        if (shouldEncodeElementDefault(descriptor, 14) || value.pageName != "") {
            encodeStringElement(descriptor, 14, value.pageName)
        }
        if (shouldEncodeElementDefault(descriptor, 15) || value.triggerTime != 0L) {
            encodeLongElement(descriptor, 15, value.triggerTime)
        }
    }
}
