/*
 * AppConfig holds app-wide runtime settings of three kinds: launch-state values kept in the MMKV
 * store "app" through serialLazy delegates, fixed constants and file-extension lists, and getters
 * that read through to an Initialization supplied by init. init must run before any forwarding
 * getter is read, or the lateinit property throws UninitializedPropertyAccessException.
 * isFirstLaunchAfterUpdate and registerAgreedAndLaunch read versionCode, so init must also come
 * before them. registerAgreedAndLaunch writes the persisted launch state that
 * isFirstLaunchAfterUpdate later compares against.
 */
package com.eldero.android.app.jim.base.config

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.serialLazy
import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.Json

/**
 * 应用运行时环境配置类
 */
@SerializeConfig(cryptKey = "app_config", mmapID = "app_config")
object AppConfig {

    private const val KV_ID_APP = "app"

    /**
     * The MMKV instance opens only when a persisted property is first read or written, so MMKV
     * itself must already be initialized by then.
     */
    private val appKv: MMKV by lazy {
        MMKV.mmkvWithID(KV_ID_APP)
    }

    //app 是否第一次安装后启动，默认值为true
    var isFirstLaunchAfterInstall: Boolean by appKv.serialLazy(true)

    /**
     * Zero doubles as "never recorded", and isFirstLaunchAfterUpdate treats it as an update.
     */
    var lastLaunchVersionCode: Int by appKv.serialLazy(0)

    var initialSource: String by appKv.serialLazy("")

    /**
     * One shared Json instance, so every caller decodes with the same tolerant rules.
     */
    val jsonDecoder = Json {
        isLenient = true //是否允许 JSON 格式错误
        ignoreUnknownKeys = true //是否忽略未知 key
        encodeDefaults = true //编码时是否编码带默认值的字段
        coerceInputValues = true //解码时是否将 null 转换为默认值
        allowStructuredMapKeys = true //是否允许结构化的 map key
    }

    var province: String by appKv.serialLazy("")

    var city: String by appKv.serialLazy("")

    /**
     * This is a relative path with no host, and it ends in "liveId=", so a live ID has to be
     * appended after it.
     */
    const val WEB_MEETING_URL = "/jmopen_files/webapp/html5/jmeetingkit/#/index?liveId="

    const val SEARCH_URL = "/jmopen_files/webapp/html5/jsearch/index.html?nav=noshow#/"

    const val CLIENT_TYPE = "3"

    const val J_M_UBA_PLATFORM_ID = "320000"

    const val APPEND_USER_AGENT = "clientapp_1.4.2"

    const val TOP_ORGANIZATION_ID = "0"

    // 流程默认超时时长
    const val DEFAULT_TIMEOUT_FOR_FLOW = 5000L

    //日程使用的 sm2 公钥
    const val SM2_PUBLIC_KEY_FOR_SCHEDULE =
        "0411a0f04874590be9452f1428e27ca712456137bd9099beed12c137548712cfe3e51ef7d5db2c289a347c2c67a0740e6260e3a7fbe5313c0979554cd0136f2ad5"

    const val RSA_PUBLIC_KEY_FOR_J_TODO =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEMP9eCvw+HPjYYpIb7saaYNZG7El2a4EJppSPV9TCQwoRusb4CG8r2JXysxIQDqXpwJOFL0os+HHlnW06iz4EvgkIFSLQ/U9VyW/fpyDe3Y3nqcFrJqZQGb2q+9YgF2oifNKqeaZ5FTO4Ix7d1qLR3Cazyv04i93NJe9ggyrKUwIDAQAB"

    // 支持的图片类型
    val supportImageFormats = arrayOf("jpg", "jpeg", "png", "gif")

    // 支持的视频类型
    val supportVideoFormats =
        arrayOf("avi", "wmv", "rmvb", "rm", "mpg", "mov", "asf", "3gp", "mp4", "flv")

    //#region Preview File Manager
    // doc pdf 等，通过 h5 容器的文件预览插件进行预览
    val previewByPreviewFileH5: Array<String> = arrayOf(
        "doc",
        "docx",
        "xls",
        "xlsx",
        "ppt",
        "pptx",
        "pdf"
    )

