/*
 * Exercises NotifySettingActivity against NotifyArea of StubServer. One test builds the activity
 * directly after SignedIn.signIn stores a session, then flips the new-message switch and waits for
 * NotifyArea.messagePush to change. The other walks the app from launch through AppDriver and
 * Steps, turns both switches off, reopens the screen and checks that the saved state comes back.
 * The row helper finds a switch row by forcing a layout of the RecyclerView and binding each child
 * view.
 */
package com.eldero.android.app.jim.config

import android.view.View
import com.eldero.android.app.jim.config.data.model.setting.NotifySettingStateHolder
import com.eldero.android.app.jim.config.databinding.ConfigItemNotifySettingSwitchBinding
import com.eldero.android.app.jim.config.ui.setting.NotifySettingActivity
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.NotifyArea
import com.eldero.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The notification settings screen against the stand-in server: signed in as 张三, turning
 * "新消息通知" off reaches the push server (type "1" for 张三), and on again (type "0"); from the
 * app's start (我的 → 消息设置), both switches turned off come back off when the screen reopens.
 */
@RunWith(RobolectricTestRunner::class)
class NotifySettingTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    /** The row on screen titled [title], or null. */
    private fun NotifySettingActivity.row(title: String): ConfigItemNotifySettingSwitchBinding? {
        // Robolectric does not lay out the list by itself, so this measures and lays it out at a
        // 1080×1920 size. That makes the RecyclerView create its child rows; a row that falls past
        // 1920 px is never created and comes back null.
        val list = binding.rvNotifySetting
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        // Each child is bound again with the item binding, and the first child whose title text
        // equals the title wins.
        return (0 until list.childCount)
            .map { ConfigItemNotifySettingSwitchBinding.bind(list.getChildAt(it)) }
            .firstOrNull { it.tvTitle.text.toString() == title }
    }

    @Test
    fun newMessageSwitchReachesTheServer() {
        // Removing the stored push value leaves the new-message switch at the server's default,
        // which the assertion below expects to be on.
        SignedIn.signIn(server, "u-zhangsan")
        NotifyArea.messagePush.remove("u-zhangsan")
        // details off at the server: the screen shows it once it has read the user's switches
        NotifyArea.messageDetail["u-zhangsan"] = "1"

        // setup() takes the activity through create, start, resume and visible, so its load of the
        // user's switches has started.
        val activity = Robolectric.buildActivity(NotifySettingActivity::class.java).setup().get()
        // This waits on the detail switch because the new-message switch starts checked anyway.
        // Only a change to the detail row proves that the server's values were applied.
        SignedIn.waitUntil("the switches read from the server") {
            activity.row(NotifySettingStateHolder.SHOW_MESSAGE_DETAIL)?.switchButton?.isChecked == false
        }
        val row = activity.row(NotifySettingStateHolder.NEW_MESSAGE_NOTIFICATION)!!
        assertTrue("new messages are notified at first", row.switchButton.isChecked)

        // turn it off: the push server keeps "1" for 张三
        row.switchButton.performClick()
        SignedIn.waitUntil("the switch to reach the server") { NotifyArea.messagePush["u-zhangsan"] == "1" }
        // This waits on both the bound view and the activity's state, so the next click starts
        // from a screen whose list matches the state.
        SignedIn.waitUntil("the screen to show it off") {
            activity.row(NotifySettingStateHolder.NEW_MESSAGE_NOTIFICATION)?.switchButton?.isChecked == false &&
                !activity.viewStates.notifySettingItems.value.first().isChecked
        }
        assertFalse(activity.viewStates.notifySettingItems.value.first().isChecked)

        // and on again
        activity.row(NotifySettingStateHolder.NEW_MESSAGE_NOTIFICATION)!!.switchButton.performClick()
        SignedIn.waitUntil("the switch back on at the server") { NotifyArea.messagePush["u-zhangsan"] == "0" }
        // Turning the new-message switch off and on again leaves the other switch's value at the
        // server unchanged.
        assertEquals("1", NotifyArea.messageDetail["u-zhangsan"])
    }

    @Test
    fun bothSwitchesComeBackAsSetWhenReopened() {
        // The server is started before the driver exists, so the app reaches it from its first
        // request.
        StubServer.start()
        val driver = AppDriver()
        try {
            driver.launch()
            Steps.run(driver, "agree,login=zhangsan:Zs@123456,tab=我的,tap=#stv_msg_set")
            driver.waitFor("the settings screen") { driver.top is NotifySettingActivity }
            Steps.run(driver, "tap=#switch_button:1,tap=#switch_button:2")
            // Both values are checked together, because the two taps are sent to the server
            // separately.
            driver.waitFor("both switches off at the server") {
                NotifyArea.messagePush["u-zhangsan"] == "1" && NotifyArea.messageDetail["u-zhangsan"] == "1"
            }

            // Leaves the screen and opens it again from the same entry, so the switches are read
            // afresh rather than kept in memory.
            Steps.run(driver, "back,tap=#stv_msg_set")
            val reopened = driver.top as NotifySettingActivity
            // Waits on the state before the views: the state is what the reopened screen fetched.
            driver.waitFor("the saved switches") {
                reopened.viewStates.notifySettingItems.value.none { it.isChecked }
            }
            // Lets the list bind the new state before row() reads the views.
            driver.pump()
            assertFalse(reopened.row(NotifySettingStateHolder.NEW_MESSAGE_NOTIFICATION)!!.switchButton.isChecked)
            assertFalse(reopened.row(NotifySettingStateHolder.SHOW_MESSAGE_DETAIL)!!.switchButton.isChecked)
        } finally {
            driver.close()
        }
    }
}
