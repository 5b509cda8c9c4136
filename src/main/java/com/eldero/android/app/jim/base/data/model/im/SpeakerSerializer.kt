/*
 * Writes a Speaker as its bare string value rather than as an object, and reads it back through
 * Speaker.fromValue.
 */
package com.eldero.android.app.jim.base.data.model.im

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

@OptIn(InternalSerializationApi::class)
object SpeakerSerializer : KSerializer<Speaker> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.Speaker") { element<String>("value") }

    /**
     * Reads a primitive string, so "customer" becomes MYSELF and "server" becomes OTHERS; any
     * other string gives SYSTEM instead of failing.
     */
    override fun deserialize(decoder: Decoder) = Speaker.fromValue(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Speaker) {
        // Writes only the value string, which is the same form deserialize expects.
        encoder.encodeString(value.value)
    }
}
