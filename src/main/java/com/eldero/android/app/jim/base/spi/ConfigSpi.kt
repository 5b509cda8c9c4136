/*
 * Shared configuration made of read-only endpoints and flags, mutable keys and identifiers, and
 * calls that load or refresh the config. updateConfig exists twice: one suspends and returns a
 * Boolean, the other takes a host activity and a callback. initialize reports through a listener
 * that defaults to a no-op.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.base.data.model.config.CacheSetting
import com.eldero.android.app.jim.base.data.model.config.InitialSource

// 常用设置
interface ConfigSpi {

    val hasInitialized: Boolean

    // 是否线上环境的VPN，用于VPN模式和直连模式判断
    val needVPN: Boolean

    val baseUrl: String

    val wsUrl: String

    val jMeetingDomain: String

    // 默认的sm2解密密钥
    var defaultSm2DecryptKey: String

    // 消息加解密
    var messageEncryptKey: String

    var messageDecryptKey: String

    var mobileId: String

    var stateFlowTimeout: Long

    val fileExpireDay: Int // 文件过期，单位天

    /**
     * Nullable, so callers must handle a missing cache setting.
     */
    val cacheSetting: CacheSetting?

    /**
     * 是否允许截屏/录屏。{true: 允许；false: 不允许}
     */
    val uniAllowScreenshot: Boolean;

    fun updateUniAllowScreenshot(isAllowScreenshot: Boolean)

    suspend fun updateConfig(): Boolean

    fun updateConfig(host: FragmentActivity, result: (Boolean) -> Unit)

    fun reset()

    fun showServiceAgreement(host: FragmentActivity)

    fun showPrivacyPolicy(host: FragmentActivity) // 隐私保护政策

    /**
     * tag defaults to an empty string and host to null, so a call can pass only the source.
     */
    fun initialize(source: InitialSource, tag: String = "", host: FragmentActivity? = null, listener: (Boolean) -> Unit = {})

    fun startNotifySettingActivity(context: Context)

}
