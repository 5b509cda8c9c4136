package com.eldero.android.jssdk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.cordova.ConfigXmlParser
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginManager
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.robolectric.Shadows.shadowOf

/**
 * A Cordova host for the plugin tests, in the shape the H5 containers give the plugins: the
 * app's plugin map (res/xml/config.xml) behind a PluginManager, with a web view that records each
 * result the plugins send to a page's callback id. [exec] is a page's cordova.exec.
 */
class CordovaHost(val activity: AppCompatActivity) {

    private val parser = ConfigXmlParser().apply { parse(activity) }
    private val results = ConcurrentHashMap<String, MutableList<PluginResult>>()
    private var nextId = 0

    val cordova = CordovaInterfaceImpl(activity)

    lateinit var pluginManager: PluginManager
        private set

    val webView: CordovaWebView = Proxy.newProxyInstance(
        CordovaWebView::class.java.classLoader, arrayOf(CordovaWebView::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "sendPluginResult" -> {
                results.getOrPut(args!![1] as String) { CopyOnWriteArrayList() } += args[0] as PluginResult
                null
            }
            "getContext" -> activity
            "getPreferences" -> parser.preferences
            "getPluginManager" -> pluginManager
            "getUrl" -> "http://127.0.0.1/page.html"
            "isInitialized" -> true
            "canGoBack", "isCustomViewShowing", "backHistory", "isButtonPlumbedToJs" -> false
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args!![0]
            "toString" -> "CordovaHost web view"
            else -> null
        }
    } as CordovaWebView

    init {
        pluginManager = PluginManager(webView, cordova, parser.pluginEntries)
    }

    /** A page's cordova.exec(service, action, args): returns the callback id the answer goes to. */
    fun exec(service: String, action: String, args: JSONArray = JSONArray()): String {
        val id = "$service${++nextId}"
        pluginManager.exec(service, action, id, args.toString())
        return id
    }

    /** The first answer to [callbackId], waiting (with the main looper running) up to [timeoutMs]. */
    fun await(callbackId: String, timeoutMs: Long = 10_000): PluginResult {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            results[callbackId]?.firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer to $callbackId")
    }

    fun answered(callbackId: String): Boolean = !results[callbackId].isNullOrEmpty()

    companion object {
        /** The first view under [root] showing [text]. */
        fun findText(root: View, text: String): View? {
            if (root is TextView && root.text?.toString() == text) return root
            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    findText(root.getChildAt(i), text)?.let { return it }
                }
            }
            return null
        }
    }
}
