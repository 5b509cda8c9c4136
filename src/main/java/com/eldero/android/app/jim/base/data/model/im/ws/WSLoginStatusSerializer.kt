package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object WSLoginStatusSerializer : KSerializer<WSLoginStatus> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.ws.WSLoginStatus", null, 1).apply {
        addElement("code", false)
    }

    override fun deserialize(decoder: Decoder) = WSLoginStatus.fromCode(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: WSLoginStatus) {
        encoder.encodeInt( value.code )
    }
}
