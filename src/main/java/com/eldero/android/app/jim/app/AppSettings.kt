/*
 * load reads the bundled properties once into one shared Properties object that every getter
 * reads, so all values are empty strings until load has run. initialization runs load itself and
 * then combines package information with the settings.
 */
package com.eldero.android.app.jim.app

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.config.Initialization
import java.io.InputStreamReader
import java.util.Properties

/**
 * The settings the app ships with: res/raw/jim_settings.properties, read once at start. They give
 * the Initialization defaults of AppConfig (source and websocket URLs, keys, law pages, site, VPN
 * ranges) and the other start-up settings (analytics server, login keys).
 */
object AppSettings {

    private val properties = Properties()

    @Volatile
    private var loaded = false

    @JvmStatic
    @Synchronized
    fun load(context: Context) {
        // Checked under the lock, so concurrent callers read the resource only once; if the read
        // throws, loaded stays false and a later call tries again.
        if (loaded) return
        // Read through a UTF-8 reader because Properties.load on a bare stream assumes ISO-8859-1
        // and would garble non-Latin values such as site names.
        context.resources.openRawResource(R.raw.jim_settings).use { stream ->
            properties.load(InputStreamReader(stream, Charsets.UTF_8))
        }
        loaded = true
    }

    /** The value of [key], or "" when the file has none. */
    @JvmStatic
    operator fun get(key: String): String = properties.getProperty(key, "").trim()

    val sourceUrl get() = get("server.sourceUrl")

    val analyticsServerUrl get() = get("analytics.serverUrl")

    /**
     * toBoolean is true only for "true" in any letter case; an empty or other value gives false.
     */
    val analyticsEnableLog get() = get("analytics.enableLog").toBoolean()

    /** The public key the login service (JAGS yhzx) decrypts the account with. */
    val loginEncryptKey get() = get("sm2.login.publicKey")

    /** The private key the app decrypts the login service's answers with. */
    val loginDecryptKey get() = get("sm2.login.privateKey")

    /** AppConfig's Initialization: the build information of the package and the settings' defaults. */
    @JvmStatic
    fun initialization(context: Context): Initialization {
        load(context)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // From P on, the long code is cut to Int, keeping its low 32 bits, which hold the
        // versionCode part.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode
        }
        return Initialization(
            appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
            applicationId = context.packageName,
            versionCode = versionCode,
            versionName = packageInfo.versionName ?: "",
            buildType = get("build.type"),
            flavor = get("build.flavor"),
            isDebug = get("build.debug").toBoolean(),
            signature = signatureOf(context),
            defaultSourceUrl = get("server.sourceUrl"),
            defaultWsUrl = get("server.wsUrl"),
            defaultMessageEncryptKey = get("sm2.message.publicKey"),
            defaultMessageDecryptKey = get("sm2.message.privateKey"),
            defaultUserAgreementUrl = get("law.userAgreementUrl"),
            defaultPrivacyPolicyUrl = get("law.privacyPolicyUrl"),
            defaultJMeetingDomain = get("server.jmeetingDomain"),
            defaultMobileId = get("mobile.id"),
            defaultSiteId = get("site.id"),
            defaultSiteName = get("site.name"),
            defaultVpnNetworkRanges = get("vpn.networkRanges"),
        )
    }

    @Suppress("DEPRECATION")
    private fun signatureOf(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull()?.toCharsString() ?: ""
    } catch (e: Exception) {
        ""
    }
}
