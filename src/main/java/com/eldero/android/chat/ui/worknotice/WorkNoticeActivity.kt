/*
 * Shows a work-notice page in a Cordova-backed WebView that lives in the activity's own layout,
 * with a toolbar whose title, close icon and custom buttons follow the loaded page. onCreate
 * copies the launch extras, onTransmit sends a GetWorkNotice request through the requester, and
 * onReceive extends the returned URL with a hash route carrying the service id, message type and
 * notice name before loading it. RxBus links the page and the native UI in both directions:
 * "customNavbar" events rebuild the toolbar buttons, and button or menu taps post "clickCallback"
 * with an id or an index. The custom web and chrome clients keep the title and close icon in step
 * with navigation and send some links to other apps.
 */
package com.eldero.android.chat.ui.worknotice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import android.content.ActivityNotFoundException
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.eldero.android.app.jim.base.data.model.LayoutErrorState
import com.eldero.android.app.jim.base.hook.LifecycleLogger
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.ActivityWorkNoticeBinding
import com.eldero.android.chat.domain.intent.worknotice.WorkNoticeIntent
import com.eldero.android.chat.domain.request.worknotice.WorkNoticeRequester
import com.eldero.android.chat.widget.optionadd.Option
import com.eldero.android.chat.widget.optionadd.OptionAddDialog
import com.eldero.android.http.common.RxSchedulers
import com.eldero.android.jssdk.intent.MyDownLoadListener
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.sdk.analytics.PageLifecycleObserver
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine

/**
 * 工作通知
 */

