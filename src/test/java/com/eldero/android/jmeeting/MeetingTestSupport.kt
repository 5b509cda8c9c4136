/*
 * Shared helpers for the meeting tests: they sign a user in and load the config and contact names,
 * grant the media permissions, read every text in a view tree, and post forms to the test server
 * as another client would. The object holds no state of its own. signIn must run before any code
 * reaches the meeting server, because the config holding that server's address is loaded there.
 */
package com.eldero.android.jmeeting

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.config.SignedIn
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Test support of part "meeting": signs a user of the stand-in server in with the config loaded
 * (base URL, meeting server), lets media play under Robolectric, reads what a view tree shows and
 * posts to the server as another client would.
 */
object MeetingTestSupport {

    /**
     * A getter, so each test gets the application of its own Robolectric environment.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Signs [userId] in and loads the config (the base URL and the meeting server's address) and,
     * as the main page's message tab does after login, the contacts' names and icons.
     */
    fun signIn(server: StubServer, userId: String): String {
        // Initialises FUtils with the application before any meeting code uses it.
        FUtils.init(app)
        // Gives every MediaPlayer source a 1000 ms duration and no preparation delay, so the
        // sounds the meeting screens play can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val token = SignedIn.signIn(server, userId)
        // runBlocking waits for both suspend calls, so the config and the contacts are loaded when
        // signIn returns.
        runBlocking {
            service(ConfigSpi::class)!!.updateConfig()
            service(UserSpi::class)!!.getAllUserRemarkAndIcon(token)
        }
        return token
    }

    /** The microphone, camera and phone state granted, as a user who has joined a meeting before. */
    fun grantMediaPermissions() = org.robolectric.Shadows.shadowOf(app).grantPermissions(
        android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_PHONE_STATE,
    )

    /** Every text [view] and its children show (measured and laid out first, [width] pixels wide). */
    fun texts(view: View, width: Int = 1080, height: Int = 1920): List<String> {
        // Only an unmeasured view is measured: its width is exactly the given width and its height
        // at most the given bound. A view that is already laid out keeps its own size.
        if (view.width == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val out = ArrayList<String>()
        fun collect(v: View) {
            // Blank texts are skipped, and the walk is depth-first, so the texts come in view
            // order.
            if (v is TextView) v.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it }
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return out
    }

    /** Posts [form] to [path] of [server], as a page or another client would; returns the answer. */
    fun post(server: StubServer, path: String, form: Map<String, String>): String {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(server.url + path).post(body).build()
        // use closes the response, and a missing body gives an empty string.
        return OkHttpClient().newCall(request).execute().use { it.body?.string().orEmpty() }
    }

    /** Runs the main looper until [condition] holds. */
    fun waitUntil(what: String, seconds: Long = 20, condition: () -> Boolean) =
        SignedIn.waitUntil(what, seconds, condition)
}
