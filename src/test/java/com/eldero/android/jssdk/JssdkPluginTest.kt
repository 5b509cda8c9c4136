/*
 * Calls the JS-SDK plugins through the app's H5 container and checks each answer, the way a page's
 * script would. setUp starts the stub server first, then openContainer launches the app, logs in
 * and opens the container from the messages tab's search box. Each test calls page.exec with a
 * plugin name, an action and JSON arguments, then page.await for the answer. The answer exposes
 * text, json, ok, status and keep. Where a plugin opens UI, such as the person selector, scanner
 * or alert, the test drives that UI between exec and await, because the answer arrives only after
 * it. Some tests first shape the Robolectric system: permissions, network capabilities or wifi
 * info. tearDown closes the driver before stopping the server.
 */
package com.eldero.android.jssdk

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.ConversationArea
import com.eldero.stub.server.StubServer
import java.time.Duration
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The JS-SDK plugins as a page calls them, in the H5 container the app opens: 张三 logs in and taps
 * the messages tab's search box, which opens the container; the page's script calls the plugins
 * through the container's bridge and gets its answers back.
 */
@RunWith(RobolectricTestRunner::class)
class JssdkPluginTest {

    /**
     * These members sit in the companion so other tests can reuse the container's class name and
     * the way it is opened.
     */
    companion object {
        const val CONTAINER = "com.eldero.android.chat.internalmatter.InternalMatterActivity"

        /** Logs 张三 in and opens the container from the messages tab's search box. */
        fun openContainer(driver: AppDriver): ContainerPage {
            driver.launch()
            Steps.run(driver, "agree,login=zhangsan:Zs@123456")
            driver.waitFor("the chats on the messages tab") { driver.findText("李四") != null }
            driver.click(driver.id("et_search"))
            // The container gets a longer 30-second wait while its page loads. ContainerPage is
            // built only once loadedPage finds a page in the top activity, since exec and await go
            // through that page.
            driver.waitFor("the container's page", Duration.ofSeconds(30)) {
                Steps.isOn(driver, CONTAINER) && ContainerPage.loadedPage(driver.top!!) != null
            }
            return ContainerPage(driver, driver.top!!)
        }
    }

    private val driver = AppDriver()
    private lateinit var server: StubServer
    private lateinit var page: ContainerPage

    @Before
    fun setUp() {
        // The server instance is kept so tests can build addresses from server.url.
        server = StubServer.start()
        page = openContainer(driver)
    }

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    @Test
    fun userInfoIsTheSignedInUser() {
        // The answer's JSON must match the seeded signed-in user. The token is checked only for
        // being non-empty, since its value is issued at login.
        val user = page.await(page.exec("LoginPlugin", "getUserInfo")).json
        assertEquals("u-zhangsan", user.getString("userId"))
        assertEquals("zhangsan", user.getString("loginname"))
        assertEquals("张三", user.getString("name"))
        assertTrue("the page gets the session's token", user.getString("token").isNotEmpty())
    }

    @Test
    fun storageKeepsAValueAndGivesItBack() {
        // setItem answers with a confirmation text, and getItem returns the stored value as plain
        // text. An empty key reads back as an empty string.
        val set = page.await(page.exec("StoragePlugin", "setItem", JSONArray(listOf("city", "杭州"))))
        assertEquals("保存成功", set.text)
        assertEquals("杭州", page.await(page.exec("StoragePlugin", "getItem", JSONArray(listOf("city")))).text)
        // nothing is kept under an empty key
        assertEquals("", page.await(page.exec("StoragePlugin", "getItem", JSONArray(listOf("")))).text)
    }

    @Test
    fun deviceAndNetworkInfoReachThePage() {
        // READ_PHONE_STATE is granted before getSystemInformation is called.
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The shadowed capabilities give the active network a Wi-Fi transport with internet
        // access. Both DevicePlugin's networkType and NetworkTypePlugin read that as "Wi-Fi".
        val connectivity = driver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        val device = page.await(page.exec("DevicePlugin", "getSystemInformation")).json
        assertEquals("android", device.getString("deviceType"))
        assertEquals(android.os.Build.MODEL, device.getString("deviceModel"))
        assertEquals("Wi-Fi", device.getString("networkType"))
        // The uuid differs from run to run, so it is only checked for being non-empty.
        assertTrue(device.getString("uuid").isNotEmpty())
        assertEquals("Wi-Fi", page.await(page.exec("NetworkTypePlugin", "getNetworkType")).text)
    }