class WorkNoticeActivity : CordovaActivity() {
    /**
     * Extra keys that start writes and onCreate reads back into the fields of the same names.
     */
    companion object {
        private const val TAG = "WorkNoticeActivity"

        private const val MESSAGE_ID = "messageId"
        private const val SERVICE_ID = "serviceId"
        private const val MESSAGE_TYPE = "messageType"
        private const val NOTICE_NAME = "noticeName"
        private const val IS_GO_BACK = "isgoback"
        private const val TOP_TYPE = "topType" //0默认，1 没有激活态

        /**
         * With JvmOverloads, Java callers also get overloads that omit isGoBack and topType; these
         * then stay empty, so the toolbar is shown and its left button goes through the back
         * dispatcher.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context,
                  messageId: String,
                  serviceId: String,
                  messageType: String,
                  noticeName: String,
                  isGoBack: String = "",
                  topType: String = "") {
            val intent = Intent(context, WorkNoticeActivity::class.java).apply {
                putExtra(MESSAGE_ID, messageId)
                putExtra(SERVICE_ID, serviceId)
                putExtra(MESSAGE_TYPE, messageType)
                putExtra(NOTICE_NAME, noticeName)
                putExtra(IS_GO_BACK, isGoBack)
                putExtra(TOP_TYPE, topType)
            }

            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWorkNoticeBinding
    private val viewStates: WorkNoticeStateHolder by viewModels()
    /**
     * Carries the GetWorkNotice round trip: onReceive registers the result handler and onTransmit
     * sends the request.
     */
    private val requester: WorkNoticeRequester by viewModels()
    /**
     * These stay empty until onCreate copies them from the intent, and onTransmit and onReceive
     * read them, so the copy must run before those calls.
     */
    private var messageId = ""
    private var serviceId = ""
    private var messageType = ""
    private var noticeName = ""
    /**
     * "1" makes the toolbar's left button finish at once instead of stepping back through the
     * WebView history.
     */
    private var isgoback = ""
    private var topType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(LifecycleLogger())
        lifecycle.addObserver(PageLifecycleObserver())
        //插件设置UA字段
        preferences.set("AppendUserAgent", "eldero_1.4.2")
        binding = ActivityWorkNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init() runs after setContentView because makeWebView reads binding.webview, which
        // must already be inflated.
        super.init()
        // The clients are attached to the same WebView that makeWebView wrapped in the Cordova
        // engine, so Cordova's handling stays through the super calls; once init() has given the
        // engine its preferences, which the clients read.
        binding.webview.webViewClient = MyWebViewClient(appView.engine as SystemWebViewEngine)
        binding.webview.webChromeClient = MyWebChromeClient(appView.engine as SystemWebViewEngine)
        binding.webview.setDownloadListener(MyDownLoadListener(this))

        statusBarColor(this, Color.WHITE)
        darkMode(this, true)

        AndroidBug5497Workaround.assistActivity(this)

        // messageId, serviceId, messageType, noticeName, isgoback and topType are read here;
        // missing values fall back to empty strings.
        if (intent != null) {
            messageId = intent.getStringExtra(MESSAGE_ID) ?: ""
            serviceId = intent.getStringExtra(SERVICE_ID) ?: ""
            messageType = intent.getStringExtra(MESSAGE_TYPE) ?: ""
            noticeName = intent.getStringExtra(NOTICE_NAME) ?: ""
            isgoback = intent.getStringExtra(IS_GO_BACK) ?: ""
            topType = intent.getStringExtra(TOP_TYPE) ?: ""
        } else {
            toast("参数错误")
            finish()
        }
        // The order matters: initView installs the back callback and the retry action, initData
        // subscribes to navbar events, and onReceive registers its handler before onTransmit sends
        // the request it answers.
        initView()
        initData()
        onReceive()
        onTransmit()

    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // Each "customNavbar" event replaces all custom buttons with the ones described in its
        // content. The subscription is disposed when the activity is destroyed.
        val disposable = RxBus.getInstace().toObservable("customNavbar")
                .compose(RxSchedulers.applySchedulers())
                .subscribe {
                    val content = it.content as String
                    binding.llCustomBtns.removeAllViews()
                    initCustomBtn(content)
                }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose()
            }
        })
    }

    /**
     * Parses the navbar JSON. A "single" type gives one button per item, and any other type gives
     * one popover button whose items become menu options. For example,
     * {"type":"single","items":[{"title":"A"},{"icon":"u"}]} yields a text button A and an image
     * button. If the JSON is malformed, or type is single and items is missing, the exception is
     * caught and only printed, and the row stays empty because the caller cleared it.
     */
    private fun initCustomBtn(content: String) {
        try {
            val contentObj = JSON.parseObject(content)
            val type = contentObj.getString("type")
            val itemsArray = contentObj.getJSONArray("items")
            if ("single" == type) {
                for (i in 0 until itemsArray.size) {
                    // attachToRoot is false, so the row supplies the layout params but the view is
                    // added explicitly below.
                    val customBtn = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)
                    val customBtnTitle = customBtn.findViewById<TextView>(R.id.tv_btn_title)
                    val customBtnIcon = customBtn.findViewById<ImageView>(R.id.iv_btn_icon)
                    val item = itemsArray.getJSONObject(i)
                    // The index is passed so that a button without an id can still report its
                    // position when tapped.
                    showSingleButton(item, customBtn, customBtnIcon, customBtnTitle, i)
                    binding.llCustomBtns.addView(customBtn)
                }
            } else {
                val customBtn = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)
                val customBtnTitle = customBtn.findViewById<TextView>(R.id.tv_btn_title)
                val customBtnIcon = customBtn.findViewById<ImageView>(R.id.iv_btn_icon)
                // A missing title or icon becomes an empty string, and showPopoverButton then
                // falls back to showing the title.
                val title = contentObj.getString("title") ?: ""
                val icon = contentObj.getString("icon") ?: ""
                showPopoverButton(title, icon, itemsArray, customBtn, customBtnIcon, customBtnTitle)
                binding.llCustomBtns.addView(customBtn)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        // Handles system back by stepping back through WebView history while there is any, and
        // closing the page otherwise.
        onBackPressedDispatcher.addCallback {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                finish()
            }
        }
        // The left button either closes at once or goes through the same dispatcher path as system
        // back; see onBackPressedCallback.
        binding.topToolbar.setOnLeftClickListener { onBackPressedCallback() }
        binding.topCloseIv.setOnClickListener { onCloseClicked(it) }
        binding.topToolbar.visibility = if ("1" == topType) View.GONE else View.VISIBLE
        // Retry from the error state shows the content again and resends the request, which loads
        // the page if a URL comes back.
        binding.slState.onRefresh {
            showContent()
            onTransmit()
        }
    }

    private fun onBackPressedCallback() {
        if("1" == isgoback){
            finish()
        }else{
            // Reaches the callback registered in initView, so WebView history is used before the
            // page closes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onCloseClicked(view: View) {
        this@WorkNoticeActivity.finish()
    }

    private fun onReceive(){
        requester.receive(this) {
            if (it is WorkNoticeIntent.GetWorkNotice) {
                LogDog.i("GetWorkNotice：${it.url}", TAG)
                // A null or empty URL shows the network error layout, and its refresh action calls
                // onTransmit again.
                if (it.url.isNullOrEmpty()) {
                    binding.slState.showError(LayoutErrorState.NetworkError)
                } else {
                    val url = it.url + "#/hList?serviceId=${it.serviceId}&type=${it.messageType}&noticeName=$noticeName"
                    initToolbar(url)
                    loadUrl(url)
                }
            } else if (it is WorkNoticeIntent.ReLogin) {
                this@WorkNoticeActivity.finish()
            }
        }
    }

    private fun onTransmit() {
        requester.transmit(
            dialogScope(this).catch {
                binding.slState.showError(LayoutErrorState.NetworkError)
            },
            WorkNoticeIntent.GetWorkNotice(this,serviceId,messageType)
        )
    }

    private fun initToolbar(url: String) {
        val parsed = Uri.parse(url.replace("#", "%23"))
        val nav = if (parsed.isOpaque) "" else parsed.getQueryParameter("nav")
        if (!StringUtils.isEmpty(nav)) {
            if (nav!!.contains("noshow")) {
                binding.topToolbar.visibility = View.GONE
            }
        }
    }

    private fun showPopoverButton(title: String, icon: String, items: JSONArray?, customBtn: View, customBtnIcon: ImageView, customBtnTitle: TextView) {
        if (!StringUtils.isEmpty(icon)) {
            customBtnIcon.visibility = View.VISIBLE
            // Glide.with throws for a destroyed activity, so the image is loaded only while the
            // activity is alive.
            if (!isDestroyed) {
                Glide.with(this).load(icon).into(customBtnIcon)
            }
        } else {
            customBtnTitle.visibility = View.VISIBLE
            customBtnTitle.text = title
        }
        // The options are rebuilt from the JSON items on each tap, so a null items array opens an
        // empty dialog.
        customBtn.setOnClickListener {
            val options = ArrayList<Option>()
            if (items != null) {
                for (i in 0 until items.size) {
                    val item = items.getJSONObject(i)
                    options.add(
                        Option(item.getString("id"), item.getString("icon"), item.getString("title"))
                    )
                }
            }
            showOptionAddDialog(options, customBtnIcon)
        }
    }

    /**
     * Shows the icon if there is one, otherwise the title, and makes a tap post clickCallback.
     */
    private fun showSingleButton(item: JSONObject, customBtn: View, customBtnIcon: ImageView, customBtnTitle: TextView, i: Int) {
        val icon = item.getString("icon")
        val title = item.getString("title")
        if (!StringUtils.isEmpty(icon)) {
            customBtnIcon.visibility = View.VISIBLE
            if (!isDestroyed) {
                Glide.with(this).load(icon).into(customBtnIcon)
            }
        } else {
            customBtnTitle.visibility = View.VISIBLE
            customBtnTitle.text = title
        }
        // The id is read at click time. An empty id posts the button's index instead; for example,
        // the second button without an id posts "1".
        customBtn.onAvoidDuplicateClick {
            val id = item.getString("id")
            RxBus.getInstace().post("clickCallback", if (StringUtils.isEmpty(id)) i.toString() else id)
        }
    }

    private fun showOptionAddDialog(options: List<Option>, customBtnIcon: ImageView) {
        OptionAddDialog.Builder(this).addOptions(options).setItemClickListener { option, i ->
            onOptionItemClick(option, i)
        }
            .create(customBtnIcon)
            .show()
    }

    /**
     * Follows the same clickCallback protocol as single buttons: the option id, or the option's
     * index in the menu when the id is empty.
     */
    private fun onOptionItemClick(option: Option, i: Int) {
        RxBus.getInstace().post("clickCallback", if (StringUtils.isEmpty(option.id)) i.toString() else option.id)
    }

    /**
     * Extends Cordova's client so that the super calls keep its own loading and navigation
     * handling.
     */
    inner class MyWebViewClient(parentEngine: SystemWebViewEngine) : SystemWebViewClient(parentEngine) {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load instead of proceeding.
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            //加载html里面title展示
            if (StringUtils.isEmpty(title)) {
                val tittleStr = view!!.title
                if (!StringUtils.isEmpty(tittleStr) && !(tittleStr?.startsWith("http")!!)) {
                    binding.topTitle.let {
                        it.text = view.title
                        // Marquee scrolling needs a single-line view that is selected, which is
                        // why setSingleLine and isSelected follow.
                        it.ellipsize = TextUtils.TruncateAt.MARQUEE
                        it.setSingleLine(true)
                        it.isSelected = true
                        it.isFocusable = true
                        it.isFocusableInTouchMode = true
                    }
                }
            }
            //设置显示关闭按钮
            binding.topCloseIv.visibility = if (view!!.canGoBack()) View.VISIBLE else View.INVISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Every intercepted navigation clears the custom buttons, so the next page must send
            // customNavbar again to restore them.
            binding.llCustomBtns.removeAllViews()
            if (url.isNullOrEmpty()) {
                // false lets the WebView handle the empty URL itself.
                return false
            }
            // Document and archive links are handed to another app. If no app can open them the
            // error is swallowed and the WebView does not try to load them.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") ||
                    url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") ||
                    url.endsWith(".rar") || url.endsWith(".zip")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
            // These two schemes go straight to an external app. Returning true stops the WebView
            // from loading them whether or not an app was found.
            if (url.startsWith("alipays://") || url.startsWith("alipayqr://")) {
                try {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val uri = Uri.parse(url)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            // All other URLs fall through to Cordova's handling.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    inner class MyWebChromeClient(engine: SystemWebViewEngine) : SystemWebChromeClient(engine) {
        /**
         * Empty titles, one fixed title string and titles starting with http leave the toolbar
         * title unchanged; any other title replaces it with the same marquee setup as
         * onPageFinished.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (!StringUtils.isEmpty(title) && "消息中心" != title) {
                if (!title?.startsWith("http")!!) {
                    binding.topTitle.let {
                        it.text = title
                        it.ellipsize = TextUtils.TruncateAt.MARQUEE
                        it.setSingleLine(true)
                        it.isSelected = true
                        it.isFocusable = true
                        it.isFocusableInTouchMode = true
                    }
                }
            }
        }
    }

    /**
     * Replaces CordovaActivity's view setup, which would otherwise install its own content view.
     * The layout is already set, so this only requests focus.
     */
    override fun createViews() {
        appView.view.requestFocusFromTouch()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun makeWebView(): CordovaWebView {
        // Turns off remote debugging; the setting is static and covers every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false)

        val settings = binding.webview.settings
        //是否启用对缩放的支持
        settings.setSupportZoom(true)
        //启用或禁用WebView使用的缩放机制, 显示默认的放大控件
        settings.builtInZoomControls = true
        //设置是否应显示使用内置缩放机制的屏幕缩放控件。
        settings.displayZoomControls = false
        //WebView启用javaScript脚本执行, 默认情况下是false
        settings.javaScriptEnabled = true
        //启动或禁止 允许使用 后者 window.open() 方法来自由打开窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        //不启用缓存加载缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置调用Https和http的混合, 有些网站是https中嵌套的http此时需要启用混合。
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //用于设置js是否可以自动开始播放
        settings.mediaPlaybackRequiresUserGesture = false

        settings.savePassword = false

        // Wrapping binding.webview means Cordova drives the WebView from the inflated layout
        // rather than creating its own.
        val cordovaWebView = SystemWebViewEngine(binding.webview)
        return CordovaWebViewImpl(cordovaWebView)
    }
}
