/*
 * Adds a reified Gson parse helper; for example, readValue<List<MemberBean>> keeps the element
 * type that a raw Class would lose.
 */
package com.eldero.android.jmeeting.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Parses [json] as T, keeping T's generic arguments; a String T gets the text itself. */
inline fun <reified T> Gson.readValue(json: String): T {
    if (T::class == String::class) return json as T
    return fromJson(json, object : TypeToken<T>() {}.type)
}
