/*
 * Holds VPN client settings as properties that are persisted through SerialLazyDelegate into the
 * MMKV store with the ID in KV_ID_VPN; every read and write goes through a property's delegate.
 */
package com.eldero.android.app.jim.vpn.config

import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate
import com.tencent.mmkv.MMKV

@SerializeConfig(mmapID = "vpn_config", cryptKey = "YOUR_CRYPT_KEY")
object VPNConfig {
     private const val KV_ID_VPN = "vpn"
    /**
     * Although lazy, this store is read when each delegate below is built, so it opens as soon as
     * VPNConfig initializes and MMKV must already be initialized.
     */
    private val vpnKv by lazy {
        MMKV.mmkvWithID(KV_ID_VPN)
    }
    /**
     * vpn的客户端配置
     */
    var clientConfig: String by SerialLazyDelegate("", String::class.java, { null }, vpnKv)
    /**
     * vpn的客户端用户名
     */
    var username: String by SerialLazyDelegate("", String::class.java, { null }, vpnKv)
    /**
     * vpn的客户端密码
     */
    var password: String by SerialLazyDelegate("", String::class.java, { null }, vpnKv)
    /**
     * 录音临时位置
     */
    var recordTempFileUrl: String by SerialLazyDelegate("recordTempFileUrl" , String::class.java, { null }, vpnKv)
}
