/*
 * Checks the reminder push path end to end against the test server's web area. setUp starts the
 * server, connects the PushAgent's websocket for a fixed user and waits until the server sees the
 * connection; tearDown disconnects it. The test pushes a reminder through WebArea, waits for the
 * callback to collect it and for the receipt report, then shows the mandatory reminder dialog on a
 * bare activity and taps its button. received is a CopyOnWriteArrayList because the callback can
 * add to it while waitFor reads it.
 */
package com.eldero.android.jms

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.jms.push.PushAgent
import com.eldero.android.jms.push.api.JmsReceiveMessageCallback
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.WebArea
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The JMS reminder socket: a mandatory reminder the server pushes reaches the app, its receipt is
 * reported, the reminder dialog shows it, and a tap on its button is reported back.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderSocketTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val received = CopyOnWriteArrayList<RemindMessageBean>()
    private lateinit var agent: PushAgent

    @Before
    fun setUp() {
        StubServer.start()
        agent = PushAgent.instance(app)
        agent.preInit()
        agent.connectWebsocket(USER_ID, object : JmsReceiveMessageCallback {
            override fun handleMessage(message: RemindMessageBean) {
                received += message
            }
        })
        // A push can only reach a connected socket, so setUp waits until the server counts the
        // user as connected.
        waitFor("the reminder socket to open") { WebArea.isConnected(USER_ID) }
    }

    @After
    fun tearDown() {
        agent.disConnectWebsocket()
    }

    @Test
    fun aPushedReminderShowsTheDialogAndItsTapIsReported() {
        val message = Json.parseToJsonElement(
            """
            {"iid":"r-100","touchCode":"A02_02","title":"会议提醒","body":"15:00 项目例会",
             "businessName":"日程","businessNameColor":"#FF0089FF","state":0,
             "buttons":[{"name":"查看","appActionUrl":"http://127.0.0.1/schedule/r-100","linkType":1}]}
            """.trimIndent()
        ).jsonObject
        assertEquals(1, WebArea.pushReminder(USER_ID, message))

        waitFor("the reminder to arrive") { received.isNotEmpty() }
        val bean = received.first()
        assertEquals("r-100", bean.iid)
        assertEquals("会议提醒", bean.title)
        // The receipt is reported through jms-updateTouchState; matching the iid in its params
        // ties the report to this reminder.
        waitFor("the receipt") {
            WebArea.reports.any { it.interfaceId == "jms-updateTouchState" && it.params.toString().contains("r-100") }
        }

        // A plain AppCompatActivity brought to resumed is enough to host the dialog.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicks = CopyOnWriteArrayList<String?>()
        // The click callback's second argument is the button's URL, and only that argument is
        // recorded.
        agent.showMandatoryReminderDialog(activity, bean) { _, url, _ -> clicks += url }
        // Idling runs the posted work, so the dialog is already showing when it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the reminder dialog shows", dialog)
        assertTrue(dialog.isShowing)
        val root = dialog.window!!.decorView
        assertNotNull(findText(root, "会议提醒"))
        val button = findText(root, "查看")
        assertNotNull("the reminder's button", button)
        // performClick runs the listener at once, which is why the next line checks clicks without
        // waiting.
        button!!.performClick()

        assertEquals(listOf("http://127.0.0.1/schedule/r-100"), clicks.toList())
        // The tap is reported separately, through jms-pushWssMessage, so this needs its own wait.
        waitFor("the tap to be reported") {
            WebArea.reports.any { it.interfaceId == "jms-pushWssMessage" && it.params.toString().contains("r-100") }
        }
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given one
     * exactly.
     */
    private fun findText(root: android.view.View, text: String): android.view.View? {
        if (root is TextView && root.text?.toString() == text) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /**
     * Each round idles the main looper, checks the condition, then sleeps 30 ms so work on other
     * threads can advance. It throws after the timeout, 15 seconds by default.
     */
    private fun waitFor(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private companion object {
        const val USER_ID = "jms-test-user"
    }
}
