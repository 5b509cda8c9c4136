/*
 * Opens the single chat with a contact, opens its settings from the chat's menu and flips the 置顶
 * and 免打扰 checkboxes. It then checks three things: StubServer's conversation and disturb state,
 * the settings screen reopened, and the stick mark on the messages list. openSettings waits until
 * the settings activity holds the peer's page, so the switches are only read after it has loaded.
 */
package com.eldero.android.chat

import android.view.View
import android.widget.CheckBox
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.chat.contact.detail.ContactDetailActivity
import com.eldero.stub.server.ChatModuleArea
import com.eldero.stub.server.ConversationArea
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The single chat's settings: 置顶 and 免打扰 set there reach the server, and the settings opened
 * again show both set; a pin set there shows on the messages list on the way back.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateChatSettingTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        ChatModuleSteps.startLoggedIn(driver)
    }

    @After
    fun tearDown() = driver.close()

    /** Opens the settings from the chat's menu and waits for the peer's page the screen asks for. */
    private fun openSettings() {
        Steps.run(driver, "tap=#iv_more_dot")
        driver.waitFor("the chat's settings") { (driver.top as? ContactDetailActivity)?.mUserPage != null }
    }

    /**
     * Throws if the view is missing or is not a CheckBox.
     */
    private fun switch(name: String) = driver.find(driver.id(name)) as CheckBox

    @Test
    fun pinAndNoDisturbComeBackSet() {
        Steps.run(driver, "tap=李四")
        openSettings()
        driver.tap(switch("contact_top_switch"))
        driver.tap(switch("donot_disturb_switch"))
        driver.waitFor("both on the server") {
            // The pin is read from ME's conversation with PEER. The disturb key joins both ids
            // with a bar, here u-zhangsan|u-lisi.
            ConversationArea.conversationsOf(ChatModuleSteps.ME)[ChatModuleSteps.PEER]?.top == 1 &&
                ChatModuleArea.privateChatDisturb["${ChatModuleSteps.ME}|${ChatModuleSteps.PEER}"] == "1"
        }

        driver.back()
        driver.waitFor("the chat") { driver.top !is ContactDetailActivity }
        // A new settings screen, so its checked states are not the ones just tapped.
        openSettings()
        assertTrue("置顶 shown set", switch("contact_top_switch").isChecked)
        assertTrue("免打扰 shown set", switch("donot_disturb_switch").isChecked)
    }

    @Test
    fun pinShowsOnTheMessagesList() {
        Steps.run(driver, "tap=王五")
        openSettings()
        driver.tap(switch("contact_top_switch"))
        // The two backs leave the settings, then the chat, and reach the messages list.
        Steps.run(driver, "back,back")
        driver.waitFor("王五's row with the pin mark") {
            var row: View? = driver.findText("王五")
            // Climbs from the name's text view until its parent is rv_message, so row becomes the
            // list's item view. A missing text or no such ancestor leaves null, and the wait tries
            // again.
            while (row != null && (row.parent as? View)?.id != driver.id("rv_message")) row = row.parent as? View
            row?.findViewById<View>(driver.id("iv_msg_list_stick"))?.visibility == View.VISIBLE
        }
    }
}