    @Test
    fun wifiScanReportsTheConnectedWifi() {
        // Location permissions are granted, and a shadowed WifiInfo becomes the connection info.
        // The scan must report that network as the first entry of data, with its ssid and mac.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val wifiManager = driver.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("JIM-Office")
        shadowOf(info).setBSSID("02:1a:11:f0:00:01")
        shadowOf(wifiManager).setConnectionInfo(info)

        // The scan can take up to 30 seconds to answer. keep being true means the plugin holds its
        // callback open for more answers.
        val scan = page.exec("GetScanWifiPlugin", "startScan")
        val answer = page.await(scan, Duration.ofSeconds(30))
        assertTrue("the scan goes on answering", answer.keep)
        val found = answer.json.getJSONArray("data").getJSONObject(0)
        assertEquals("JIM-Office", found.getString("ssid"))
        assertEquals("02:1a:11:f0:00:01", found.getString("mac"))
        // stopScan is sent after the first answer and is not awaited.
        page.exec("GetScanWifiPlugin", "stopScan")
    }

    @Test
    fun shareToChatReachesBothChats() {
        val card = JSONObject()
            .put("headTitle", "通知公告")
            .put("subtitle", "关于五一放假的通知")
            .put("content", "五月一日至五日放假")
            .put("mobileRedirectUrl", "${server.url}/notice/1")
        // exec returns while the person selector opens, and the answer is awaited only after the
        // share is sent.
        val share = page.exec("ShareToIMPlugin", "shareToChat", JSONArray().put(card))
        driver.waitFor("the person selector") { Steps.isOn(driver, "com.eldero.android.app.jim.selector.ui.PersonSelector") && driver.findText("李四") != null }
        // Multi-select must be switched on before tapping, so both chats can be chosen. The
        // confirm label then counts the picks against a cap, as in (2/50).
        driver.clickText("多选")
        driver.clickText("李四")
        // the recent chats go on below the window: scroll on to 王五
        repeat(10) { if (driver.findText("王五") == null) Steps.run(driver, "scroll=#rv_member:40") }
        driver.clickText("王五")
        driver.waitFor("the confirm button") { driver.findText("确定(2/50)") != null }
        driver.clickText("确定(2/50)")
        driver.waitFor("the share dialog") { driver.findText("发送(2)") != null }
        driver.clickText("发送(2)")

        // The plugin answers once the share dialog is sent. The JSON must carry success true and
        // the success message.
        val answer = page.await(share)
        assertTrue(answer.text, answer.json.getBoolean("success"))
        assertEquals("分享成功", answer.json.getString("message"))
        // Each chat is checked on the server side: some record's plain content in the signed-in
        // user's chat with that peer must equal the card's subtitle. The wait polls until the
        // message arrives.
        for (peer in listOf("u-lisi", "u-wangwu")) {
            driver.waitFor("the card in the chat with $peer") {
                ChatArea.chatRecords("u-zhangsan", peer, "", ConversationArea.CHAT_TYPE_SINGLE).any { ChatArea.plainContent(it.content) == "关于五一放假的通知" }
            }
        }
    }

