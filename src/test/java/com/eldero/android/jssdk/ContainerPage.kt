/*
 * Plays the page script of a Cordova container in tests, because Robolectric's WebView runs no
 * JavaScript. Construction finds the container's SystemWebView, takes the _cordovaNative interface
 * it exposes, and at once opens the bridge through the chrome client's prompt handler, keeping the
 * returned secret for every later call. exec sends a plugin call with a fresh callback id. await
 * and awaitAll then poll retrieveJsMessages while the driver runs the app, storing the decoded
 * answers under their callback id. An instance must be created only after the container holds its
 * web view, and answers is a plain HashMap, so it is used from one thread.
 */
package com.eldero.android.jssdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.WebView
import com.eldero.android.app.jim.ShadowHostWebView
import com.eldero.android.app.jim.start.AppDriver
import java.lang.reflect.Proxy
import java.time.Duration
import org.apache.cordova.ExposedJsApi
import org.apache.cordova.engine.SystemWebView
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The script of the page an H5 container shows, as cordova.js runs it (the WebView here runs no
 * script): it opens the bridge with a prompt "gap_init:" that the container's chrome client
 * answers with the bridge secret, calls plugins through the bridge the engine exposes to the page
 * (_cordovaNative.exec) and polls the answers (retrieveJsMessages, the polling bridge mode),
 * decoding them as cordova.js does.
 */
class ContainerPage(private val driver: AppDriver, val container: Activity) {

    /** One answer to a callback: success or failure, its status, whether more follow, its value. */
    data class Answer(val ok: Boolean, val status: Int, val keep: Boolean, val value: Any?) {
        val text: String get() = value.toString()
        /**
         * Reuses a value already decoded as a JSONObject, otherwise parses the text, so a string
         * answer holding JSON also works.
         */
        val json: JSONObject get() = value as? JSONObject ?: JSONObject(text)
    }

    val webView: WebView = findWebView(container.window.decorView)
        ?: throw AssertionError("the container shows no Cordova web view")

    private val bridge = shadowOf(webView).getJavascriptInterface("_cordovaNative") as? ExposedJsApi
        ?: throw AssertionError("the container exposes no Cordova bridge to the page")

    /**
     * Properties are initialised in declaration order, so openBridge runs only after webView and
     * bridge are set.
     */
    private val secret: Int = openBridge()

    private val answers = HashMap<String, MutableList<Answer>>()
    private var nextId = 0

    /** cordova.js's start: prompt(..., "gap_init:0"), answered with the secret of the bridge. */
    private fun openBridge(): Int {
        var answer: String? = null
        // The result receiver type is loaded by name and implemented with a dynamic proxy, which
        // captures the prompt's answer.
        val receiverType = Class.forName("android.webkit.JsResult\$ResultReceiver")
        val receiver = Proxy.newProxyInstance(receiverType.classLoader, arrayOf(receiverType)) { _, method, args ->
            if (method.name == "onJsResultComplete") {
                // The answer is recorded when the chrome client completes the prompt; every other
                // receiver call returns null.
                answer = ReflectionHelpers.callInstanceMethod<String>(args!![0], "getStringResult")
            }
            null
        }
        val result = ReflectionHelpers.callConstructor(JsPromptResult::class.java, ClassParameter(receiverType, receiver))
        val chrome = webView.webChromeClient ?: throw AssertionError("the container has no chrome client")
        // The answer is read right after onJsPrompt returns, so only a prompt the chrome client
        // completes at once counts. The empty default value and gap_init:0 follow cordova.js's
        // start.
        chrome.onJsPrompt(webView, webView.url, "", "gap_init:0", result)
        // A missing or non-numeric answer means the container refused the bridge.
        return answer?.toIntOrNull() ?: throw AssertionError("the container refused the page's bridge (${webView.url})")
    }

    /** cordova.exec(success, fail, service, action, args): gives the callback id of the call. */
    fun exec(service: String, action: String, args: JSONArray = JSONArray()): String {
        // Ids are the service name plus one counter shared by all services: exec("Device", …) and
        // then exec("Camera", …) give Device1 and Camera2.
        val id = "$service${++nextId}"
        // Answers the bridge returns at once are stored too; the more-pending flag is ignored here
        // because the next poll collects the rest.
        bridge.exec(secret, service, action, id, args.toString())?.let { decode(it) }
        return id
    }

    /** The first answer to [callbackId], as the page polls for it while the app runs. */
    fun await(callbackId: String, timeout: Duration = Duration.ofSeconds(20)): Answer =
        awaitAll(callbackId, 1, timeout).first()

    /** The first [count] answers to [callbackId] (a callback kept for more answers). */
    fun awaitAll(callbackId: String, count: Int, timeout: Duration = Duration.ofSeconds(20)): List<Answer> {
        driver.waitFor("the page's answer to $callbackId", timeout) {
            poll()
            (answers[callbackId]?.size ?: 0) >= count
        }
        // take(count) leaves later answers in the list, so repeated calls return the same first
        // answers.
        return answers.getValue(callbackId).take(count)
    }

    private fun poll() {
        while (true) {
            // Keeps polling until the bridge returns null or decode reports that nothing more is
            // pending.
            val messages = bridge.retrieveJsMessages(secret, false) ?: return
            if (!decode(messages)) return
        }
    }

    /** Decodes packed messages ("LEN message" after one another); true when more are pending. */
    private fun decode(packed: String): Boolean {
        var at = 0
        // Each message is its length, a space, then that many characters. For example, "13 S01
        // Device1 t" gives a success with keep false, status 1, id Device1 and value true. A '*'
        // at a message boundary ends the loop.
        while (at < packed.length && packed[at] != '*') {
            val space = packed.indexOf(' ', at)
            val length = packed.substring(at, space).toInt()
            val message = packed.substring(space + 1, space + 1 + length)
            at = space + 1 + length
            // Only messages starting with S or F are answers; any other message is skipped.
            if (message[0] != 'S' && message[0] != 'F') continue // script for the page to run
            // The status runs from index 2 up to the first space, and the callback id runs up to
            // the next space; the rest is the payload.
            val statusEnd = message.indexOf(' ', 2)
            val idEnd = message.indexOf(' ', statusEnd + 1)
            val id = message.substring(statusEnd + 1, idEnd)
            answers.getOrPut(id) { ArrayList() } += Answer(
                ok = message[0] == 'S',
                status = message.substring(2, statusEnd).toInt(),
                keep = message[1] == '1',
                value = value(message.substring(idEnd + 1)),
            )
        }
        return packed.endsWith("*")
    }

    /**
     * Decodes the payload by its first character: t and f are booleans, N is null, n is a number
     * (n42 gives 42.0) and s is a raw string. Anything else is parsed as JSON.
     */
    private fun value(payload: String): Any? = when (payload.firstOrNull()) {
        't' -> true
        'f' -> false
        'N' -> null
        'n' -> payload.drop(1).toDouble()
        's' -> payload.drop(1)
        else -> JSONTokener(payload).nextValue()
    }

    companion object {
        /** The address of the page [container] loaded, once it has finished loading (cordova.js runs then). */
        fun loadedPage(container: Activity): String? = findWebView(container.window.decorView)
            ?.let { Shadow.extract<ShadowHostWebView>(it).finishedUrl }

        private fun findWebView(view: View): WebView? {
            // Only a SystemWebView counts; the search is depth-first and uses the first one found.
            if (view is SystemWebView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
            }
            return null
        }
    }
}
