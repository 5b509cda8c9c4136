/*
 * Holds the app's server configuration: it fetches settings from a source URL, stores them in
 * ConfigPrefs and answers questions from them, such as whether VPN is needed and whether
 * screenshots are allowed. initialize picks a path by start source: a QR code always fetches, the
 * default source fetches only when nothing is cached, and an unknown source resets. Every fetch
 * runs through the private updateConfig, which stores the message keys and the cached setting,
 * points GNetConfig and JMeetingSdk at the new addresses, then prepares VPN. Most properties read
 * from or write to ConfigPrefs, with AppConfig defaults as fallback.
 */
package com.eldero.android.app.jim.config.spi

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.config.CacheSetting
import com.eldero.android.app.jim.base.data.model.config.InitialSource
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.VPNSpi
import com.eldero.android.app.jim.config.data.model.response.SettingStatus
import com.eldero.android.app.jim.config.data.model.response.toCacheSetting
import com.eldero.android.app.jim.config.data.repo.ConfigRepository
import com.eldero.android.app.jim.config.internal.ConfigPrefs
import com.eldero.android.app.jim.config.ui.protocols.LawFileActivity
import com.eldero.android.app.jim.config.ui.setting.NotifySettingActivity
import com.eldero.android.app.jim.utils.containsIP
import com.eldero.android.app.jim.utils.getIpAddressUnderWifi
import com.eldero.android.app.jim.utils.isWiFiConnected
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.utils.scopeDialog

@ServiceAnno(ConfigSpi::class)
class ConfigService : ConfigSpi {

    companion object {
        private const val TAG = "ConfigService"
    }

    /**
     * 是否开启VPN
     *
     * 开启条件：服务端配置为开启，且未连接WIFI或WIFI网络不在指定网段。
     */
    override val needVPN: Boolean
        get() {
            // With no cached setting, a QR-code start yields false because null never equals 0.
            // Any other start treats a missing value as 1, which also means off. For example,
            // enable = 0 on a default start gives 0 != 1, so VPN is on.
            val isFromQrCode = InitialSource.from(AppConfig.initialSource) is InitialSource.QrCode
            // 二维码启动时 enable 为 0 表示开启，其它来源 enable 不为 1 表示开启。
            val isVPNForceEnabled = if (isFromQrCode) cacheSetting?.vpnParam?.enable == 0 else (cacheSetting?.vpnParam?.enable ?: 1) != 1
            if (!isVPNForceEnabled) return false

            // 1. 未连接WIFI，所有网络均需要VPN才能访问
            if (!isWiFiConnected()) return true

            // 2. WIFI未成功获取到IP，此时无法判断IP是否在网段内，保险起见，开启VPN。
            val wifiIP = getIpAddressUnderWifi().takeIf { it.isNotEmpty() } ?: return true

            // 3. 判断IP是否在网段中，在网段中可不开启VPN，不在则开启VPN
            val ipNetworkRange = cacheSetting?.vpnParam?.netWorkRanges?.map {
                "${it.startIp}-${it.endIp}"
            } ?: listOf(AppConfig.defaultVpnNetworkRanges)
            // VPN is needed only when the Wi-Fi IP falls outside every listed range. Without
            // cached ranges, the single AppConfig default range is used.
            return !ipNetworkRange.containsIP(wifiIP)
        }

    /**
     * 是否允许截屏
     */
    override val uniAllowScreenshot get() = ConfigPrefs.cacheSetting?.screenshot == SettingStatus.CLOSE.value

    /**
     * initialize sets this to true before any fetch finishes, so true does not mean a fetch
     * succeeded.
     */
    override val hasInitialized get() = ConfigPrefs.hasInitialized

    override val fileExpireDay get() = ConfigPrefs.fileExpireDay

    override val cacheSetting get() = ConfigPrefs.cacheSetting

    /**
     * IM设置的发送的消息的加密密钥。
     */
    override var messageEncryptKey: String
        get() = ConfigPrefs.messageEncryptKey.ifEmpty { AppConfig.defaultMessageEncryptKey }
        set(value) {
            ConfigPrefs.messageEncryptKey = value
        }

    /**
     * IM设置接收的消息的解密密钥。
     */
    override var messageDecryptKey: String
        get() = ConfigPrefs.messageDecryptKey.ifEmpty { AppConfig.defaultMessageDecryptKey }
        set(value) {
            ConfigPrefs.messageDecryptKey = value
        }

    /**
     * 默认密钥。
     */
    override var defaultSm2DecryptKey: String
        get() = AppConfig.defaultMessageDecryptKey
        set(value) {
            ConfigPrefs.defaultDecryptKey = value
        }

    /**
     * 服务地址
     */
    override val wsUrl get() = ConfigPrefs.wsUrl
    override val baseUrl get() = ConfigPrefs.baseUrl
    override val jMeetingDomain get() = ConfigPrefs.jMeetingDomain

    /** 移动设备标识 */
    override var mobileId: String
        get() = ConfigPrefs.mobileId
        set(value) {
            ConfigPrefs.mobileId = value
        }

