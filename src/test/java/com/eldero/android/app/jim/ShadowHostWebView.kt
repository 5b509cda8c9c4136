/*
 * Replaces WebView under Robolectric with a view that fetches an http(s) page on a background
 * thread and keeps its title and tag-stripped body text. On the main thread it then tells the
 * clients that loading started, reached progress 100, got the title and finished. loadUrl first
 * lets the base shadow record the url, then calls load. The main-thread post drops any result
 * whose url is no longer the view's, so only the latest load is delivered. setFrame routes layout
 * to View's own, and onDraw paints the stored text; finishedUrl lets tests wait for the end of a
 * load.
 */
package com.eldero.android.app.jim

import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import java.net.URL
import kotlin.concurrent.thread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host's WebView. Robolectric's loads no page and tells its clients nothing; a device's loads
 * the page and tells its clients as it starts and finishes. This one fetches an http(s) page the
 * app loads, takes its title, and tells the page's clients that it started, progressed, got its
 * title and finished. It takes the frame its parent lays it in, as a device's does (Robolectric's
 * hands the frame to a web engine that is not there, so the view had no size), and draws the
 * page's text in plain type; no script runs and nothing else of the page is drawn: there is no
 * web engine here.
 */
@Implements(WebView::class)
class ShadowHostWebView : ShadowWebView() {

    /**
     * The real WebView, injected by Robolectric; its url, size, scroll and resources are read from
     * it, and it is passed to the clients.
     */
    @RealObject
    private lateinit var webView: WebView

    /**
     * Written inside load's main-thread post. getTitle falls back to the base shadow's title while
     * this is null, including after a page that has no title tag.
     */
    @Volatile
    private var pageTitle: String? = null

    /** The text of the page shown (its body without tags; empty while none has loaded). */
    @Volatile
    private var pageText: String = ""

    /** The address of the last page whose load finished (null while none has). */
    @Volatile
    var finishedUrl: String? = null
        /**
         * Set last, after onPageFinished, so a test polling it knows the clients have already been
         * told.
         */
        private set

    @Implementation
    override fun loadUrl(url: String) {
        // The base shadow records the url, which webView.url then returns; load's post compares
        // its result against that url.
        super.loadUrl(url)
        load(url)
    }

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        // The headers go to the base shadow only; the fetch does not send them.
        super.loadUrl(url, additionalHttpHeaders)
        load(url)
    }

    @Implementation
    override fun getTitle(): String? = pageTitle ?: super.getTitle()

    /** Sets the frame its parent lays it in (a device's web view passes it on to View's). */
    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, webView).setFrame(left, top, right, bottom)

    @Implementation
    protected fun onDraw(canvas: Canvas) {
        val metrics = webView.resources.displayMetrics
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
        // The margin and text size scale with density. For example, at density 2 a 16 dp margin is
        // 32 px, so a 1080 px view lays its text 1016 px wide.
        val width = webView.width - 2 * margin.toInt()
        // Nothing is drawn before a page's text arrives, or while the view is no wider than its
        // two margins.
        if (pageText.isEmpty() || width <= 0) return
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0x33, 0x33, 0x33)
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, metrics)
        }
        // The layout is rebuilt on every draw and wraps the text to the width inside the margins.
        val layout = StaticLayout.Builder.obtain(pageText, 0, pageText.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        canvas.save()
        // Adding the scroll offset cancels the shift View applies to the canvas for scrolling, so
        // the text stays at the same place in the visible area.
        canvas.translate(margin + webView.scrollX, margin + webView.scrollY)
        layout.draw(canvas)
        canvas.restore()
    }

    private fun load(url: String) {
        // Other schemes are left to the base shadow alone and tell the clients nothing.
        if (!url.startsWith("http://") && !url.startsWith("https://")) return
        val main = Handler(Looper.getMainLooper())
        // A daemon thread does not keep the JVM alive, so a fetch that hangs cannot hold up the
        // test run's exit.
        thread(isDaemon = true, name = "host web view") {
            // A failed fetch yields an empty page. Start and finish are still reported, with no
            // title and no text.
            val page = try {
                URL(url).openStream().use { String(it.readBytes(), Charsets.UTF_8) }
            } catch (e: Exception) {
                ""
            }
            // The title match is non-greedy, so the first title wins, and DOT_MATCHES_ALL lets it
            // span lines. The body match is greedy and runs to the last closing body tag.
            val title = Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(page)?.groupValues?.get(1)?.trim()
            val body = Regex("<body[^>]*>(.*)</body>", RegexOption.DOT_MATCHES_ALL).find(page)?.groupValues?.get(1) ?: ""
            main.post {
                // For example, if a is loaded and then b, a result for a that arrives after the
                // url has become b is dropped without any callback.
                if (webView.url != url) return@post
                pageTitle = title
                // fromHtml drops the tags and decodes entities; compact mode separates block
                // elements by single line breaks.
                pageText = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT).toString().trim()
                // a device's web view draws itself (a view group draws nothing unless told to)
                webView.setWillNotDraw(false)
                webView.invalidate()
                // The clients are told in a device's order: started, progress 100, the title if
                // there is one, then finished. The favicon is passed as null.
                webViewClient?.onPageStarted(webView, url, null)
                webChromeClient?.onProgressChanged(webView, 100)
                if (title != null) webChromeClient?.onReceivedTitle(webView, title)
                webViewClient?.onPageFinished(webView, url)
                finishedUrl = url
            }
        }
    }
}

/** View's own setFrame, which a web view's frame goes to. */
@ForType(View::class)
internal interface ViewFrame {
    @Direct
    fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
}
