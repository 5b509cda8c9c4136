/*
 * Plugs into MMKV storage as a SerializeHook that turns stored values into bytes and back. Pair,
 * HashMap, HashSet and ArrayList go through the hook's default handling. Every other class is
 * written and read as UTF-8 JSON text, using a serializer looked up for that class and the Json
 * instance built with JsonConfigurer.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.serializer.SerializeHook
import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

internal class MmkvSerializeHook : SerializeHook {
    private val json = Json { JsonConfigurer(this) }
    override fun mmkvWithID(
        mmkvID: String?, mode: Int, cryptKey: String?
    ): MMKV {
        return super.mmkvWithID(mmkvID, mode, cryptKey)
    }

    override fun <T> serialize(name: String, type: Class<T>, data: Any): ByteArray? {
        // Classes are compared exactly, so a subclass such as LinkedHashMap falls through to the
        // JSON branch.
        return if (type == Pair::class.java ||
            type == HashMap::class.java ||
            type == HashSet::class.java ||
            type == ArrayList::class.java
        ) {
            //使用默认的序列化
            super.serialize(name, type, data)
        } else {
            // The lookup throws at runtime if the class has no serializer.
            val kTypeSerializer = Json.serializersModule.serializer(type)
            val encodeToString =
                json.encodeToString(kTypeSerializer, data)
            return encodeToString.toByteArray()
        }
    }


    override fun <T : Any> deserialize(
        name: String,
        type: Class<T>,
        bytes: ByteArray,
    ): Any? {
        return if (type == Pair::class.java ||
            type == HashMap::class.java ||
            type == HashSet::class.java ||
            type == ArrayList::class.java
        ) {
            super.deserialize(name, type, bytes)
        } else {
            val kTypeSerializer = Json.serializersModule.serializer(type)
            // Bytes are decoded as UTF-8, matching toByteArray in serialize.
            json.decodeFromString(kTypeSerializer, bytes.decodeToString())
        }
    }
}
