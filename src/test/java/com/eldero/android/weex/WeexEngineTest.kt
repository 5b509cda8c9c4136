/*
 * Checks the app's Weex setup under Robolectric. Before every test, setUp reaches the Weex service
 * through its ARouter route and initializes the engine with the application context. Tests then
 * call module methods on a WXSDKInstance and read what each module hands to an Answers callback.
 * Answers that arrive during the call are read at once; the recorder's answers arrive later and
 * are waited for with awaitAnswer, which runs the main looper until something lands. The page test
 * starts WXPageActivity on a bundle URL from StubServer and polls the same way until the page's
 * view appears.
 */
package com.eldero.android.weex

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.service.WeexService
import com.eldero.android.weex.intent.WXPageActivity
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.WebArea
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.bridge.JSCallback
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Weex's start: WeexConfig (reached through its route, as the application reaches it) registers
 * the app's modules, a page's module call answers through its callback (a push opens a Weex page,
 * a stopped recording is uploaded), and a page renders from its bundle URL.
 */
@RunWith(RobolectricTestRunner::class)
class WeexEngineTest {

    /** A page's callback, recording what each module call answers. */
    private class Answers : JSCallback {
        /**
         * A copy-on-write list, so answers added on another thread are seen by the test thread's
         * polling without locking.
         */
        val values = CopyOnWriteArrayList<Any?>()
        override fun invoke(data: Any?) {
            values += data
        }

        /**
         * Keep-alive answers are recorded the same way, so a test sees both kinds in one list.
         */
        override fun invokeAndKeepAlive(data: Any?) {
            values += data
        }
    }

    /** Runs the main looper until [answers] holds an answer (at most 10 s). */
    private fun awaitAnswer(answers: Answers) {
        // After 10 seconds it returns without failing; the caller's single() then fails on the
        // empty list.
        val end = System.currentTimeMillis() + 10_000
        while (answers.values.isEmpty() && System.currentTimeMillis() < end) {
            // idle() runs the tasks posted to the main thread, and the sleep gives background work
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun setUp() {
        // navigation() returns the service instance that the route names, which is then cast to
        // WeexService.
        val service = ARouter.getInstance().build("/weex/WeexConfig").navigation() as WeexService
        service.initWeex(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }

    @Test
    fun initRegistersTheAppsModules() {
        assertTrue(WXSDKEngine.isInitialized())
        val registered = WXSDKEngine.getRegisteredModules()
        val expected = listOf(
            "application", "biometrics", "DHPhotos", "captcha", "DHCenterModule", "event", "DHCommunication",
            "DHDevice", "DHLocation", "DHLauncher", "DHUser", "DHNotification", "DHPay", "DHQRScan", "DHRequest",
            "DHShare", "DHStorage", "DHUpload", "DHVoice", "DHSpeech", "DHAccessibility", "crypto", "storage",
            "business", "WorkBench", "expressionBinding", "binding", "bindingx"
        )
        // Each module is checked on its own, so a failure names the one that is missing.
        expected.forEach { assertTrue("module $it is registered", registered.containsKey(it)) }
        // video is registered as a component, not a module, so it is looked up separately.
        assertNotNull("the video component is registered", WXSDKEngine.getComponentClass("video"))
    }

    @Test
    fun aModuleCallAnswersThroughTheCallback() {
        // A plain activity is enough to give the instance its context.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val instance = WXSDKInstance(activity)

        val set = Answers()
        // Arguments are key, value and then the callback. The answer is read with no wait, so it
        // must arrive within the call.
        instance.callModuleMethod("DHStorage", "setItem", "token", "t-1", set)
        assertEquals(true, (set.values.single() as Map<*, *>)["result"])

        val get = Answers()
        instance.callModuleMethod("DHStorage", "getItem", "token", get)
        val answer = get.values.single() as Map<*, *>
        assertEquals(true, answer["result"])
        assertEquals("t-1", answer["data"])

        val stored = Answers()
        // The "storage" module is a different module from DHStorage; its result is the string
        // "success" rather than true.
        instance.callModuleMethod("storage", "setItem", "k", "v", stored)
        val read = Answers()
        instance.callModuleMethod("storage", "getItem", "k", read)
        assertEquals("success", (read.values.single() as Map<*, *>)["result"])
        assertEquals("v", (read.values.single() as Map<*, *>)["data"])
    }

    @Test
    fun aPushWithoutHideBarOpensTheWeexPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val url = "http://127.0.0.1/views/demo/index.js"
        val pushed = Answers()
        // The options are a JSON string without hidebar.
        WXSDKInstance(activity).callModuleMethod("navigator", "push", "{\"url\":\"$url\"}", pushed)
        assertEquals(true, (pushed.values.single() as Map<*, *>)["result"])
        // The shadow application records the activity that push started.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(WXPageActivity::class.java.name, started.component?.className)
        assertEquals(url, started.getStringExtra("url"))
        // The default passed here is true, so reading false shows that push put hidebar=false into
        // the intent itself.
        assertFalse(started.getBooleanExtra("hidebar", true))
    }

    @Test
    fun aStoppedRecordingIsUploaded() {
        // The recording is uploaded to this server.
        StubServer.start()
        // External storage is mounted so the recorder has somewhere to write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given the internet capability before recording starts.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val instance = WXSDKInstance(activity)
        val started = Answers()
        instance.callModuleMethod("DHVoice", "startRecord", started)
        // startRecord answers later, so the main looper is run until it does.
        awaitAnswer(started)
        assertEquals(true, (started.values.single() as Map<*, *>)["result"])

        val stopped = Answers()
        instance.callModuleMethod("DHVoice", "stopRecord", stopped)
        awaitAnswer(stopped)
        // The state must have left RECORDING once stopRecord has answered.
        assertNotEquals("the recorder has stopped", RecordHelper.RecordState.RECORDING, RecordManager.getInstance().state)
        val answer = stopped.values.single() as Map<*, *>
        assertEquals("音频保存到云端成功！", answer["message"])
        // The saved file's path comes back under data.audioPath.
        assertTrue(((answer["data"] as Map<*, *>)["audioPath"] as String).endsWith(".wav"))
    }

    @Test
    fun thePageScreenRendersItsBundle() {
        val server = StubServer.start()
        // The bundle URL is the server's URL, then its Weex bundle path, then the page's file.
        val url = server.url + WebArea.WEEX_BUNDLES + "views/demo/index.js"
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), WXPageActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", "示例")
        val activity = Robolectric.buildActivity(WXPageActivity::class.java, intent).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.wxpage)
        // The same polling as awaitAnswer, waiting until the container holds a child view.
        val end = System.currentTimeMillis() + 10_000
        while (container.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("the page's view is shown", 1, container.childCount)
        // The rendered view carries its bundle URL as its tag, which shows it came from this URL.
        assertEquals(url, container.getChildAt(0).tag)
        // The status view is gone once the page has rendered.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.status_view).visibility)
    }
}
