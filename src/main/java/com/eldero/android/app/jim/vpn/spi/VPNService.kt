/*
 * Implements the VPN service interface on top of the OpenVPN core library, keeping the client
 * configuration, username and password in the shared VPNConfig object. initVPN and configVPN store
 * values there, and prepareVPN and startVPN load a client configuration in a network scope through
 * prepareClientConfig. That step reuses a cached configuration, downloads one, or falls back to
 * the bundled assets file. startVPN then parses the configuration into a profile, checks it,
 * registers and saves it with ProfileManager, and launches OpenVPN. It reports the outcome through
 * a three-flag callback: initialized, activated, started.
 */
package com.eldero.android.app.jim.vpn.spi

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.config.InitialSource
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.VPNSpi
import com.eldero.android.app.jim.utils.appFileDir
import com.eldero.android.app.jim.utils.getAssetsFileInputStream
import com.eldero.android.app.jim.vpn.config.VPNConfig
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.platform.network.utils.withIO
import com.eldero.android.platform.tiptools.toast.toast
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper
import de.blinkt.openvpn.core.VpnStatus
import java.io.File
import java.io.IOException
import java.io.StringReader

@ServiceAnno(VPNSpi::class)
class VPNService : VPNSpi {
    /**
     * Resolved on first use. When no ConfigSpi is found it stays null, and every needVPN check
     * below then treats the VPN as required.
     */
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }

    /**
     * True once any configuration text is held, even if it has not been checked against the
     * current remote file.
     */
    override val hasVPNInitialized: Boolean
        get() = VPNConfig.clientConfig.isNotEmpty()

    override fun initVPN(
        userName: String, password: String
    ) {
        VPNConfig.username = userName
        VPNConfig.password = password
    }

    override fun isVPNActive(): Boolean {
        return VpnStatus.isVPNActive()
    }

    override fun configVPN(clientConfig: String) {
        // Compared with false so that a null service or a null needVPN falls through and the
        // configuration is still stored.
        if (configService?.needVPN == false) {
            return
        }
        VPNConfig.clientConfig = clientConfig
    }


    override fun prepareVPN() {
        if (configService?.needVPN == false) {
            return
        }
        // Runs without awaiting a result, so callers get no signal of success; the loaded text
        // only lands in VPNConfig.clientConfig.
        scopeNet {
            prepareClientConfig()
        }
    }

    override fun startVPN(
        context: Context,
        callback: (initialized: Boolean, activated: Boolean, started: Boolean) -> Unit
    ) {
        if (isVPNActive()) {
            // 已经激活代表本身此时就是准备好的
            callback(true, true, false)
            return
        }
        if (configService?.needVPN == false) {
            // 不需要 VPN 的情况也视为已准备好
            callback(true, true, false)
            return
        }

        // Both preparations run before either result is checked, so a missing account is still
        // looked up when the configuration has failed. The configuration failure takes priority in
        // the callback.
        scopeNet {
            val isPreparedClientConfig = prepareClientConfig()
            val isPreparedAccount = prepareAccount()
            // VPN 配置文件出错
            if (!isPreparedClientConfig) {
                callback(false, false, true)
                return@scopeNet
            }
            // 账户未配置
            if (!isPreparedAccount) {
                callback(true, false, true)
                return@scopeNet
            }

            // 调用第三方库进行连接
            val username = VPNConfig.username
            val password = VPNConfig.password
            val config = VPNConfig.clientConfig

            // The throw is raised inside scopeNet, so the catch below logs it and reports the
            // failure through the callback.
            if (TextUtils.isEmpty(config)) {
                throw RemoteException("config is empty")
            }

            try {
                val cp = ConfigParser()
                cp.parseConfig(StringReader(config))
                val builtProfiles = cp.convertProfile()
                Log.d(
                    "OpenVpnApi", "startVpnInternal: ==============" + cp + "\n" + builtProfiles
                )

                builtProfiles.mName = AppConfig.appName

                val id = builtProfiles.checkProfile(context)
                // checkProfile returns a string resource id. Any id other than no_error_found is
                // turned into an exception whose message is that resource's text.
                if (id != de.blinkt.openvpn.R.string.no_error_found) throw RemoteException(
                    context.getString(id)
                )

                builtProfiles.mProfileCreator = context.packageName
                builtProfiles.mUsername = username
                builtProfiles.mPassword = password

                // The profile is saved once as parsed, then saved again after it is marked
                // temporary and kept as ProfileManager.tmpprofile. The second save keeps the stored
                // copy in step with that flag.
                val vPasyncCore = ProfileManager.getInstance(context)
                vPasyncCore.addProfile(builtProfiles)
                ProfileManager.saveProfile(context, builtProfiles)
                builtProfiles.mTemporaryProfile = true
                ProfileManager.tmpprofile = builtProfiles
                ProfileManager.saveProfile(context, builtProfiles)

                VPNLaunchHelper.startOpenVpn(builtProfiles, context)
            } catch (e: IOException) {
                // Parse and IO failures are rethrown with their message, so they end in the catch
                // block below rather than reaching the success callback.
                throw RemoteException(e.message)
            } catch (e: ConfigParser.ConfigParseError) {
                throw RemoteException(e.message)
            }

            // 代表的是配置、账户、连接都ok
            callback(true, true, true)
        }.catch {
            LogDog.e("VPN 准备失败：${it.message}", TAG)
            callback(false, false, true)
        }
    }

    override fun stopVPN() {
        // Returns when no VPN is active.
        if (!isVPNActive()) return
    }

    private suspend fun downloadClientConfig(
        configFileName: String, clientConfigUrl: String
    ): Boolean {
        return withIO {
            try {
                val file = requestGet<File>(clientConfigUrl) {
                    setDownloadFileName(configFileName)
                    setDownloadDir(appFileDir)
                    setDownloadMd5Verify()
                    setDownloadTempFile()
                }.await()
                LogDog.d("下载 VPN 配置文件完成：${file.absolutePath}", TAG)
                if (file.exists()) {
                    VPNConfig.clientConfig = file.readText()
                    // Keeps only the last directory name of the URL. For example,
                    // "a/v2/client.ovpn" first becomes "a/v2" and then "v2". isConfigUpToDate
                    // compares this value with the server's tempFileUrl.
                    VPNConfig.recordTempFileUrl =
                        clientConfigUrl.substringBeforeLast("/").substringAfterLast("/")
                    true
                } else {
                    false
                }
            } catch (e: IOException) {
                LogDog.e("下载 VPN 配置文件失败：${e.message}", TAG)
                false
            }
        }
    }

    private fun isConfigUpToDate(): Boolean {
        // The comparison is case-sensitive. If the service, settings, VPN parameters or remote
        // tempFileUrl are missing, the cached configuration counts as current.
        return configService?.cacheSetting?.vpnParam?.tempFileUrl?.equals(
            VPNConfig.recordTempFileUrl, false
        ) ?: true
    }

    private fun prepareAccount(): Boolean {
        return !(VPNConfig.username.isEmpty() || VPNConfig.password.isEmpty())
    }

    private suspend fun prepareClientConfig(): Boolean {
        LogDog.d("VPN 配置文件长度：${VPNConfig.clientConfig.length}", TAG)
        // A non-empty cached configuration is reused only while the recorded folder matches the
        // remote one. Otherwise it is loaded again from the sources below.
        if (VPNConfig.clientConfig.isNotEmpty() && isConfigUpToDate()) {
            return true
        }

        val fileName =
            configService?.cacheSetting?.vpnParam?.settingFileName ?: "client.ovpn"
        val www = configService?.cacheSetting?.vpnParam?.settingFileUrl
        return if (www.isNullOrEmpty()) {
            // 如果没有配置地址，则直接读 assets 保底的项目配置
            readClientConfig()
        } else {
            when (val initialSource = InitialSource.from(AppConfig.initialSource)) {
                is InitialSource.Default, is InitialSource.QrCode -> {
                    // 默认情况下如果能下载到最新的，就用最新的，下载不到才用 assets 保底
                    downloadClientConfig(fileName, www) || readClientConfig()
                }

                is InitialSource.Unknown -> false
            }
        }
    }

    private suspend fun readClientConfig(): Boolean {
        return withIO {
            try {
                // Any failure here, including a missing asset, shows a toast, logs the error and
                // returns false, leaving the previous clientConfig unchanged.
                val inputStream = getAssetsFileInputStream("client.ovpn")
                val byteArray = inputStream.readBytes()
                // Decodes the bytes with Kotlin's default charset, UTF-8.
                val res = String(bytes = byteArray)
                VPNConfig.clientConfig = res
                true
            } catch (e: Exception) {
                toast("读取 VPN 配置文件失败")
                LogDog.e("读取 VPN 配置文件失败：${e.message}", TAG)
                false
            }
        }
    }

    companion object {
        private const val TAG = "VPNService"
    }
}
