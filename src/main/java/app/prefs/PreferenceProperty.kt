/*
 * Backs a delegated property with a SharedPreferences entry in PreferenceFiles.defaultFile,
 * reopened through PushConfig's application on every read and write. getValue picks a getter from
 * the runtime type of defaultValue, and setValue picks a putter from the runtime type of the new
 * value, so the two agree only when those types match. Boolean, Int, Long, Float and String use
 * native entries, Byte, Short, Double and the unsigned types travel as decimal strings, and any
 * other value is written as Gson JSON text.
 */
package app.prefs

import android.content.SharedPreferences
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.DefaultDateTypeAdapter
import com.google.gson.internal.sql.SqlTypesSupport
import com.eldero.android.jms.push.PushConfig
import config.PreferenceFiles
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedList
import kotlin.reflect.KProperty
import com.google.gson.TypeAdapterFactory
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.LongSerializationPolicy
import com.google.gson.ToNumberPolicy
import storage.PreferenceFile

class PreferenceProperty<T>(val key: String, val defaultValue: T?) {

    val preferenceFile: PreferenceFile = PreferenceFiles.defaultFile

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        var result: T? = null
        var key = this.key
        // An empty key falls back to the property's own name, so var x by PreferenceProperty("",
        // 0) reads and writes the entry "x".
        if (key == "") {
            key = property.name
        }
        // Mode 0 is Context.MODE_PRIVATE, and the file is looked up again on every access.
        val sharedPreferences: SharedPreferences =
            PushConfig.getApplication().getSharedPreferences(preferenceFile.name, 0)
        // The branch follows the default's runtime type rather than T, so a null default reaches
        // the final else and throws.
        if (defaultValue is Boolean) {
            result = sharedPreferences.getBoolean(key, defaultValue) as T
        } else if (defaultValue is Int) {
            result = sharedPreferences.getInt(key, defaultValue) as T
        } else if (defaultValue is Long) {
            result = sharedPreferences.getLong(key, defaultValue) as T
        } else if (defaultValue is Float) {
            result = sharedPreferences.getFloat(key, defaultValue) as T
        } else if (defaultValue is String) {
            val stringResult: String? = sharedPreferences.getString(key, defaultValue)
            result = stringResult as T
        } else if (defaultValue is Byte) {
            // Byte, Short and Double have no native SharedPreferences type, so the default is
            // turned into text, and a stored string that does not parse makes the conversion throw
            // NumberFormatException.
            val stringResult: String? = sharedPreferences.getString(key, defaultValue!!.toString())
            if (stringResult != null) {
                result = stringResult.toByte() as T
            }
        } else if (defaultValue is Short) {
            val stringResult: String? = sharedPreferences.getString(key, defaultValue!!.toString())
            if (stringResult != null) {
                result = stringResult.toShort() as T
            }
        } else if (defaultValue is Double) {
            val stringResult: String? = sharedPreferences.getString(key, defaultValue!!.toString())
            if (stringResult != null) {
                result = stringResult.toDouble() as T
            }
        } else if (defaultValue is UByte) {
            // Unsigned values take the same string round trip: UByte 200 is stored as "200" and
            // read back with toUByte.
            val stringResult: String? = sharedPreferences.getString(key, defaultValue.toString())
            if (stringResult != null) {
                result = stringResult.toUByte() as T
            }
        } else if (defaultValue is UShort) {
            val stringResult: String? = sharedPreferences.getString(key, defaultValue.toString())
            if (stringResult != null) {
                result = stringResult.toUShort() as T
            }
        } else if (defaultValue is UInt) {
            val stringResult: String? = sharedPreferences.getString(key, defaultValue.toString())
            if (stringResult != null) {
                result = stringResult.toUInt() as T
            }
        } else if (defaultValue is ULong) {
            val stringResult: String? = sharedPreferences.getString(key, defaultValue.toString())
            if (stringResult != null) {
                result = stringResult.toULong() as T
            }
        } else {
            // Any other default type, null included, is rejected with a RuntimeException instead
            // of being read.
            throw RuntimeException("如果读取对象,请使用 String 类型的默认值,或者使用内联的 readSPOfAny 方法")
        }
        return result as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        var key = this.key
        if (key == "") {
            key = property.name
        }
        val sharedPreferences: SharedPreferences =
            PushConfig.getApplication().getSharedPreferences(preferenceFile.name, 0)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        // Writing a Double stores a string, which getValue parses back only when its defaultValue
        // is also a Double.
        if (value is Boolean) {
            editor.putBoolean(key, value)
        } else if (value is Int) {
            editor.putInt(key, value)
        } else if (value is Long) {
            editor.putLong(key, value)
        } else if (value is Float) {
            editor.putFloat(key, value)
        } else if (value is String) {
            editor.putString(key, value)
        } else if (value is Number || value is UByte || value is UShort || value is UInt || value is ULong) {
            editor.putString(key, value.toString())
        } else {
            // Anything else is stored as JSON, with dates written as "yyyy-MM-dd HH:mm:ss".
            val excluder = Excluder.DEFAULT
            val longPolicy = LongSerializationPolicy.DEFAULT
            val namingPolicy = FieldNamingPolicy.IDENTITY
            val instanceCreators = HashMap<Type, Any>()
            val factories = ArrayList<TypeAdapterFactory>()
            val hierarchyFactories = ArrayList<TypeAdapterFactory>()
            val objectNumberPolicy = ToNumberPolicy.DOUBLE
            val numberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER
            val reflectionFilters = LinkedList<Any>()
            val size = factories.size
            // The capacity leaves room for the date factory and the two SQL date factories added
            // below; both lists are empty here, so it is 3.
            val capacity = hierarchyFactories.size + size + 3
            val allFactories = ArrayList<TypeAdapterFactory?>(capacity)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchyFactories = ArrayList<TypeAdapterFactory>(hierarchyFactories)
            Collections.reverse(reversedHierarchyFactories)
            allFactories.addAll(reversedHierarchyFactories)
            // When java.sql types are unavailable, only the java.util.Date adapter is registered.
            val sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES
            // All registered date adapters share the pattern yyyy-MM-dd HH:mm:ss, so
            // java.util.Date and, when present, java.sql.Timestamp and java.sql.Date values
            // serialize to the same text format.
            val dateFactory = DefaultDateTypeAdapter.DateType.DATE.createAdapterFactory("yyyy-MM-dd HH:mm:ss")
            val firstSqlFactory: TypeAdapterFactory?
            val secondSqlFactory: TypeAdapterFactory?
            if (sqlTypesSupported) {
                firstSqlFactory = SqlTypesSupport.TIMESTAMP_DATE_TYPE.createAdapterFactory("yyyy-MM-dd HH:mm:ss")
                secondSqlFactory = SqlTypesSupport.DATE_DATE_TYPE.createAdapterFactory("yyyy-MM-dd HH:mm:ss")
            } else {
                firstSqlFactory = null
                secondSqlFactory = null
            }
            allFactories.add(dateFactory)
            if (sqlTypesSupported) {
                allFactories.add(firstSqlFactory)
                allFactories.add(secondSqlFactory)
            }
            // The excluder, instance creators, reflection filters and the two true flags (HTML-safe
            // output, JDK Unsafe allowed) are GsonBuilder's defaults.
            val gson = GsonBuilder()
                .setFieldNamingPolicy(namingPolicy)
                .setLongSerializationPolicy(longPolicy)
                .setObjectToNumberStrategy(objectNumberPolicy)
                .setNumberToNumberStrategy(numberPolicy)
                .apply { allFactories.forEach { if (it != null) registerTypeAdapterFactory(it) } }
                .create()
            val json: String
            // A null value writes the JSON text null as a string entry; the key is not removed.
            if (value == null) {
                json = gson.toJson(JsonNull.INSTANCE)
            } else {
                val writer = StringWriter()
                try {
                    // Passing value.javaClass serializes by the runtime class, so subclass fields
                    // are included, and gson.newJsonWriter applies this Gson instance's output
                    // settings.
                    gson.toJson(value, value.javaClass, gson.newJsonWriter(writer))
                } catch (e: IOException) {
                    // The IOException is wrapped in Gson's unchecked JsonIOException, so it leaves
                    // the setter without a checked exception.
                    throw JsonIOException(e)
                }
                json = writer.toString()
            }
            editor.putString(key, json)
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next getValue already sees the new value.
        editor.apply()
    }
}
