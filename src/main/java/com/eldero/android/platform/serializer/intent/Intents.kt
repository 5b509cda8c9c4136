/*
 * Builds intents and fragment arguments from name-value pairs and starts activities with them.
 * Every path goes through putParams, which picks a typed Bundle put by checking the value's
 * runtime type in a fixed order. Values are stored as they are, so readers such as the bundle
 * delegates must ask for the same type.
 */
package com.eldero.android.platform.serializer.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/** An intent for activity [T] carrying [params] as extras. */
inline fun <reified T : Activity> Context.intentOf(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).withArguments(*params)

/** Starts activity [T] with [params] as extras (a new task when this is not an activity). */
inline fun <reified T : Activity> Context.openActivity(vararg params: Pair<String, Any?>) {
    val intent = intentOf<T>(*params)
    // Starting an activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK on
    // Android.
    if (this !is Activity) intent.newTask()
    startActivity(intent)
}

/** Starts activity [T] with [params] as extras (a new task when this is not an activity). */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) = openActivity<T>(*params)

/** Starts activity [T] from this fragment's activity with [params] as extras. */
inline fun <reified T : Activity> Fragment.openActivity(vararg params: Pair<String, Any?>) {
    requireActivity().openActivity<T>(*params)
}

/** Puts [params] into this intent's extras. */
fun Intent.withArguments(vararg params: Pair<String, Any?>): Intent {
    // No pairs means no extras bundle is created.
    if (params.isNotEmpty()) putExtras(Bundle().putParams(params))
    return this
}

/** Puts [params] into this fragment's arguments. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    // Reuses existing arguments, so earlier keys stay and a repeated key takes the new value.
    val args = arguments ?: Bundle()
    args.putParams(params)
    arguments = args
    return this
}

/** Adds FLAG_ACTIVITY_NEW_TASK. */
fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/** Adds FLAG_ACTIVITY_CLEAR_TOP. */
fun Intent.clearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

/** Puts each value by its type; lists of Parcelables go as parcelable lists, other values as Serializable. */
@Suppress("UNCHECKED_CAST")
private fun Bundle.putParams(params: Array<out Pair<String, Any?>>): Bundle {
    params.forEach { (key, value) ->
        when (value) {
            // Null is stored as a key with a null value rather than being skipped.
            null -> putSerializable(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Short -> putShort(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Bundle -> putBundle(key, value)
            is Parcelable -> putParcelable(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is BooleanArray -> putBooleanArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is ShortArray -> putShortArray(key, value)
            is ArrayList<*> -> if (value.isNotEmpty() && value.all { it is Parcelable }) {
                // Only a non-empty list whose items are all Parcelable goes as a parcelable list.
                // An empty list or a mixed list goes as Serializable.
                putParcelableArrayList(key, value as ArrayList<Parcelable>)
            } else {
                putSerializable(key, value)
            }
            is List<*> -> if (value.isNotEmpty() && value.all { it is Parcelable }) {
                // Other lists are copied into an ArrayList, which both putParcelableArrayList and
                // putSerializable can take. For example, listOf(a, b) of Parcelables becomes a
                // parcelable ArrayList.
                putParcelableArrayList(key, ArrayList(value as List<Parcelable>))
            } else {
                putSerializable(key, ArrayList(value))
            }
            is Array<*> -> when {
                // isArrayOf checks the component type, so an Array<String> is stored as a string
                // array.
                value.isArrayOf<String>() -> putStringArray(key, value as Array<String>)
                value.isArrayOf<Parcelable>() -> putParcelableArray(key, value as Array<Parcelable>)
                else -> putSerializable(key, value)
            }
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has type ${value.javaClass.name}, which is neither Parcelable nor Serializable")
        }
    }
    return this
}