    // txt xml mp4多媒体资源 通过 webView 加载
    val previewByWebView: Array<String> = arrayOf(
        "txt", "xml", "mp4"
    )

    // image 通过系统直接打开
    val previewByDirect = arrayOf("jpg", "jpeg", "png", "gif")

    //#endregion

    private lateinit var initialization: Initialization

    /**
     * JvmStatic lets Java call AppConfig.init directly. A second call replaces the Initialization,
     * and the getters below read it on every access, so they see the new values at once.
     */
    @JvmStatic
    fun init(initialization: Initialization) {
        // The this@AppConfig qualifier tells the property apart from the parameter of the same
        // name.
        this@AppConfig.initialization = initialization
    }

    /**
     * 是升级后的第一次启动：未记录过启动版本号或版本号不一致，即视为升级后第一次启动
     */
    fun isFirstLaunchAfterUpdate(): Boolean {
        // For example, nothing recorded (0) gives true, a recorded 41 against a current 42 gives
        // true, and 42 against 42 gives false. The zero check keeps an unrecorded launch counted
        // as an update even if versionCode were 0.
        val lastLaunchCode = lastLaunchVersionCode
        val versionCode = versionCode
        if (lastLaunchCode == 0 || lastLaunchCode != versionCode) {
            return true
        }
        return false
    }

    @JvmStatic
    fun registerAgreedAndLaunch() {
        // If no UserSpi service is found, the safe call skips recording the agreement, but both
        // launch flags below are still written.
        service(UserSpi::class)?.setAgreedUserAgreementAndPrivacyPolicy(true)
        isFirstLaunchAfterInstall = false
        // After this write, isFirstLaunchAfterUpdate returns false until versionCode changes.
        lastLaunchVersionCode = versionCode
    }

    /**
     * 设备 ID
     */
    val defaultMobileId: String get() = initialization.defaultMobileId

    /**
     * 默认的源 URL
     */
    val defaultSourceUrl: String get() = initialization.defaultSourceUrl

    /**
     * 缺省 websocket 的服务地址
     */
    val defaultWsUrl: String get() = initialization.defaultWsUrl

    /**
     * 缺省 VPN 的网络地址段
     */
    val defaultVpnNetworkRanges: String get() = initialization.defaultVpnNetworkRanges

    /**
     * 默认用户同意协议地址
     */
    val defaultUserAgreementUrl: String get() = initialization.defaultUserAgreementUrl

    /**
     * 缺省隐私政策地址
     */
    val defaultPrivacyPolicyUrl: String get() = initialization.defaultPrivacyPolicyUrl

    /**
     * 缺省的站点 id
     */
    val defaultSiteId: String get() = initialization.defaultSiteId

    /**
     * 缺省的站点名称
     */
    val defaultSiteName: String get() = initialization.defaultSiteName

    /**
     * im 默认的加密密钥
     */
    val defaultMessageEncryptKey: String get() = initialization.defaultMessageEncryptKey

    /**
     * im 默认的解密密钥
     */
    val defaultMessageDecryptKey: String get() = initialization.defaultMessageDecryptKey

    /**
     * 视频会议Domain
     */
    val defaultJMeetingDomain: String get() = initialization.defaultJMeetingDomain

    /**
     * 应用名称
     */
    val appName: String get() = initialization.appName

    /**
     * 应用id (包名)
     */
    val applicationId: String get() = initialization.applicationId

    /**
     * 构建类型
     */
    val buildType: String get() = initialization.buildType

    /**
     * flavor
     */
    val flavor: String get() = initialization.flavor

    /**
     * 签名
     */
    val signature: String get() = initialization.signature

    /**
     * 应用版本号
     */
    val versionCode: Int get() = initialization.versionCode

    /**
     * 应用版本名
     */
    val versionName: String get() = initialization.versionName

    /**
     * 是调试模式
     */
    val isDebug: Boolean get() = initialization.isDebug

}
