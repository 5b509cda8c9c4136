/*
 * Signs in through MeetingTestSupport, opens the ongoing lives screen, waits until its list shows
 * the two live titles the server holds, then checks that the replay's title is absent.
 */
package com.eldero.android.app.jim.live

import com.eldero.android.app.jim.live.ui.OngoingLivesActivity
import com.eldero.android.jmeeting.MeetingTestSupport
import com.eldero.stub.server.StubServer
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The ongoing lives screen lists the lives the server has going on (state 2), not the replay.
 */
@RunWith(RobolectricTestRunner::class)
class OngoingLivesTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun liveListShowsTheServersLives() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val activity = Robolectric.buildActivity(OngoingLivesActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_lives)
        // Titles arrive asynchronously, so the absence check runs only once both expected titles
        // are shown, when the list has loaded.
        MeetingTestSupport.waitUntil("the ongoing lives") {
            MeetingTestSupport.texts(list).let { "新员工入职培训" in it && "信息安全意识讲座" in it }
        }
        assertFalse("the replay is not listed", "年度总结回放" in MeetingTestSupport.texts(list))
    }
}
