/*
 * Converts BulletinOperateType to and from a bare string for kotlinx.serialization. serialize
 * writes the constant's type string, and deserialize maps the three known strings back and fails
 * on anything else.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

object BulletinOperateTypeSerializer : KSerializer<BulletinOperateType> {
    // 描述符包含一个名为 "type" 的必填元素
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.eldero.android.app.jim.base.data.model.im.ws.BulletinOperateType") { element<String>("type") }

    /**
     * Matching is exact and case-sensitive, so "add" makes error() throw IllegalStateException,
     * which stops decoding of the enclosing message.
     */
    override fun deserialize(decoder: Decoder): BulletinOperateType =
        when (val type = decoder.decodeString()) {
            "ADD" -> BulletinOperateType.ADD
            "MODIFY" -> BulletinOperateType.MODIFY
            "REMOVE" -> BulletinOperateType.REMOVE
            else -> error("无法解析公告操作类型：$type")
        }

    /**
     * Each constant's type equals its name, so deserialize(serialize(x)) returns x for every
     * constant.
     */
    override fun serialize(encoder: Encoder, value: BulletinOperateType) = encoder.encodeString(value.type)
}
