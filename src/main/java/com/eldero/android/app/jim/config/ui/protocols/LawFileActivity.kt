/*
 * Shows a titled web page in a full-screen activity that is started with a title and a URL as
 * intent extras. onCreate inflates the layout and styles the status bar. It then wires the back
 * handling and title before loading the URL into the WebView. Back presses step through the
 * WebView's history before the activity closes.
 */
package com.eldero.android.app.jim.config.ui.protocols

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.config.databinding.ActivityLawFileBinding
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor

class LawFileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLawFileBinding

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        /**
         * Callers should launch through this so both extras use the keys that the lazy properties
         * read back.
         */
        fun start(activity: Activity, title: String, url: String) {
            activity.startActivity(Intent(activity, LawFileActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(URL, url)
            })
        }
    }

    /**
     * Missing extras fall back to empty strings, and are read lazily on first use after the intent
     * is set.
     */
    private val pageTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val pageUrl by lazy { intent.getStringExtra(URL) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLawFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        statusBarColor(this, -1)
        darkMode(this, true)

        initTopToolbar()

        initWebView()
    }

    private fun initTopToolbar() {
        // The registered callback replaces the default back behaviour, so system back goes through
        // page history first.
        onBackPressedDispatcher.addCallback { // handle返回键
            if (binding.wvContainer.canGoBack()) {
                binding.wvContainer.goBack()
            } else {
                finish()
            }
        }
        // ToolBar
        binding.llBack.setOnClickListener {
            // Routing the toolbar click through the dispatcher reuses the same history-then-finish
            // logic as system back.
            onBackPressedDispatcher.onBackPressed()
        }
        // title
        binding.tvTitle.text = pageTitle
    }

    private fun initWebView() {
        binding.wvContainer.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Returning false lets the WebView load every clicked link itself rather than
                // handing it to another app.
                return false
            }
        }
        binding.wvContainer.loadUrl(pageUrl)
    }

}
