package com.eldero.android.jssdk

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.service.JssdkService
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowToast

/**
 * A page's call of a JS-SDK plugin action, through the app's plugin map, answers through the
 * page's callback.
 */
@RunWith(RobolectricTestRunner::class)
class JssdkPluginTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var host: CordovaHost

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = CordovaHost(activity)
    }

    @Test
    fun jssdkIsSetUpAtStartThroughItsRoute() {
        val service = ARouter.getInstance().build("/jssdk/JssdkConfig").navigation() as JssdkService
        service.initJssdk(activity.application)
        // APP_CHECK is off by default: the app is valid without asking the server
        assertTrue(JssdkConfig.isValid)
    }

    @Test
    fun storageKeepsAValueAndGivesItBack() {
        val set = host.await(host.exec("StoragePlugin", "setItem", JSONArray(listOf("city", "杭州"))))
        assertEquals(PluginResult.Status.OK.ordinal, set.status)
        assertEquals("保存成功", set.strMessage)
        val get = host.await(host.exec("StoragePlugin", "getItem", JSONArray(listOf("city"))))
        assertEquals("杭州", get.strMessage)
    }

    @Test
    fun launcherAnswersWhichAppsAreInstalled() {
        val own = activity.packageName
        val result = host.await(host.exec("LauncherPlugin", "checkInstalledApps",
            JSONArray().put(JSONArray(listOf(own, "com.example.not.installed")))))
        val installed = JSONObject(result.message).getJSONArray("installed")
        assertEquals(1, installed.length())
        assertEquals(own, installed.getString(0))
    }

    @Test
    fun alertAnswersWithTheTappedButton() {
        val id = host.exec("NotificationPlugin", "alert", JSONArray(listOf("提示", "已保存", "知道了")))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the alert shows", dialog)
        val button = CordovaHost.findText(dialog.window!!.decorView, "知道了")
        assertNotNull("the alert has its button", button)
        button!!.performClick()
        val result = host.await(id)
        assertEquals(0, JSONObject(result.strMessage).getInt("buttonIndex"))
    }

    @Test
    fun toastShowsTheTextAndAnswers() {
        val result = host.await(host.exec("NotificationPlugin", "toast", JSONArray(listOf("已复制"))))
        assertEquals("success", result.strMessage)
        assertTrue(ShadowToast.showedToast("已复制"))
    }

    @Test
    fun cookieSetIsReadBack() {
        val set = host.await(host.exec("CookiePlugin", "setCookie", JSONArray(listOf("http://127.0.0.1/", "ticket=abc"))))
        assertEquals("true", set.strMessage)
        val get = host.await(host.exec("CookiePlugin", "getCookie", JSONArray(listOf("http://127.0.0.1/"))))
        assertTrue(get.strMessage, get.strMessage.contains("ticket=abc"))
    }

    @Test
    fun closeWebViewClosesTheContainer() {
        val result = host.await(host.exec("WebviewUrlPlugin", "closeWebView"))
        assertEquals("关闭容器成功", result.strMessage)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnknownPluginIsReportedToThePage() {
        val unknown = host.await(host.exec("NoSuchPlugin", "anything"))
        assertEquals(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION.ordinal, unknown.status)
    }
}
