/*
 * Holds app configuration in one process-wide object whose delegated properties persist through
 * the configKv MMKV instance, each with its own default and value class. The URL, domain and id
 * properties instead read fields nested in the stored cacheSetting and fall back to AppConfig
 * defaults. Their setters write back by copying cacheSetting and reassigning it.
 */
package com.eldero.android.app.jim.config.internal

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.config.CacheSetting
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate
import com.tencent.mmkv.MMKV

@SerializeConfig(cryptKey = "config_prefs", mmapID = "config_prefs")
object ConfigPrefs {

    /**
     * Names the MMKV instance behind every delegated property, so changing it moves reads to a
     * different store.
     */
    private const val KV_ID_CONFIG = "config"

    /**
     * 默认MMKV配置存储
     */
    private val configKv by lazy {
        // This runs when ConfigPrefs initializes, because each delegate receives configKv as an
        // argument, so MMKV.initialize must run first.
        MMKV.mmkvWithID(KV_ID_CONFIG)
    }

    /**
     * 是否初始化
     */
    var hasInitialized by SerialLazyDelegate(false, Boolean::class.javaObjectType, { null }, configKv)

    /**
     * 本地存储
     */
    var cacheSetting by SerialLazyDelegate<CacheSetting?>(
        null,
        CacheSetting::class.java,
        { null },
        configKv,
    )

    /**
     * 采用消息体加密的秘钥
     */
    var messageEncryptKey by SerialLazyDelegate(AppConfig.defaultMessageEncryptKey, String::class.java, { null }, configKv)

    /**
     * 系统没有解密使用的默认秘钥
     */
    var defaultDecryptKey: String by SerialLazyDelegate(AppConfig.defaultMessageEncryptKey, String::class.java, { null }, configKv)

    /**
     * 解密通知的key
     */
    var messageDecryptKey: String by SerialLazyDelegate(AppConfig.defaultMessageDecryptKey, String::class.java, { null }, configKv)

    /**
     * This is not delegated, so it is never written to configKv and resets to its initializer on
     * each process start.
     */
    var channelId: String = ""

    /**
     * 状态流的超时延迟
     */
    var stateFlowTimeout by SerialLazyDelegate(5_000L, Long::class.javaObjectType, { null }, configKv)

    /**
     * 获取客户配置定义的源地址
     */
    var baseUrl
        get() = cacheSetting?.serverConfig?.sourceUrl ?: AppConfig.defaultSourceUrl
        set(value) {
            // Reassigning the copied object makes the write go through the cacheSetting delegate;
            // when cacheSetting is null the safe-call chain yields null, and null is assigned.
            cacheSetting = cacheSetting?.copy(
                serverConfig = cacheSetting?.serverConfig?.copy(
                    sourceUrl = value
                )
            )
        }

    /**
     * 附件过期时间
     */
    val fileExpireDay
        get() = cacheSetting?.fileExpireDay ?: -1

    /**
     * Uses the same read-fallback and copy-back scheme as baseUrl, applied to applicationSetting.
     */
    var jMeetingDomain
        get() = cacheSetting?.applicationSetting?.meetingDomain ?: AppConfig.defaultJMeetingDomain
        set(value) {
            cacheSetting = cacheSetting?.copy(
                applicationSetting = cacheSetting?.applicationSetting?.copy(
                    meetingDomain = value,
                )
            )
        }

    /**
     * Setter is lost when cacheSetting or jMPortalSetting is null.
     */
    var mobileId
        get() = cacheSetting?.jMPortalSetting?.mobileTerminalId ?: AppConfig.defaultMobileId
        set(value) {
            cacheSetting = cacheSetting?.copy(
                jMPortalSetting = cacheSetting?.jMPortalSetting?.copy(
                    mobileTerminalId = value,
                )
            )
        }

    /**
     * Both this and serviceAgreementUrl copy lawFile, and each copy keeps the other URL unchanged.
     */
    var privacyPolicyUrl
        get() = cacheSetting?.lawFile?.privacyAgreementUrl ?: AppConfig.defaultPrivacyPolicyUrl
        set(value) {
            cacheSetting = cacheSetting?.copy(
                lawFile = cacheSetting?.lawFile?.copy(
                    privacyAgreementUrl = value
                )
            )
        }

    var serviceAgreementUrl
        get() = cacheSetting?.lawFile?.serviceAgreementUrl ?: AppConfig.defaultUserAgreementUrl
        set(value) {
            cacheSetting = cacheSetting?.copy(
                lawFile = cacheSetting?.lawFile?.copy(
                    serviceAgreementUrl = value
                )
            )
        }

    /**
     * wsUrl lives directly on cacheSetting, so its setter needs only a single copy.
     */
    var wsUrl
        get() = cacheSetting?.wsUrl ?: AppConfig.defaultWsUrl
        set(value) {
            cacheSetting = cacheSetting?.copy(
                wsUrl = value
            )
        }

}
