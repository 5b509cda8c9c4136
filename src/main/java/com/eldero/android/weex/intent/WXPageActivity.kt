/*
 * Reads its extras once in onCreate. After that, onReload builds a fresh Weex instance on every
 * call, destroying the old one first, and the render listener swaps the loading image and status
 * cover for the rendered view or for an error. The activity lifecycle, back presses, results and
 * permission answers are passed to the current instance. Jzvd video players are paused in onPause
 * and released in onDestroy. Permission answers are also rebroadcast locally under the
 * "requestPermission" action.
 */
package com.eldero.android.weex.intent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.weex.R
import com.eldero.android.weex.navigator.RouterTracker
import com.eldero.android.widget.JmStatusView
import com.eldero.android.widget.JmTopBar
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXRenderStrategy

/**
 * A Weex page on a screen of its own (route /weex/WXPageActivity), opened by the navigator's
 * push, the JS-SDK's gotoWeexPage, QR results and feedback pages. Extras: url (the bundle), title,
 * hidebar (no top bar), isdark (dark status bar text). The page renders under the top bar, with
 * the loading image while it loads and the status view's retry when it fails. Each page joins the
 * navigator's stack (RouterTracker), so the navigator's pop and popAll can close it.
 */
@Route(path = "/weex/WXPageActivity")
class WXPageActivity : AppCompatActivity(), IWXRenderListener {

    /**
     * The bundle url from the "url" extra, or an empty string when it is absent; onReload shows
     * the error cover for an empty url.
     */
    private var url: String = ""
    /**
     * The current render instance; it is replaced by each onReload and is null after onDestroy.
     */
    private var mWXSDKInstance: WXSDKInstance? = null

    /**
     * Bound in onCreate before anything reads them; a lateinit read before that throws.
     */
    private lateinit var topBar: JmTopBar
    private lateinit var container: FrameLayout
    private lateinit var imageLoading: ImageView
    private lateinit var statusView: JmStatusView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpage)
        topBar = findViewById(R.id.topbar)
        container = findViewById(R.id.wxpage)
        imageLoading = findViewById(R.id.image_loading)
        statusView = findViewById(R.id.status_view)

        // Missing extras fall back to an empty url, no title and false flags, so a bare launch
        // shows the top bar over the error cover.
        url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        val hideBar = intent.getBooleanExtra("hidebar", false)
        val isDark = intent.getBooleanExtra("isdark", false)

        topBar.setTitle(title)
        topBar.setOnLeftClickListener { finish() }
        topBar.visibility = if (hideBar) View.GONE else View.VISIBLE
        // The OR keeps the flags already set on the decor view; SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // takes effect only on API 23 and later, and it is never cleared here.
        if (isDark) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Retry from the error cover runs the same render path as the first load.
        statusView.setOnRefreshListener { onReload() }
        // Kept on the navigator's stack, which its pop and popAll close in order.
        RouterTracker.getInstance().push(this, url)
        // Called after push, so the page is on the navigator's stack even when its url is empty.
        onReload()
    }

    /** Renders the page's bundle again (also the status view's retry). */
    fun onReload() {
        // With an empty url no instance is built, and a retry ends here again.
        if (url.isEmpty()) {
            statusView.showError()
            return
        }
        // The old instance is destroyed before the new one replaces it, so lifecycle calls only
        // ever reach one instance.
        mWXSDKInstance?.onActivityDestroy()
        val instance = WXSDKInstance(this)
        instance.registerRenderListener(this)
        mWXSDKInstance = instance
        // The loading image and the loading cover both stay up until onViewCreated or onException
        // takes them down.
        imageLoading.visibility = View.VISIBLE
        statusView.showLoading()
        // TAG is the page name, and bundleUrl in the options passes the url to the page.
        instance.renderByUrl(TAG, url, hashMapOf<String, Any>("bundleUrl" to url), null, WXRenderStrategy.APPEND_ASYNC)
    }

    /**
     * Fires when the page's root view exists: the view is detached from any old parent, since
     * addView fails on a view that has one, replaces whatever the container held, and both loading
     * covers come down.
     */
    override fun onViewCreated(instance: WXSDKInstance, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        imageLoading.visibility = View.GONE
        statusView.hideView()
    }

    override fun onRenderSuccess(instance: WXSDKInstance, width: Int, height: Int) {
    }

    override fun onRefreshSuccess(instance: WXSDKInstance, width: Int, height: Int) {
    }

    override fun onException(instance: WXSDKInstance, errCode: String?, msg: String?) {
        LogDog.e("onException: $errCode $msg", TAG)
        // The loading image goes in every case, so a failed page never keeps it.
        imageLoading.visibility = View.GONE
        // As on the page fragment, "-2013" only hides the status view.
        if ("-2013" == errCode) {
            statusView.hideView()
        } else {
            statusView.showError()
        }
    }

    override fun onStart() {
        super.onStart()
        mWXSDKInstance?.onActivityStart()
    }

    override fun onResume() {
        super.onResume()
        mWXSDKInstance?.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        mWXSDKInstance?.onActivityPause()
        // The Jzvd players get their pause hook here, alongside the instance's own pause.
        Jzvd.goOnPlayOnPause()
    }

    override fun onStop() {
        super.onStop()
        mWXSDKInstance?.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWXSDKInstance?.onActivityDestroy()
        mWXSDKInstance = null
        // Releases every Jzvd player once the instance is gone.
        Jzvd.releaseAllVideos()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The page gets the back press first; when onActivityBack returns true, the activity stays
        // open.
        if (mWXSDKInstance?.onActivityBack() == true) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        mWXSDKInstance?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        @Suppress("UNCHECKED_CAST")
        mWXSDKInstance?.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
        // Passed on to the modules that asked, as the page fragment does.
        val intent = Intent("requestPermission")
        // The request code and both result arrays go into the extras, so each receiver can match
        // its own request.
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode)
        intent.putExtra("permissions", permissions)
        intent.putExtra("grantResults", grantResults)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        /**
         * Used both as the Weex page name and as the log tag.
         */
        private const val TAG = "WXPageActivity"
    }
}
