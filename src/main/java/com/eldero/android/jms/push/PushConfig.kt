/*
 * Holds push configuration: per-vendor channel credentials and server endpoints read lazily from
 * the manifest's application meta-data, plus persisted state (device brand, registered channel,
 * alias, token) backed by PreferenceProperty. init must run first, because it stores the
 * Application and loads the ApplicationInfo that every meta-data lookup reads. Each lazy value is
 * computed on first access and then reused, so later changes to meta-data are not seen.
 * setPushToken records which channel registered and the token it produced.
 */
package com.eldero.android.jms.push

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.prefs.PreferenceProperty
import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.isHuawei
import com.eldero.android.jms.push.util.isMeizu
import com.eldero.android.jms.push.util.isOppo
import com.eldero.android.jms.push.util.isVivo
import com.eldero.android.jms.push.util.isXiaomi

object PushConfig {

    /** IM jms后台路由的接口ID */
    const val PUSH_MESSAGE_INTERFACE_ID = "jms-pushWssMessage"
    /** 查询消息的接口ID */
    const val FIND_MESSAGE_INTERFACE_ID = "jms-findMessage"
    /** 使用jms推送时，推送服务器的域名 */
    val BASE_URL by lazy { getMetaData("BASE_URL") }
    /** 触达-消息已读的接口ID */
    const val UPDATE_STATE_INTERFACE_ID = "jms-updateTouchState"

    // Huawei
    /** 是否集成华为 Push SDK。 true : 集成; false : 不集成, 将不可以使用华为推送通道 */
    val REGISTER_HUAWEI by lazy { getMetaData("com.huawei.hms.push.register").toBoolean() }
    /** 华为推送 appid */
    val HMS_APP_ID by lazy {
        // This credential is required. An empty result, which getMetaData returns for a missing
        // key, throws on first access. A lazy initializer that throws is retried on the next
        // access rather than cached.
        val appid = getMetaData("com.huawei.hms.client.appid")
        when {
            appid.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.huawei.hms.client.appid")
            else -> appid.replace("appid=", "")
        }
    }

    // Xiaomi
    /** 小米推送 app_id */
    val XIAOMI_APP_ID by lazy {
        val appid = getMetaData("com.xiaomi.push.app_id")
        when {
            appid.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.xiaomi.push.app_id")
            else -> appid.replace("appid=", "")
        }
    }
    /** 小米推送 api_key */
    val XIAOMI_KEY by lazy {
        // This strips "apikey=" instead, so "apikey=abc" yields "abc".
        val apikey = getMetaData("com.xiaomi.push.api_key")
        when {
            apikey.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.xiaomi.push.api_key")
            else -> apikey.replace("apikey=", "")
        }
    }

    // Meizu
    /** 是否集成魅族 Push SDK。 true : 集成; false : 不集成, 将不可以使用魅族推送通道 */
    val REGISTER_MEIZU by lazy { getMetaData("com.meizu.push.register").toBoolean() }
    /** 魅族推送 appid */
    val MEIZU_APP_ID by lazy {
        val appid = getMetaData("com.meizu.push.app_id")
        when {
            appid.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.meizu.push.app_id")
            else -> appid.replace("appid=", "")
        }
    }
    /** 魅族推送 appkey */
    val MEIZU_APP_KEY by lazy {
        // Unlike the app ids above, this key is returned exactly as stored, with no prefix
        // stripped.
        val app_key = getMetaData("com.meizu.push.app_key")
        when {
            app_key.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.meizu.push.app_key")
            else -> app_key
        }
    }

    // Oppo
    /** 是否集成OPPO Push SDK。 true : 集成; false : 不集成, 将不可以使用OPPO推送通道 */
    val REGISTER_OPPO by lazy { getMetaData("com.oppo.push.register").toBoolean() }
    /** Oppo推送 AppKey */
    val OPPO_APP_KEY by lazy {
        val app_key = getMetaData("com.oppo.push.app_key")
        when {
            app_key.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.oppo.push.app_key")
            else -> app_key
        }
    }
    /** Oppo推送 AppSecret */
    val OPPO_APP_SECRET by lazy {
        val app_secret = getMetaData("com.oppo.push.app_secret")
        when {
            app_secret.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.oppo.push.app_secret")
            else -> app_secret
        }
    }

