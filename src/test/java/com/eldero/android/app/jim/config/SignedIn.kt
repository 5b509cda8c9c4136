/*
 * Test helpers shared by the config and DING tests. signIn asks the server for an access token and
 * writes a CurrentUser with it into UserDatabase. It then has UserSpi query the current user so
 * the user module's cache is filled. waitUntil steps the main looper until a condition holds, and
 * should be called on the test thread after signIn so the screens find a session.
 */
package com.eldero.android.app.jim.config

import android.os.Looper
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.data.db.UserDatabase
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Test support of part "tools": signs a user of the stand-in server in (the session the server
 * issued, kept where the user module keeps it) and runs the main looper until a condition holds.
 */
object SignedIn {

    /** Signs [userId] of [server] in on site-demo; returns the access token. */
    fun signIn(server: StubServer, userId: String): String {
        // getValue throws NoSuchElementException for an id that the server state does not hold.
        val user = server.state.users.getValue(userId)
        val token = server.state.issueAccessToken(user, "site-demo")
        // Blocks the test thread until the user row is saved and the cache is loaded, so a screen
        // built right after this sees the session.
        runBlocking {
            UserDatabase.getInstance().userInfoDao().saveCurrentUser(
                CurrentUser(
                    userId = user.id,
                    loginName = user.account,
                    name = user.name,
                    jobNumber = user.jobNumber,
                    accessToken = token,
                    siteId = "site-demo",
                    siteName = "示例组织",
                    organizationId = "org-demo",
                )
            )
            // the user module's cache of the current user (read without suspending by some parts)
            service(UserSpi::class)?.queryCurrentUserInfo()
        }
        return token
    }

    /** Runs the main looper (and its clock) until [condition] holds, or fails after [seconds] s. */
    fun waitUntil(what: String, seconds: Long = 20, condition: () -> Boolean) {
        // Example: with the default of 20 s, the deadline is the start time plus 20,000 ms.
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            // The deadline is checked only after the condition has failed, so a condition that
            // already holds returns at once, even with zero seconds.
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            // Moves the main looper's clock 100 ms forward and runs the tasks that fall due, which
            // includes delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real-time sleep gives background threads, such as network calls, time to
            // post their results.
            Thread.sleep(20)
        }
    }
}
