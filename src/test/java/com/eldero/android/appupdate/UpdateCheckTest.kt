/*
 * Points the update check at a version object stored on ChatModuleArea, logs in, opens the Mine
 * tab, and checks the update dialog and the download tip shown after 立即更新. The download URL
 * targets a local socket that never answers, so the tip stays on screen while it is measured.
 * tearDown restores the default version so ChatModuleArea's shared state does not carry into later
 * tests.
 */
package com.eldero.android.appupdate

import android.view.ViewGroup
import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.ChatModuleArea
import com.eldero.stub.server.StubServer
import java.net.ServerSocket
import kotlin.math.abs
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * "检查更新" on the Mine tab asks the server for its version and offers the update it names; 立即更新
 * shows the download's tip.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    private val driver = AppDriver()

    /** Takes the download's connection and never answers, so the download is still running. */
    private val silent = ServerSocket(0)

    @Before
    fun setUp() {
        StubServer.start()
        ChatModuleArea.version = buildJsonObject {
            put("build", "999999")
            put("downloadUrl", "http://127.0.0.1:${silent.localPort}/jim.apk")
            put("updateType", 0)
            put("title", "发现新版本 9.9.9")
            // The description is itself a JSON array, stored as a string.
            put("updateDescription", "[{\"subtitle\":\"更新内容\",\"content\":\"修复了已知问题\"}]")
        }
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456,tab=我的")
    }

    @After
    fun tearDown() {
        driver.close()
        silent.close()
        ChatModuleArea.version = ChatModuleArea.defaultVersion()
    }

    @Test
    fun aFailedDownloadHidesItsTip() {
        // nothing listens on port 80: the download fails before it starts
        ChatModuleArea.version = JsonObject(ChatModuleArea.version + ("downloadUrl" to JsonPrimitive("http://127.0.0.1/jim.apk")))
        driver.waitFor("the version row") { driver.find(R.id.stv_check_version) != null }
        driver.click(R.id.stv_check_version)
        Steps.run(driver, "tap=立即更新")
        driver.waitFor("the download's tip gone") { driver.findText("正在下载") == null }
    }

    @Test
    fun offersTheServersVersion() {
        driver.waitFor("the version row") { driver.find(R.id.stv_check_version) != null }
        driver.click(R.id.stv_check_version)
        driver.waitFor("the update dialog with the server's version") { driver.findText("发现新版本 9.9.9") != null }
        Steps.run(driver, "tap=立即更新")
        // the download's tip: its word under its icon, in a panel in the middle of the window
        val word = driver.findText("正在下载")!!
        val panel = word.parent as ViewGroup
        val x = IntArray(2).also { panel.getLocationInWindow(it) }[0]
        // The icon (child 0) and the word share the panel's coordinates, so the icon must end
        // above the word. abs(2x + w − W) <= 1 means the left margin x equals the right margin W −
        // x − w to within a pixel. For example, W 1080, w 400 and x 340 give 680 + 400 − 1080 = 0.
        assertTrue(panel.getChildAt(0).bottom <= word.top && panel.width < panel.rootView.width && abs(2 * x + panel.width - panel.rootView.width) <= 1)
    }
}
