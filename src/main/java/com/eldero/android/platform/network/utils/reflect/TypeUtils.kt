/*
 * Captures a reified generic type, such as List<String>, through Gson's TypeToken.
 */
package com.eldero.android.platform.network.utils.reflect

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> typeTokenOf(): Type = object : TypeToken<T>() {}.type
