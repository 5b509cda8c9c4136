/*
 * A kotlinx.serialization serializer that maps ReportData to and from fifteen keyed elements.
 * Every key except fileAttrCode is a snake_case name wrapped as attr[...]. The descriptor fixes
 * each element's index, and serialize, deserialize and childSerializers all depend on that one
 * order. Indices 0 to 11 and 13 to 14 are strings, and 12 is the integer errorType. Serialize
 * handles fields in ascending index order, while deserialize accepts them in any order, records in
 * a bit mask which ones arrived, and passes that mask with the collected values to ReportData's
 * constructor.
 */
package com.eldero.android.sdk.analytics

import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to the
 * library's internal API.
 */
@OptIn(InternalSerializationApi::class)
internal object CrashTrackDataSerializer : GeneratedSerializer<ReportData> {
    /**
     * The third argument, 15, is the element count and must equal the number of addElement calls
     * below. The serial name given here is separate from the Kotlin class actually being
     * serialized.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.eldero.android.sdk.analytics.model.CrashTrackData",
        this,
        15
    ).also {
        // Elements take their indices in call order, so fileAttrCode is 0 and channelId is 14. The
        // boolean marks an element optional, and only attr[data_iid] sets it to true.
        it.addElement("fileAttrCode", false)
        it.addElement("attr[data_iid]", true)
        it.addElement("attr[user_id]", false)
        it.addElement("attr[event_code]", false)
        it.addElement("attr[event_time]", false)
        it.addElement("attr[client_name]", false)
        it.addElement("attr[version]", false)
        it.addElement("attr[device_id]", false)
        it.addElement("attr[system_name]", false)
        it.addElement("attr[device_brand]", false)
        it.addElement("attr[model_version]", false)
        it.addElement("attr[system_version]", false)
        // Index 12 is the only non-string element, matching Int.serializer() in childSerializers
        // and the integer branch in deserialize.
        it.addElement("attr[error_type]", false)
        it.addElement("attr[net_work]", false)
        it.addElement("attr[channel_id]", false)
    }

    /**
     * Handles all fifteen elements in ascending index order, and index 1 is the only one that can
     * be skipped. The indices passed here must stay in step with the descriptor.
     */
    override fun serialize(encoder: Encoder, value: ReportData) {
        val desc = descriptor
        val output = encoder.d(desc)
        output.H(desc, 0, value.fileAttrCode)
        // dataIid is optional: written when defaults are encoded or it differs from a fresh default
        if (output.m0(desc) || value.dataIid != UUID.randomUUID().toString()) {
            // This is the only guarded element; every other index is passed unconditionally.
            output.H(desc, 1, value.dataIid)
        }
        output.H(desc, 2, value.userId)
        output.H(desc, 3, value.eventCode)
        output.H(desc, 4, value.eventTime)
        output.H(desc, 5, value.clientName)
        output.H(desc, 6, value.version)
        output.H(desc, 7, value.deviceId)
        output.H(desc, 8, value.systemName)
        output.H(desc, 9, value.deviceBrand)
        output.H(desc, 10, value.modelVersion)
        output.H(desc, 11, value.systemVersion)
        // errorType goes through a different call than the string fields, with the index first and
        // the descriptor last.
        output.t(12, value.errorType, desc)
        output.H(desc, 13, value.netWork)
        output.H(desc, 14, value.channelId)
        // Called once after the last element, with the same descriptor.
        output.a(desc)
    }

    /**
     * Collects elements until the index -1, the library's end-of-structure marker, then builds
     * ReportData from whatever arrived. Any index other than -1 or 0 to 14 raises
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): ReportData {
        val desc = descriptor
        val dec = decoder.d_5(desc)
        dec.R()

        var index: Int
        // Bit n is set when element n is read. A complete input yields 0b111111111111111 (32767),
        // and one lacking only dataIid yields 32767 - 2 = 32765.
        var bitMask = 0
        // Each string starts null and stays null if its key never appears, so presence is recorded
        // by the mask.
        var fileAttrCode: String? = null
        var dataIid: String? = null
        var userId: String? = null
        var eventCode: String? = null
        var eventTime: String? = null
        var clientName: String? = null
        var version: String? = null
        var deviceId: String? = null
        var systemName: String? = null
        var deviceBrand: String? = null
        var modelVersion: String? = null
        var systemVersion: String? = null
        // errorType is primitive, so an absent value is 0 and can be told apart from a decoded 0
        // only by bit 12 (4096).
        var errorType: Int = 0
        var netWork: String? = null
        var channelId: String? = null

        // Elements may come in any order; a repeated key overwrites the earlier value and sets the
        // same bit again.
        loop@ while (true) {
            index = dec.Q(desc)
            when (index) {
                -1 -> break@loop
                0 -> {
                    fileAttrCode = dec.N(desc, 0)
                    // Bit 0 (value 1) marks fileAttrCode; every later branch follows the same
                    // pattern, so index 5 sets 0b100000 = 32.
                    bitMask = bitMask or 0b1
                }

                1 -> {
                    dataIid = dec.N(desc, 1)
                    bitMask = bitMask or 0b10
                }

                2 -> {
                    userId = dec.N(desc, 2)
                    bitMask = bitMask or 0b100
                }

                3 -> {
                    eventCode = dec.N(desc, 3)
                    bitMask = bitMask or 0b1000
                }

                4 -> {
                    eventTime = dec.N(desc, 4)
                    bitMask = bitMask or 0b10000
                }

                5 -> {
                    clientName = dec.N(desc, 5)
                    bitMask = bitMask or 0b100000
                }

                6 -> {
                    version = dec.N(desc, 6)
                    bitMask = bitMask or 0b1000000
                }

                7 -> {
                    deviceId = dec.N(desc, 7)
                    bitMask = bitMask or 0b10000000
                }

                8 -> {
                    systemName = dec.N(desc, 8)
                    bitMask = bitMask or 0b100000000
                }

                9 -> {
                    deviceBrand = dec.N(desc, 9)
                    bitMask = bitMask or 0b1000000000
                }

                10 -> {
                    modelVersion = dec.N(desc, 10)
                    bitMask = bitMask or 0b10000000000
                }

                11 -> {
                    systemVersion = dec.N(desc, 11)
                    bitMask = bitMask or 0b100000000000
                }

                12 -> {
                    errorType = dec.x(desc, 12)
                    bitMask = bitMask or 0b1000000000000
                }

                13 -> {
                    netWork = dec.N(desc, 13)
                    bitMask = bitMask or 0b10000000000000
                }

                14 -> {
                    channelId = dec.N(desc, 14)
                    // Bit 14 (16384) is the highest bit used, so the mask never exceeds 32767.
                    bitMask = bitMask or 0b100000000000000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called after the loop ends, with the same descriptor as every read above.
        dec.a(desc)

        // After the leading mask, the arguments follow element index order. Swapping two string
        // arguments would still compile but would store values in the wrong properties.
        return ReportData(
            bitMask,
            fileAttrCode,
            dataIid,
            userId,
            eventCode,
            eventTime,
            clientName,
            version,
            deviceId,
            systemName,
            deviceBrand,
            modelVersion,
            systemVersion,
            errorType,
            netWork,
            channelId
        )
    }

    /**
     * Per-element serializers listed by index. The Int at position 12 must move with errorType if
     * the element order changes.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer()
        )
}