    override var stateFlowTimeout: Long
        get() = ConfigPrefs.stateFlowTimeout
        set(value) {
            ConfigPrefs.stateFlowTimeout = value
        }

    /**
     * Looked up once on first use. It is null when no VPN service is registered, and then the VPN
     * step is skipped.
     */
    private val vpnService: VPNSpi? by lazy { service(VPNSpi::class) }

    override fun initialize(initialSource: InitialSource, sourceUrl: String, context: FragmentActivity?, callback: (Boolean) -> Unit) {
        // Set before the source is checked. The Unknown branch clears it again through reset.
        ConfigPrefs.hasInitialized = true
        AppConfig.initialSource = initialSource.name
        if (initialSource is InitialSource.QrCode) {
            // With a null context no fetch runs and the callback gets false. On an error, the
            // error handler runs before the callback gets false.
            context?.scopeDialog(null, false) {
                updateConfig(sourceUrl).let { callback.invoke(it) }
            }?.finally { error ->
                error?.let {
                    GNetConfig.errorHandler.run {
                        onError(it)
                        callback.invoke(false)
                    }
                }
            } ?: callback.invoke(false)
        } else if (initialSource is InitialSource.Default) {
            // A setting that is already cached is reused without a network call, and the callback
            // gets true straight away.
            if (cacheSetting == null) {
                context?.scopeDialog(null, false) {
                    updateConfig(AppConfig.defaultSourceUrl).let { callback.invoke(it) }
                }?.finally { error ->
                    error?.let {
                        GNetConfig.errorHandler.run {
                            onError(it)
                            callback.invoke(false)
                        }
                    }
                } ?: callback.invoke(false)
            } else {
                callback.invoke(true)
            }
        } else if (initialSource is InitialSource.Unknown) {
            // No callback is invoked on this branch.
            reset()
        }
    }

    override suspend fun updateConfig(): Boolean {
        // Fetches again from the address stored by the last fetch, or from the app default on the
        // first run.
        val sourceUrl = cacheSetting?.serverConfig?.sourceUrl ?: AppConfig.defaultSourceUrl
        return updateConfig(sourceUrl)
    }

    private suspend fun updateConfig(sourceUrl: String): Boolean {
        // A failure here is not caught, so it ends the whole update and reaches the caller's
        // dialog scope. Only key decoding failures below are logged and skipped, which leaves the
        // previous keys in place.
        val keys = ConfigRepository.getIMSetting(sourceUrl)
        try {
            messageEncryptKey = sm2Decode(keys.aesKey, AppConfig.defaultMessageDecryptKey)
            messageDecryptKey = sm2Decode(keys.attribute, AppConfig.defaultMessageDecryptKey)
        } catch (e: Exception) {
            LogDog.e("updateConfig: $e", TAG)
        }

        val cacheSetting = ConfigRepository.getCacheSetting(sourceUrl)
        // The source URL is stored inside the setting, so the next updateConfig() call uses the
        // same server.
        ConfigPrefs.cacheSetting = cacheSetting.toCacheSetting(CacheSetting.ServerConfig(sourceUrl))
        GNetConfig.baseUrl = sourceUrl
        // jMeetingDomain is read from ConfigPrefs after the new setting has been stored.
        JMeetingSdk.setUrl(jMeetingDomain)

        vpnService?.prepareVPN()

        ConfigPrefs.hasInitialized = true
        return true
    }

    override fun updateConfig(context: FragmentActivity, callback: (Boolean) -> Unit) {
        context.scopeDialog(null, false) {
            updateConfig().let { callback.invoke(it) }
        }.catch { error ->
            GNetConfig.errorHandler.run {
                onError(error)
                callback.invoke(false)
            }
        }
    }

    override fun reset() {
        AppConfig.initialSource = InitialSource.Unknown().name
        ConfigPrefs.hasInitialized = false
        // After this, cacheSetting is null. needVPN then falls back to its defaults, and a Default
        // start fetches again.
        ConfigPrefs.cacheSetting = null
    }

    override fun showPrivacyPolicy(context: FragmentActivity) {
        LawFileActivity.start(context, "用户隐私政策", AppConfig.defaultPrivacyPolicyUrl)
    }

    override fun showServiceAgreement(context: FragmentActivity) {
        LawFileActivity.start(context, "用户服务协议", AppConfig.defaultUserAgreementUrl)
    }

    override fun startNotifySettingActivity(context: Context) {
        NotifySettingActivity.start(context)
    }

    override fun updateUniAllowScreenshot(allowScreenshot: Boolean) {
        val cacheSetting = cacheSetting
        // Writes CLOSE when screenshots are allowed, the same value that uniAllowScreenshot reads
        // as true. With no cached setting, the value stays null and nothing changes.
        ConfigPrefs.cacheSetting =
            cacheSetting?.copy(screenshot = if (allowScreenshot) SettingStatus.CLOSE.value else SettingStatus.OPEN.value)
    }
}
