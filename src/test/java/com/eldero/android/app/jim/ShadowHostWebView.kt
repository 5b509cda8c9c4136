package com.eldero.android.app.jim

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.net.URL
import kotlin.concurrent.thread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * The host's WebView. Robolectric's loads no page and tells its clients nothing; a device's loads
 * the page and tells its clients as it starts and finishes. This one fetches an http(s) page the
 * app loads, takes its title, and tells the page's clients that it started, progressed, got its
 * title and finished (no script runs and nothing is drawn: there is no web engine here).
 */
@Implements(WebView::class)
class ShadowHostWebView : ShadowWebView() {

    @RealObject
    private lateinit var webView: WebView

    @Volatile
    private var pageTitle: String? = null

    /** The address of the last page whose load finished (null while none has). */
    @Volatile
    var finishedUrl: String? = null
        private set

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        load(url)
    }

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        super.loadUrl(url, additionalHttpHeaders)
        load(url)
    }

    @Implementation
    override fun getTitle(): String? = pageTitle ?: super.getTitle()

    private fun load(url: String) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return
        val main = Handler(Looper.getMainLooper())
        thread(isDaemon = true, name = "host web view") {
            val title = try {
                val page = URL(url).openStream().use { String(it.readBytes(), Charsets.UTF_8) }
                Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(page)?.groupValues?.get(1)?.trim()
            } catch (e: Exception) {
                null
            }
            main.post {
                if (webView.url != url) return@post
                pageTitle = title
                webViewClient?.onPageStarted(webView, url, null)
                webChromeClient?.onProgressChanged(webView, 100)
                if (title != null) webChromeClient?.onReceivedTitle(webView, title)
                webViewClient?.onPageFinished(webView, url)
                finishedUrl = url
            }
        }
    }
}
