package com.eldero.android.weex

import android.content.Intent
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
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Weex's start: WeexConfig (reached through its route, as the application reaches it) registers
 * the app's modules, a page's module call answers through its callback, and a page renders from
 * its bundle URL.
 */
@RunWith(RobolectricTestRunner::class)
class WeexEngineTest {

    /** A page's callback, recording what each module call answers. */
    private class Answers : JSCallback {
        val values = CopyOnWriteArrayList<Any?>()
        override fun invoke(data: Any?) {
            values += data
        }

        override fun invokeAndKeepAlive(data: Any?) {
            values += data
        }
    }

    @Before
    fun setUp() {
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
        expected.forEach { assertTrue("module $it is registered", registered.containsKey(it)) }
        assertNotNull("the video component is registered", WXSDKEngine.getComponentClass("video"))
    }

    @Test
    fun aModuleCallAnswersThroughTheCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val instance = WXSDKInstance(activity)

        val set = Answers()
        instance.callModuleMethod("DHStorage", "setItem", "token", "t-1", set)
        assertEquals(true, (set.values.single() as Map<*, *>)["result"])

        val get = Answers()
        instance.callModuleMethod("DHStorage", "getItem", "token", get)
        val answer = get.values.single() as Map<*, *>
        assertEquals(true, answer["result"])
        assertEquals("t-1", answer["data"])

        val stored = Answers()
        instance.callModuleMethod("storage", "setItem", "k", "v", stored)
        val read = Answers()
        instance.callModuleMethod("storage", "getItem", "k", read)
        assertEquals("success", (read.values.single() as Map<*, *>)["result"])
        assertEquals("v", (read.values.single() as Map<*, *>)["data"])
    }

    @Test
    fun thePageScreenRendersItsBundle() {
        val server = StubServer.start()
        val url = server.url + WebArea.WEEX_BUNDLES + "views/demo/index.js"
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), WXPageActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", "示例")
        val activity = Robolectric.buildActivity(WXPageActivity::class.java, intent).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.wxpage)
        val end = System.currentTimeMillis() + 10_000
        while (container.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("the page's view is shown", 1, container.childCount)
        assertEquals(url, container.getChildAt(0).tag)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.status_view).visibility)
    }
}
