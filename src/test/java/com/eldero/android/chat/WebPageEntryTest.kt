/*
 * Logs in on StubServer, waits for the messages tab, then reaches web pages in four ways: a
 * reminder pushed over WebArea's socket, the OA办公 work-notice row, pages opened from the Mine and
 * messages tabs, and a chat's 投诉 menu. ContainerPage.loadedPage reports which URL a container page
 * has loaded. placing measures a page view against its title bar and the window's content area,
 * and fillsUnder adds that measurement to a timeout's message. tearDown stops the server as well
 * as the app.
 */
package com.eldero.android.chat

import android.view.View
import android.view.ViewGroup
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jssdk.ContainerPage
import com.eldero.android.jssdk.JssdkPluginTest
import com.eldero.stub.server.ChatModuleArea
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.WebArea
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Pages that open where no tap of the start command reaches: a reminder the server pushes opens
 * its page in the H5 container from its 去处理 button; the work notices open on their own page.
 * Then what the start command shows: the web pages fill the window under their title, and a chat's
 * 投诉 opens the complaint form of the Weex package.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageEntryTest {

    private val driver = AppDriver()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = ChatModuleSteps.startLoggedIn(driver)
        driver.waitFor("the chats on the messages tab") { driver.findText("李四") != null }
    }

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    @Test
    fun aReminderOpensItsPageInTheContainer() {
        // Waits for ME's reminder socket so the push has a receiver.
        driver.waitFor("the reminder socket") { WebArea.isConnected(ChatModuleSteps.ME) }
        val page = server.url + ChatModuleArea.WORK_NOTICE_PAGE
        // The button's appActionUrl is this server's work-notice page, which the container must
        // then load.
        WebArea.pushReminder(ChatModuleSteps.ME, Json.parseToJsonElement(
            """
            {"iid":"r-200","touchCode":"A02_02","title":"审批提醒","body":"请假申请待您审批",
             "businessName":"OA办公","businessNameColor":"#FF0089FF","state":0,
             "buttons":[{"name":"去处理","appActionUrl":"$page","linkType":1}]}
            """.trimIndent()
        ).jsonObject)
        driver.waitFor("the reminder") { driver.findText("审批提醒") != null && driver.findText("去处理") != null }
        driver.clickText("去处理")

        // Allows 30 seconds for the container to open and report a loaded page.
        driver.waitFor("the page in the container", Duration.ofSeconds(30)) {
            Steps.isOn(driver, JssdkPluginTest.CONTAINER) && ContainerPage.loadedPage(driver.top!!) != null
        }
        driver.waitFor("the page's title") { driver.findText("工作通知") != null }
    }

    @Test
    fun aWorkNoticeRowOpensTheNoticePage() {
        driver.clickText("OA办公")
        driver.waitFor("the work-notice page", Duration.ofSeconds(30)) {
            Steps.isOn(driver, "com.eldero.android.chat.ui.worknotice.WorkNoticeActivity") &&
                ContainerPage.loadedPage(driver.top!!) != null
        }
        val page = ContainerPage.loadedPage(driver.top!!)!!
        // The URL itself is the failure message. It must start with the page's address and carry
        // serviceId=svc-oa.
        assertTrue(page, page.startsWith(server.url + ChatModuleArea.WORK_NOTICE_PAGE) && page.contains("serviceId=svc-oa"))
    }

    /**
     * "fills" when the view [name] is shown under [title] and fills the window's content below it
     * across its width; else where the two lie.
     */
    private fun placing(name: String, title: String): String {
        // A missing view returns a short reason instead of throwing, so the wait keeps retrying.
        val page = driver.find(driver.id(name)) ?: return "$name not shown"
        val bar = driver.find(driver.id(title)) ?: return "$title not shown"
        val content = page.rootView.findViewById<View>(android.R.id.content)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // The view fills when it has the content's width, is not empty, starts at or below the
        // bar's bottom, and ends where the content ends. For example, content 1080 wide at 63 with
        // height 1800, a bar at 63 with height 144 (bottom 207), and a page 1080 wide at 207 with
        // height 1656 give 207 + 1656 = 1863 = 63 + 1800.
        return if (page.width == content.width && page.height > 0 && top(page) >= top(bar) + bar.height &&
            top(page) + page.height == top(content) + content.height) "fills"
        else "$name ${page.width}x${page.height} at ${top(page)}, $title's bottom ${top(bar) + bar.height}, " +
            "content ${content.width}x${content.height} at ${top(content)}"
    }

    /**
     * On timeout, waitFor's AssertionError is rethrown with the last measurement added.
     */
    private fun fillsUnder(what: String, name: String, title: String) = try {
        driver.waitFor(what) { placing(name, title) == "fills" }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}\n${placing(name, title)}")
    }

    @Test
    fun webPagesFillTheWindowUnderTheirTitle() {
        Steps.run(driver, "tab=我的,tap=#stv_privacy_policy")
        fillsUnder("the privacy policy under its title", "wv_container", "cl_title")
        driver.back()
        Steps.run(driver, "tab=消息,tap=待办")
        // The to-do page uses different view ids from the privacy policy's page.
        fillsUnder("the to-do page in the container under its title", "webview", "top_toolbar")
    }

    @Test
    fun aChatsComplaintOpensTheFeedbackForm() {
        // The Weex service's offline URL stays empty until the package is unzipped; !! throws if
        // no WeexSpi service is registered.
        driver.waitFor("the Weex package unzipped", Duration.ofSeconds(30)) { service(WeexSpi::class)!!.weexOfflineUrl.isNotEmpty() }
        Steps.run(driver, "tap=李四,tap=#iv_more_dot,tap=投诉")
        // The first child of wxpage carries its script's URL as a tag; the form is the one ending
        // in /businessModule/feedBack/submit.js.
        driver.waitFor("the complaint form rendered") {
            Steps.isOn(driver, "com.eldero.android.weex.intent.WXPageActivity") &&
                ((driver.find(driver.id("wxpage")) as? ViewGroup)?.getChildAt(0)?.tag as? String)
                    ?.endsWith("/businessModule/feedBack/submit.js") == true
        }
    }
}
