/*
 * Keeps one flag string per site in a lazily opened MMKV store, under the key channel_flag_ plus
 * the site id.
 */
package com.eldero.android.app.jim.main.internal

import com.eldero.android.platform.serializer.deserialize
import com.eldero.android.platform.serializer.serialize
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.tencent.mmkv.MMKV

@SerializeConfig(mmapID = "main_prefs", cryptKey = "main_prefs")
internal object MainPrefs {

    const val NAME_WORKBENCH_CHANNEL = "工作台"
    const val NAME_MESSAGE_CHANNEL = "消息"
    const val NAME_DISCOVERY_CHANNEL = "发现"
    const val NAME_LIGHT_APP_CONFIG_CHANNEL = "应用配置"

    private const val KV_ID_MAIN = "main"
    private const val KEY_CHANNEL_Flag = "channel_flag"

    private val mainKv: MMKV by lazy { MMKV.mmkvWithID(KV_ID_MAIN) }

    /**
     * Yields an empty string when nothing is stored, never null; siteId "42" reads key
     * "channel_flag_42".
     */
    fun getChannelFlagBySiteId(siteId: String): String {
        return mainKv.deserialize(String::class.java, KEY_CHANNEL_Flag + "_" + siteId) ?: ""
    }

    /**
     * Writing again for the same siteId replaces the earlier flag.
     */
    fun setChannelFlagBySiteId(siteId: String, flag: String) {
        mainKv.serialize(KEY_CHANNEL_Flag + "_" + siteId to flag)
    }

}