    @Test
    fun aSharedCardTravelsWithTheCard() {
        // This card has no mobileRedirectUrl. In single-select mode one tap goes straight to the
        // share dialog, and the send label counts one chat.
        val card = JSONObject().put("headTitle", "通知公告").put("subtitle", "关于五一放假的通知").put("content", "五月一日至五日放假")
        val share = page.exec("ShareToIMPlugin", "shareToChat", JSONArray().put(card))
        driver.waitFor("the person selector") { Steps.isOn(driver, "com.eldero.android.app.jim.selector.ui.PersonSelector") && driver.findText("李四") != null }
        driver.clickText("李四")
        driver.waitFor("the share dialog") { driver.findText("发送(1)") != null }
        driver.clickText("发送(1)")

        assertTrue(page.await(share).json.getBoolean("success"))
        // the chat rows draw the card from the extras' shareCardData
        driver.waitFor("the card in the chat with 李四") {
            // The record's extras must hold a shareCardData object whose content equals the card's
            // content. Records whose extras are not JSON objects are skipped.
            ChatArea.chatRecords("u-zhangsan", "u-lisi", "", ConversationArea.CHAT_TYPE_SINGLE).any {
                ((it.extras as? JsonObject)?.get("shareCardData") as? JsonObject)?.get("content")?.jsonPrimitive?.content == "五月一日至五日放假"
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrCodeScannedFromTheAlbumReachesThePage() {
        // getQRCode's answer waits for the scanner. In the scanner the test taps iv_right, allows
        // the permission and picks the album image link.png. The answer text is the link decoded
        // from that image.
        val scan = page.exec("QRCodePlugin", "getQRCode")
        openScanner()
        Steps.run(driver, "tap=#iv_right,allow,pick=link.png")
        assertEquals("https://www.example.com/news/2024/notice.html", page.await(scan).text)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrCodeScanCancelledIsAnswered() {
        // Backing out of the scanner without a scan still answers the call, with a result field
        // reporting the cancel.
        val scan = page.exec("QRCodePlugin", "getQRCode")
        openScanner()
        driver.back()
        assertEquals("已取消扫描", page.await(scan).json.getString("result"))
    }

    /** The camera's explanation and the system's dialog, then the app's scanner. */
    private fun openScanner() = driver.waitFor("the scanner") {
        // waitFor re-runs this block each turn. Each turn taps the app's explanation if it is
        // shown and grants any pending system permission request, so either dialog is handled in
        // whatever order it comes. The wait ends once CaptureActivity is on top.
        driver.findText("授予")?.let { driver.tap(it) }
        driver.system.permissionRequest()?.let { driver.system.answer(true) }
        driver.top is CaptureActivity
    }

    @Test
    fun closeWebViewClosesTheContainer() {
        // The plugin answers with a confirmation text, and the container then finishes, leaving
        // the main page on top.
        val answer = page.await(page.exec("WebviewUrlPlugin", "closeWebView"))
        assertEquals("关闭容器成功", answer.text)
        driver.waitFor("the messages tab again") { Steps.isOn(driver, Steps.MAIN) }
    }

    @Test
    fun launcherAnswersWhichAppsAreInstalled() {
        // The app's own package is installed and the other name is not. So the installed array
        // must hold exactly one entry, the app's package.
        val own = driver.app.packageName
        val answer = page.await(page.exec("LauncherPlugin", "checkInstalledApps",
            JSONArray().put(JSONArray(listOf(own, "com.example.not.installed")))))
        val installed = answer.json.getJSONArray("installed")
        assertEquals(1, installed.length())
        assertEquals(own, installed.getString(0))
    }

    @Test
    fun notificationsShowAndAnswer() {
        // The arguments are the title, the message and one button's label. Tapping that button
        // answers with its index, 0.
        val alert = page.exec("NotificationPlugin", "alert", JSONArray(listOf("提示", "已保存", "知道了")))
        driver.waitFor("the alert") { driver.findText("已保存") != null }
        driver.clickText("知道了")
        assertEquals(0, page.await(alert).json.getInt("buttonIndex"))

        // The toast call answers "success", and ShadowToast confirms the text was really shown.
        assertEquals("success", page.await(page.exec("NotificationPlugin", "toast", JSONArray(listOf("已复制")))).text)
        assertTrue(ShadowToast.showedToast("已复制"))
    }

    @Test
    fun aSecondPreloaderIsHiddenWithTheFirst() {
        // Two preloaders are shown and hidden with a single call. After pump lets the UI update,
        // neither preloader's text may remain.
        assertEquals("success", page.await(page.exec("NotificationPlugin", "showPreloader", JSONArray(listOf("加载中")))).text)
        assertEquals("success", page.await(page.exec("NotificationPlugin", "showPreloader", JSONArray(listOf("提交中")))).text)
        assertEquals("success", page.await(page.exec("NotificationPlugin", "hidePreloader")).text)
        driver.pump()
        assertTrue("the first preloader is gone", driver.findText("加载中") == null)
        assertTrue("the second preloader is gone", driver.findText("提交中") == null)
    }

    @Test
    fun cookieSetIsReadBack() {
        // The cookie is set for the server's root address. getCookie only has to contain the pair,
        // since other cookies may be present.
        val set = page.await(page.exec("CookiePlugin", "setCookie", JSONArray(listOf(server.url + "/", "ticket=abc"))))
        assertEquals("true", set.text)
        val get = page.await(page.exec("CookiePlugin", "getCookie", JSONArray(listOf(server.url + "/"))))
        assertTrue(get.text, get.text.contains("ticket=abc"))
    }

    @Test
    fun cookieRemovalIsAnswered() {
        // A cookie is set first so the removal has something to remove. The removal answers
        // "true".
        page.await(page.exec("CookiePlugin", "setCookie", JSONArray(listOf(server.url + "/", "ticket=abc"))))
        assertEquals("true", page.await(page.exec("CookiePlugin", "removeCookie", JSONArray(listOf(server.url + "/")))).text)
    }

    @Test
    fun anUnknownPluginIsReportedToThePage() {
        // An unknown plugin name must fail the call, with its status equal to the ordinal of
        // CLASS_NOT_FOUND_EXCEPTION.
        val unknown = page.await(page.exec("NoSuchPlugin", "anything"))
        assertFalse(unknown.ok)
        assertEquals(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION.ordinal, unknown.status)
    }
}
