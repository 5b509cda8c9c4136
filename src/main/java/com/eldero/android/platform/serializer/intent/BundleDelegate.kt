/*
 * Builds read-once properties from an activity's intent extras or a fragment's arguments on top of
 * lazyField. The bundle is looked up at first read, not when the property is declared, so a
 * property in the class body works once the intent or arguments exist.
 */
package com.eldero.android.platform.serializer.intent

import android.app.Activity
import androidx.fragment.app.Fragment
import com.eldero.android.platform.serializer.delegate.lazyField

// Read-once properties taken from an activity's intent extras or a fragment's arguments, by the
// property's name or [name]; [defValue] when the extra is missing or of another type (null when
// there is none, also where T is written without "?", as bundle<String>() for an optional extra).

@PublishedApi
internal fun Activity?.extraOf(name: String): Any? = this?.intent?.extras?.let {
    @Suppress("DEPRECATION")
    it.get(name)
}

@PublishedApi
internal fun Fragment?.argumentOf(name: String): Any? = this?.arguments?.let {
    @Suppress("DEPRECATION")
    it.get(name)
}

/** [value] as T without a null check (a cast to a reified non-null T would throw on null). */
@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T> orDefault(value: Any?): T = value as T

/** The intent extra [name] (default: the property name), else [defValue]. */
inline fun <reified T> Activity?.bundle(name: String? = null, defValue: T? = null) = lazyField {
    (extraOf(name ?: it.name) as? T) ?: orDefault<T>(defValue)
}

/** The intent extra [name] (default: the property name), else the result of [defValue]. */
inline fun <reified T> Activity?.bundleLazy(name: String? = null, noinline defValue: () -> T? = { null }) = lazyField {
    (extraOf(name ?: it.name) as? T) ?: orDefault<T>(defValue())
}

/** The argument [name] (default: the property name), else [defValue]. */
inline fun <reified T> Fragment?.bundle(name: String? = null, defValue: T? = null) = lazyField {
    (argumentOf(name ?: it.name) as? T) ?: orDefault<T>(defValue)
}

/** The argument [name] (default: the property name), else the result of [defValue]. */
inline fun <reified T> Fragment?.bundleLazy(name: String? = null, noinline defValue: () -> T? = { null }) = lazyField {
    (argumentOf(name ?: it.name) as? T) ?: orDefault<T>(defValue())
}
