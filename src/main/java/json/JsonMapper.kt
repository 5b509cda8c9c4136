/*
 * Converts between JSON text and objects with one Gson instance, which the caller may pass in to
 * share its configuration.
 */
package json

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Maps JSON text to objects with Gson. A null, empty or malformed text gives null.
 */
class JsonMapper(private val gson: Gson = Gson()) {

    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun toJson(value: Any?): String = gson.toJson(value)
}
