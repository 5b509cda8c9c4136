/*
 * Androidx Startup initializer that initializes MMKV with the app context, then installs a
 * serializer hook.
 */
package com.eldero.android.sdk.analytics.config

import android.content.Context
import androidx.startup.Initializer
import com.eldero.android.platform.serializer.Serialize
import com.eldero.android.sdk.analytics.MmkvSerializeHook
import com.tencent.mmkv.MMKV

class AnalyticsInitializer() : Initializer<Unit> {
    override fun create(context: Context) {
        MMKV.initialize(context)
        Serialize.setHook(MmkvSerializeHook())
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means no other initializer must run before this one.
        return mutableListOf()
    }
}
