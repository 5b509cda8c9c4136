package com.eldero.android.chat

import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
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
        driver.waitFor("the reminder socket") { WebArea.isConnected(ChatModuleSteps.ME) }
        val page = server.url + ChatModuleArea.WORK_NOTICE_PAGE
        WebArea.pushReminder(ChatModuleSteps.ME, Json.parseToJsonElement(
            """
            {"iid":"r-200","touchCode":"A02_02","title":"审批提醒","body":"请假申请待您审批",
             "businessName":"OA办公","businessNameColor":"#FF0089FF","state":0,
             "buttons":[{"name":"去处理","appActionUrl":"$page","linkType":1}]}
            """.trimIndent()
        ).jsonObject)
        driver.waitFor("the reminder") { driver.findText("审批提醒") != null && driver.findText("去处理") != null }
        driver.clickText("去处理")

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
        assertTrue(page, page.startsWith(server.url + ChatModuleArea.WORK_NOTICE_PAGE) && page.contains("serviceId=svc-oa"))
    }
}
