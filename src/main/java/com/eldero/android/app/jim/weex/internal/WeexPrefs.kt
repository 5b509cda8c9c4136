/*
 * Keeps Weex settings in MMKV through the serializer's `serialize`/`deserialize` extensions. Four
 * properties live in a store chosen by the current site id, reopened on every get and set. Version
 * strings live in one fixed store, keyed by a flag. Getters return `AUTO` or an empty string when
 * nothing is stored.
 */
package com.eldero.android.app.jim.weex.internal

import com.eldero.android.app.jim.base.data.model.workbench.WeexBuildType
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.serializer.deserialize
import com.eldero.android.platform.serializer.serialize
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.tencent.mmkv.MMKV

@SerializeConfig(mmapID = "weex_prefs", cryptKey = "weex_prefs")
object WeexPrefs {
    private const val KV_ID_WEEX = "weex"

    private const val KEY_WEEX_VERSION = "weex_version"

    /**
     * Resolved once on first use; the site id itself is read fresh from the observable on each
     * property access.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * Opened once on first use and shared by every flag, whatever the site.
     */
    private val weexKv by lazy { MMKV.mmkvWithID(KV_ID_WEEX) }

    // Per-site store; the ID is the current site id followed by the literal text " ?: weex".
    var weexBuildType: WeexBuildType
        get() = MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
            .deserialize(WeexBuildType::class.java, "weexBuildType") ?: WeexBuildType.AUTO
        set(value) {
            // The store ID is rebuilt on each write, so a site switch between calls sends later
            // reads and writes to the new site's store.
            MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
                .serialize("weexBuildType" to value)
        }

    /**
     * An unset value and a stored empty string read back the same.
     */
    var weexOfflinePackageUrl: String
        get() = MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
            .deserialize(String::class.java, "weexOfflinePackageUrl") ?: ""
        set(value) {
            MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
                .serialize("weexOfflinePackageUrl" to value)
        }

    var weexOfflineUrl: String
        get() = MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
            .deserialize(String::class.java, "weexOfflineUrl") ?: ""
        set(value) {
            MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
                .serialize("weexOfflineUrl" to value)
        }

    var weexOnlineUrl: String
        get() = MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
            .deserialize(String::class.java, "weexOnlineUrl") ?: ""
        set(value) {
            MMKV.mmkvWithID("${userService?.currentSiteIdObservable?.value} ?: weex")
                .serialize("weexOnlineUrl" to value)
        }

    fun getWeexVersionByFlag(flag: String): String {
        // For flag "release" the key is "weex_version_release"; an absent key yields "".
        return weexKv.deserialize(String::class.java, KEY_WEEX_VERSION + "_" + flag) ?: ""
    }

    fun setWeexVersionByFlag(flag: String, version: String) {
        // Infix `to` binds looser than `+`, so the whole concatenated key is paired with
        // `version`.
        weexKv.serialize(KEY_WEEX_VERSION + "_" + flag to version)
    }
}
