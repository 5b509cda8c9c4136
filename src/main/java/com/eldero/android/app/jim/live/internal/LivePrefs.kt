/*
 * Keeps one setting, the relative address of the live room page, in an MMKV store opened under its
 * own ID, with a built-in default when nothing is stored.
 */
package com.eldero.android.app.jim.live.internal

import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate
import com.tencent.mmkv.MMKV

@SerializeConfig(cryptKey = "live_prefs", mmapID = "live_prefs")
object LivePrefs {

    private const val KV_ID_LIVE = "live"
    /**
     * Opened only on first use of liveUrl, not when the object loads.
     */
    private val liveKv: MMKV by lazy { MMKV.mmkvWithID(KV_ID_LIVE) }

    /**
     * 直播室页面的相对地址，保存在 MMKV 中
     */
    var liveUrl: String by SerialLazyDelegate("/jmopen_files/webapp/html5/zbpxljfsb/index.html?version=1.0.14", String::class.java, { null }, liveKv)
}
