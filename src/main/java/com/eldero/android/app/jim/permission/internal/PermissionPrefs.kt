/*
 * Persists the set of denied permission names in an MMKV store through a serialLazy delegate.
 */
package com.eldero.android.app.jim.permission.internal

import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.serialLazy
import com.tencent.mmkv.MMKV

@SerializeConfig(cryptKey = "permission_prefs", mmapID = "permission_prefs")
object PermissionPrefs {

    private const val KV_ID_PERMISSION = "permission"

    /**
     * Opened on first access, so MMKV must already be initialized by then.
     */
    private val permissionKv by lazy { MMKV.mmkvWithID(KV_ID_PERMISSION) }

    var deniedPermissions: HashSet<String> by serialLazy(HashSet<String>(), permissionKv)

}
