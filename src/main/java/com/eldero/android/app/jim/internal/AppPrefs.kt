/*
 * Holds app-wide observable state in a singleton; isForeground is a Boolean LiveData built by a
 * delegate with a default of false over the MMKV store.
 */
package com.eldero.android.app.jim.internal

import androidx.lifecycle.MutableLiveData
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerializeLiveDataDelegate
import com.tencent.mmkv.MMKV

@SerializeConfig(
    mmapID = "app_prefs",
    cryptKey = "app_prefs"
)
object AppPrefs {

    private const val KV_ID_APP = "app"
    /**
     * Opened by the ID "app" on first access through lazy.
     */
    private val appKv by lazy { MMKV.mmkvWithID(KV_ID_APP) }

    /**
     * 应用生命周期前台或后台
     */
    val isForeground: MutableLiveData<Boolean> by SerializeLiveDataDelegate(
        false,
        Boolean::class.javaObjectType,
        { null },
        appKv
    )
}
