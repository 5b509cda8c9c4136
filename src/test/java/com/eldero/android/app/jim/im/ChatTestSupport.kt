/*
 * Provides the steps the chat tests share against the in-process test server: signing a user in,
 * starting and binding the IM socket service, opening a single chat, pumping the main looper until
 * a condition holds, and reading what the server recorded. Tests call signIn first, because it
 * writes the session and config that the service and screens read. PeerSocket is a second OkHttp
 * client that connects with its own token and keeps every frame the server pushes to it.
 */
package com.eldero.android.app.jim.im

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.app.jim.base.BaseApplication
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.im.service.JIMService
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.user.data.db.UserDatabase
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.StubServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * What the chat tests share: the stand-in server, a user signed in on this device, the IM socket
 * service the chat screen binds, the chat screen itself, and another user's socket (a plain
 * websocket client, as a second device would hold) that records what the server sends it.
 */
internal object ChatTestSupport {

    /**
     * A getter rather than a stored value, so each read returns the current test's application.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Each read calls StubServer.start(), so callers reach the server through that call rather
     * than through a stored reference.
     */
    val server: StubServer get() = StubServer.start()

    /**
     * Signs [userId] in on this device, as the launcher and the login screen leave it: the
     * launcher's consent event (which starts the push SDK), then the session in the user module.
     */
    fun signIn(userId: String): CurrentUser {
        RxBus.getInstace().post(BaseApplication.EVENT_PERMISSION_IS_SHOW, true)
        // getValue throws for an id the server does not know, so only its users can sign in.
        val user = server.state.users.getValue(userId)
        val token = server.state.issueAccessToken(user, "site-demo")
        // Site and organisation match the site the token was issued for, so the stored session and
        // the token agree.
        val current = CurrentUser(
            userId = user.id,
            loginName = user.account,
            name = user.name,
            accessToken = token,
            siteId = "site-demo",
            siteName = "示例组织",
            organizationId = "org-demo",
        )
        // runBlocking finishes the database write and the config update before signIn returns, so
        // callers can start the service straight after.
        runBlocking {
            UserDatabase.getInstance().userInfoDao().saveCurrentUser(current)
            // the config source: base URL, websocket URL and the message keys
            service(ConfigSpi::class)!!.updateConfig()
        }
        return current
    }

    /**
     * Starts the IM socket service, as IMService.startAndBindJIMService asks the system to, and
     * lets the system's bind hand its binder to whoever binds it.
     */
    fun startSocketService(): ServiceController<JIMService> {
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand.
        val controller = Robolectric.buildService(JIMService::class.java).create().startCommand(0, 1)
        // onBind is called directly to get the binder the system would hand out.
        val binder = controller.get().onBind(Intent(app, JIMService::class.java))
        // Registering the binder with the shadow application makes a bindService for JIMService
        // connect to this same service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, JIMService::class.java), binder)
        return controller
    }

    /** Opens the single chat with [peerId], as IMSpi.jumpToChatActivity does. */
    fun openSingleChat(title: String, peerId: String): ActivityController<ChatMsgActivity> {
        val intent = Intent(app, ChatMsgActivity::class.java)
            .putExtra("defaultTitle", title)
            .putExtra("chatType", ChatType.SINGLE as Parcelable)
            .putExtra("partnerId", peerId)
            .putExtra("timePoint", System.currentTimeMillis())
        // setup() takes the activity through create, start and resume before returning its
        // controller.
        return Robolectric.buildActivity(ChatMsgActivity::class.java, intent).setup()
    }

    /** Waits, running the main looper and its clock, until [condition] holds (fails after 20 s). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // The deadline is wall-clock time; the looper clock is advanced separately and can run
        // ahead of this 20 s limit.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            // Each round moves the main looper's clock 100 ms ahead, running the delayed tasks
            // that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives background threads, such as the socket's, time to post
            // their results.
            Thread.sleep(20)
        }
    }

    /** The chat screen's socket is logged in on the server. */
    fun socketLoggedIn(userId: String): Boolean =
        ChatArea.sentFrames[userId].orEmpty().any { it.contains("\"command\":6") }

    /** Decrypts message content as the app does, with the message key the config source gave. */
    fun decrypt(content: String): String = content.sm2Decode(service(ConfigSpi::class)!!.messageDecryptKey)

    /** The websocket of another user's device: every frame the server sends it. */
    class PeerSocket(userId: String) : WebSocketListener() {

        // Copy-on-write: OkHttp calls onMessage on its own thread while the test thread reads the
        // list.
        val frames = CopyOnWriteArrayList<JsonObject>()

        private val socket: WebSocket

        init {
            val user = server.state.users.getValue(userId)
            val token = server.state.issueAccessToken(user, "site-demo")
            val wsUrl = server.state.settings.getProperty("server.wsUrl")
            // The token travels in the query string; the connection opens in the background once
            // newWebSocket returns.
            socket = OkHttpClient().newWebSocket(Request.Builder().url("$wsUrl?type=0&token=$token").build(), this)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Each text frame is parsed as a JSON object; a frame that is not an object throws on
            // OkHttp's thread and is not recorded.
            frames += Json.parseToJsonElement(text).jsonObject
        }

        // True once any frame with command 6 has arrived.
        val loggedIn: Boolean get() = frames.any { it.command == 6 }

        /** The data of every frame with [command]. */
        fun data(command: Int): List<JsonObject> = frames.filter { it.command == command }
            .map { Json.parseToJsonElement(it["data"]!!.jsonPrimitive.content).jsonObject }

        fun close() {
            // 1000 is the WebSocket normal-closure status code.
            socket.close(1000, null)
        }

        // A missing or non-numeric command gives null, which matches no command passed to data.
        private val JsonObject.command: Int? get() = this["command"]?.jsonPrimitive?.intOrNull
    }
}

/**
 * A missing field reads as an empty string; a field holding an object or array throws.
 */
internal fun JsonObject.text(name: String): String = this[name]?.jsonPrimitive?.content ?: ""
