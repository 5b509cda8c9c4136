/*
 * Implements SerializeHook by writing most values as JSON text bytes with kotlinx.serialization
 * and reading them back. Pair, HashMap, HashSet and ArrayList go to the interface's default
 * implementation instead. Each call logs its name, type, input and result, and mmkvWithID only
 * forwards to the default.
 */
package com.eldero.android.app.jim.base.hook

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.serializer.SerializeHook
import com.tencent.mmkv.MMKV
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * JSON序列化实现
 */
class JsonSerializeHook : SerializeHook {

    companion object {
        private const val TAG = "JsonSerializeHook"
    }

    /**
     * ignoreUnknownKeys lets stored JSON that has extra fields still decode into a smaller class.
     */
    private val json = Json {
        ignoreUnknownKeys = true // 忽略未知字段
        isLenient = true // 将非法的 JSON 数据转换成合法的形式
    }

    // Pair 与集合类型交给默认实现，其余类型按 JSON 处理
    @OptIn(ExperimentalSerializationApi::class)
    override fun <T> serialize(name: String, type: Class<T>, data: Any): ByteArray? {
        // The match is on the exact Class, so a subclass such as LinkedHashMap falls to the JSON
        // branch. That branch looks up a serializer from the runtime type through
        // Json.serializersModule, and a type with no serializer throws SerializationException.
        return when (type) {
            Pair::class.java,
            HashMap::class.java,
            HashSet::class.java,
            ArrayList::class.java,
                -> super.serialize(name, type, data)

            else -> json.encodeToString(Json.serializersModule.serializer(type), data).toByteArray()
        }.also {
            // The result may be null when the default implementation returns null; contentToString
            // prints every byte as a number.
            LogDog.i("序列化: $name, $type, $data, ${it?.contentToString()}", TAG)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun <T : Any> deserialize(name: String, type: Class<T>, bytes: ByteArray): Any? {
        // Bytes are turned into text with String(bytes), the reverse of toByteArray() in
        // serialize; malformed JSON throws rather than returning null.
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            Pair::class.java,
            HashMap::class.java,
            HashSet::class.java,
            ArrayList::class.java,
                -> super.deserialize(name, type, bytes)

            else -> json.decodeFromString(Json.serializersModule.serializer(type), String(bytes))
        }.also {
            // Here $bytes prints the array reference, not its contents.
            LogDog.i("反序列化: $name, $type, $bytes, ${it?.toString()}", TAG)
        }
    }

    /**
     * Only forwards to the default, with mmapID, mode and cryptKey unchanged.
     */
    override fun mmkvWithID(mmapID: String?, mode: Int, cryptKey: String?): MMKV {
        return super.mmkvWithID(mmapID, mode, cryptKey)
    }
}
