package com.eldero.android.jms.push

/**
 * push sdk 常量
 */
internal object JmsPushConstant {
    /** 小米推送实现类的全限定名 */
    internal const val PKG_XIAOMI_CONTROLLER = "com.eldero.android.jms.xiaomi.XiaoMiController"
    /** 华为推送实现类的全限定名 */
    internal const val PKG_HUAWEI_CONTROLLER = "com.eldero.android.jms.huawei.HuaWeiController"
    /** 魅族推送实现类的全限定名 */
    internal const val PKG_MEIZU_CONTROLLER = "com.eldero.android.jms.meizu.MeiZuController"
    /** OPPO 推送实现类的全限定名 */
    internal const val PKG_OPPO_CONTROLLER = "com.eldero.android.jms.oppo.OppoController"
    /** VIVO 推送实现类的全限定名 */
    internal const val PKG_VIVO_CONTROLLER = "com.eldero.android.jms.vivo.VivoController"
    /** ElderoApp 推送实现类的全限定名 */
    internal const val PKG_HANWEBAPP_CONTROLLER = "com.eldero.android.jms.hanwebapp.ElderoAppController"

    // AndroidManifest.xml 中配置的第三方推送控制类是否是 sdk 需要用到
    internal const val META_DATA_KEY_REGISTER_HUAWEI = "com.huawei.hms.push.register"
    /**
     * These flags are read from application meta-data in AndroidManifest.xml, so a renamed value
     * here silently stops matching the app's configuration.
     */
    internal const val META_DATA_KEY_REGISTER_MEIZU = "com.meizu.push.register"
    internal const val META_DATA_KEY_REGISTER_OPPO = "com.oppo.push.register"
    internal const val META_DATA_KEY_REGISTER_VIVO = "com.vivo.push.register"
    internal const val META_DATA_KEY_REGISTER_HANWEBAPP = "com.eldero.app.register"

    // AndroidManifest.xml 中配置的第三方推送相关的 api 是否需要用到
    internal const val META_DATA_KEY_XIAOMI_APP_ID = "com.xiaomi.push.app_id"
    /**
     * Vendor credentials are read from the same meta-data block, and each must match the key the
     * app declares exactly.
     */
    internal const val META_DATA_KEY_XIAOMI_API_KEY = "com.xiaomi.push.api_key"
    internal const val META_DATA_KEY_HMS_APP_ID = "com.huawei.hms.client.appid"
    internal const val META_DATA_KEY_MEIZU_APP_ID = "com.meizu.push.app_id"
    internal const val META_DATA_KEY_MEIZU_APP_KEY = "com.meizu.push.app_key"
    internal const val META_DATA_KEY_OPPO_APP_KEY = "com.oppo.push.app_key"
    internal const val META_DATA_KEY_OPPO_APP_SECRET = "com.oppo.push.app_secret"
    internal const val META_DATA_KEY_VIVO_APP_ID = "com.vivo.push.app_id"
    internal const val META_DATA_KEY_VIVO_API_KEY = "com.vivo.push.api_key"

    // 上报 token 所用 appid 在 AndroidManifest.xml 中的属性名
    internal const val META_DATA_REPORT_TOKEN_APP_ID = "REPORT_TOKEN_APP_ID"

    // 消推地址在 AndroidManifest.xml 中的属性名
    internal const val META_DATA_KEY_JMS_WS_URL = "JMS_WS_URL"
    /**
     * The base URL key is looked up in the same meta-data as JMS_WS_URL, so both must be declared
     * for network calls and the socket to have an address.
     */
    internal const val META_DATA_KEY_BASE_URL = "BASE_URL"

    // 点击通知栏消息后，sdk 回调给用户处理的 bundle key

    // bundle 中的点击类型 KEY
    internal const val KEY_CLICK_ACTION = "clickAction"

    // bundle 中的要打开的 activity KEY
    internal const val KEY_OPEN_ACTIVITY_PATH = "clientPage"

    // bundle 中的要打开 activity 的传参 KEY
    internal const val KEY_OPEN_ACTIVITY_PARAMS = "clientPageParams"

    // bundle 中的要打开的 web 页 KEY
    internal const val KEY_OPEN_WEB_URL = "webUrl"
}