    // Vivo
    /** 是否集成VIVO Push SDK。 true : 集成; false : 不集成, 将不可以使用VIVO推送通道 */
    val REGISTER_VIVO by lazy { getMetaData("com.vivo.push.register").toBoolean() }
    /** Vivo PushAppID */
    val VIVO_APP_ID by lazy {
        val appid = getMetaData("com.vivo.push.app_id")
        when {
            appid.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.vivo.push.app_id")
            else -> appid
        }
    }
    /** Vivo PushAPIKEY */
    val VIVO_API_KEY by lazy {
        val api_key = getMetaData("com.vivo.push.api_key")
        when {
            api_key.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 com.vivo.push.api_key")
            else -> api_key
        }
    }

    /** 是否注册应用自有推送 */
    val REGISTER_HANWEBAPP by lazy { getMetaData("com.eldero.app.register").toBoolean() }


    /**
     * Only init assigns this. Because it is lateinit, any meta-data read before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationInfo: ApplicationInfo
    /** 推送URL */
    val JMS_WS_URL by lazy {
        val ws_url = getMetaData("JMS_WS_URL")
        when {
            ws_url.isEmpty() -> throw RuntimeException("请在 AndroidManifest 中配置 JMS_WS_URL")
            else -> ws_url
        }
    }
    /** 网关应用ID */
    val JMS_GATEWAY_APP_ID by lazy { getMetaData("REPORT_TOKEN_APP_ID") }
    /** 设备厂商 */
    var DEVICE_BRAND: Int by PreferenceProperty("DEVICE_BRAND", 0)
    /** 注册成功的推送平台 */
    var REGISTERED_DEVICE: Int by PreferenceProperty("REGISTERED_DEVICE", 0)
    /** 设备别名 */
    var ALIAS: String by PreferenceProperty("alias", "")
    /** 设备token */
    internal var TOKEN: String by PreferenceProperty("token", "")
    /** 包名 */
    var PACKAGE_NAME: String = ""
    /** log */
    internal var isLogEnabled = false

    /** 上报token的接口ID */
    const val REPORT_TOKEN_INTERFACE_ID = "sendTokenweb"
    /** 上报消息点击的接口ID */
    const val REPORT_MSG_CLICK_INTERFACE_ID = "appcallbackweb"
    /** 上报token的应用ID */
    val REPORT_TOKEN_APP_ID by lazy { getMetaData("REPORT_TOKEN_APP_ID") }
    /** 上报消息点击的应用ID */
    val REPORT_MSG_CLICK_APP_ID by lazy { getMetaData("REPORT_TOKEN_APP_ID") }

    /**
     * This stays null until init, and getApplication turns that null into a RuntimeException.
     */
    private var mApplication: Application? = null

    private fun checkDeviceBrand() {
        // The first matching check wins. A device that passes both isHuawei and isXiaomi stores 1.
        // No match stores 0, which equals the preference default.
        DEVICE_BRAND = when {
            isHuawei() -> 1
            isXiaomi() -> 2
            isMeizu() -> 3
            isOppo() -> 4
            isVivo() -> 5
            else -> 0
        }
    }

    internal fun getMetaData(key: String): String {
        // A missing key gives null and so an empty string. Non-string values are converted with
        // toString, so a boolean meta-data entry becomes "true" or "false" for the REGISTER flags
        // to parse. An absent flag parses as false.
        val value = applicationInfo.metaData[key]
        return value?.toString() ?: ""
    }

    @JvmStatic
    fun getApplication(): Application {
        return mApplication ?: throw RuntimeException("请先调用 PushConfig.init() 方法")
    }

    @JvmStatic
    fun init(application: Application) {
        mApplication = application
        // The GET_META_DATA flag is what makes the returned ApplicationInfo carry the metaData
        // Bundle that getMetaData indexes.
        applicationInfo = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        // This runs on every init, so DEVICE_BRAND is recomputed for the current device rather
        // than taken from the stored preference.
        checkDeviceBrand()
        PACKAGE_NAME = application.packageName
    }

    internal fun setPushToken(deviceType: PushDevice, token: String) {
        // This stores the enum's numeric value, so REGISTERED_DEVICE identifies the channel that
        // supplied this token. Both values persist through PreferenceProperty.
        REGISTERED_DEVICE = deviceType.value
        TOKEN = token
    }

}
