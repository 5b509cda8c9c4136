/*
 * Hosts a Cordova web page inside a native screen with a toolbar, optional custom navigation
 * buttons and a file download and edit bar. Route extras are injected in onCreate, and then a
 * presenter is attached. The presenter delivers the user through setUserInfoBean, which sets the
 * access-token cookie and only then loads url. MyWebViewClient and MyWebChromeClient drive the
 * progress bar, title, error flow and analytics, and custom URL schemes open native screens.
 * Custom buttons are rebuilt from customNavbar bus events and report taps on the clickCallback
 * channel.
 */
package com.eldero.android.chat.internalmatter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.LayoutErrorState
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.hook.LifecycleLogger
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.RxEventMsg
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.buildMinVersionM
import com.eldero.android.app.jim.utils.buildMinVersionN
import com.eldero.android.app.jim.utils.extractDomain
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.ActivityInternalMatterBinding
import com.eldero.android.chat.exception.WebViewException
import com.eldero.android.chat.utils.AndroidFileUtil
import com.eldero.android.chat.widget.optionadd.Option
import com.eldero.android.chat.widget.optionadd.OptionAddDialog
import com.eldero.android.http.common.RxSchedulers
import com.eldero.android.jssdk.intent.MyDownLoadListener
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.sdk.analytics.AnalyticsAgent
import com.eldero.android.sdk.analytics.PageLifecycleObserver
import com.eldero.android.sdk.analytics.model.WebViewChannel
import com.eldero.android.sdk.analytics.model.WebViewErrorType

import java.io.File
import java.net.URLDecoder

import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine

import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/chat/InternalMatterActivity")
class InternalMatterActivity() : CordovaActivity(), InternalMatterContract.View {
    /**
     * Local target for the downloaded file inside filesDir, computed by getFile in initToolbar. It
     * stays empty when filePath is empty or the derived name would leave filesDir. Both
     * downloading and opening with another app use it.
     */
    var downloadPath: String = ""

    private val binding: ActivityInternalMatterBinding by lazy {
        ActivityInternalMatterBinding.inflate(layoutInflater)
    }
    /**
     * Created in setPresenter and attached in onCreate before initView and initData, which call
     * into it; the null-safe calls skip work if it is missing.
     */
    private var presenter:InternalMatterPresenter? = null
    /**
     * Disposes the customNavbar bus subscription made in initData; it is invoked and cleared in
     * onDestroy so events no longer reach a destroyed screen.
     */
    private var disposeNavbar: (() -> Unit)? = null

    /**
     * Set only by applyUserInfo. It supplies the access token for the cookie and downloads, and
     * the user id for work log launches; those fall back to empty text while it is null.
     */
    private var mCurrentUser: CurrentUser? = null
    private val userService: UserSpi? = ServiceManager.get(UserSpi::class)

    private val crashHandlerService: CrashHandlerSpi? = ServiceManager.get(CrashHandlerSpi::class)

    /**
     * Autowired fields are filled from the launching Intent's extras by ARouter inject in
     * onCreate, and any absent key keeps the default written here. A non-empty title overrides the
     * page title and names the downloaded file.
     */
    @Autowired
    @JvmField
    var title: String? = null

    /**
     * Page address, loaded once the user arrives. Its nav query parameter can hide the toolbar,
     * and the edit action appends &edit=1 to it, so it is expected to carry a query already.
     */
    @Autowired
    @JvmField
    var url: String = ""

    /**
     * Analytics key; when it is empty, every enter, page, exit and error tracking call is skipped.
     */
    @Autowired
    @JvmField
    var keyValue: String = ""

    /**
     * Remote file address. Its fileName and fileSize query parameters feed the size label and the
     * preview, and an empty value disables downloading.
     */
    @Autowired
    @JvmField
    var filePath: String = ""

    /**
     * Only the value conversation shows the download bar.
     */
    @Autowired
    @JvmField
    var from: String = ""

    /**
     * The value 1 hides the toolbar, unless nav has already hidden it.
     */
    @Autowired
    @JvmField
    var topType: String = ""

    /**
     * The value 1 makes the toolbar back button close the screen instead of walking back through
     * web history.
     */
    @Autowired
    @JvmField
    var isgoback: String = ""

    /**
     * When non-empty, downloads go through fileDownNew with chatType and redirectId instead of
     * downFile.
     */
    @Autowired
    @JvmField
    var msgId: String = ""

    @Autowired
    @JvmField
    var chatType: String = ""

    @Autowired
    @JvmField
    var redirectId: String = ""

    @Autowired
    @JvmField
    var isHaveEdit: Boolean = false

    /**
     * Address of the last main-frame load that failed, used by pull-to-refresh to retry; empty
     * means there is nothing to retry.
     */
    var reloadUrl: String = ""

    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)


    private fun getFile(path: String): String {
        var fileName: String = path.substring(path.lastIndexOf("/") + 1)
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf("?"))
        }
        val name = File((if (!StringUtils.isEmpty(title)) title else fileName) ?: "").name
        val target = File(this.filesDir, name)
        if (target.canonicalFile.parentFile != this.filesDir.canonicalFile) {
            return ""
        }
        return this.filesDir.absolutePath + File.separator + name
    }

    /**
     * Formats a byte count with one decimal in B, KB, MB or GB using 1024-based thresholds;
     * negative input gives empty text. The added 5E-4 nudges the value before rounding. Example:
     * 1536 becomes 1536/1024 = 1.5, shown as 1.5KB, and 500 becomes 500.0B.
     */
    @SuppressLint("DefaultLocale")
    private fun byte2FitMemorySize(byteNum: Long): String {
        return when {
            byteNum < 0 -> {
                ""
            }

            byteNum < 1024 -> {
                String.format("%.1fB", byteNum + 5E-4)
            }

            byteNum < 1048576 -> {
                String.format("%.1fKB", byteNum / 1024.0 + 5E-4)
            }

            byteNum < 1073741824 -> {
                String.format("%.1fMB", byteNum / 1048576.0 + 5E-4)
            }

            else -> {
                String.format("%.1fGB", byteNum / 1073741824.0 + 5E-4)
            }
        }
    }

    /**
     * Wraps the formatted fileSize query value of filePath in full-width parentheses, so
     * fileSize=1536 yields （1.5KB）. An opaque URI, a missing parameter or a non-numeric value
     * gives empty text, and the label then shows only the download word.
     */
    private fun getFileSize(): String {
        var fileSize = ""
        // getQueryParameter throws on opaque URIs such as mailto:x, hence the check.
        val fileSizeStr = if (!Uri.parse(filePath).isOpaque) {
            Uri.parse(filePath).getQueryParameter("fileSize")
        } else {
            ""
        }
        if (!StringUtils.isEmpty(fileSizeStr)) {
            try {
                val fileSizeL = fileSizeStr!!.toLong()
                fileSize = "（" + byte2FitMemorySize(fileSizeL) + "）"
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return fileSize
    }

    /**
     * Parses the navBtn JSON and adds buttons to llCustomBtns. With type single, each entry of
     * items becomes its own button. Any other type, or none, produces one popover button from the
     * top-level title and icon, and its items become menu options. Example:
     * {type:single,items:[{id:a},{id:b}]} adds two buttons. Any exception, such as malformed JSON,
     * is printed and stops building, leaving the buttons already added.
     */
    private fun initCustomBtn(navBtn: String) {
        try {
            val jsonObject = JSON.parseObject(navBtn)
            val type: String? = jsonObject.getString("type")

            val items = jsonObject.getJSONArray("items")
            if ("single" == type) {
                for (i in 0 until items.size) {
                    // Inflated with attachToRoot false so the layout params of llCustomBtns apply,
                    // and the view is then added explicitly.
                    val customBtn: View = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)
                    val tvBtnTitle: TextView = customBtn.findViewById(R.id.tv_btn_title)
                    val ivBtnIcon: ImageView = customBtn.findViewById(R.id.iv_btn_icon)
                    showSingleButton(items.getJSONObject(i), customBtn, ivBtnIcon, tvBtnTitle, i)
                    binding.llCustomBtns.addView(customBtn)
                }
            } else {
                val customBtn: View = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)

                val tvBtnTitle: TextView = customBtn.findViewById(R.id.tv_btn_title)
                val ivBtnIcon: ImageView = customBtn.findViewById(R.id.iv_btn_icon)
                showPopoverButton(jsonObject.getString("title"), jsonObject.getString("icon"), items, customBtn, ivBtnIcon, tvBtnTitle)
                binding.llCustomBtns.addView(customBtn)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets toolbar visibility from the nav parameter and topType, shows a scrolling title and
     * derives downloadPath. It must run after inject, since it reads url, title, topType and
     * filePath.
     */
    private fun initToolbar() {
        var nav = ""
        val uri = Uri.parse(url.replace("#", "%23"))
        if (uri.isOpaque == false) {
            if (uri.getQueryParameter("nav") != null) {
                nav = uri.getQueryParameter("nav")!!
            }
        }
        // Any nav value containing noshow hides the toolbar, and then no back or close listeners
        // are set.
        if (!StringUtils.isEmpty(nav) && nav.contains("noshow")) {
            binding.topToolbar.visibility = View.GONE
        } else {
            binding.topToolbar.setOnLeftClickListener {
                handleToolbarBack()
            }
            binding.topCloseIv.setOnClickListener {
                finish()
            }
            binding.topToolbar.visibility = if ("1" == topType) View.GONE else View.VISIBLE
        }
        if (!StringUtils.isEmpty(title)) {
            binding.topTitle.setText(title)
            // Marquee scrolling only runs on a selected, focusable single-line view, so these
            // settings are needed together.
            binding.topTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.topTitle.setSingleLine(true)
            binding.topTitle.isSelected = true
            binding.topTitle.isFocusable = true
            binding.topTitle.isFocusableInTouchMode = true
        }
        if (!StringUtils.isEmpty(filePath)) {
            downloadPath = getFile(filePath)
        }
    }

    /**
     * With isgoback set to 1 the screen closes at once; otherwise onBackPressed steps back through
     * web history before leaving.
     */
    private fun handleToolbarBack() {
        if ("1" == isgoback) {
            finish()
        } else {
            onBackPressed()
        }
    }

    /**
     * Does nothing without filePath. When the label reads the open-with-another-app text, the file
     * already at downloadPath is opened. Otherwise storage permission is requested with a
     * rationale, and the answer goes to onPermissionResult.
     */
    private fun handleFileDownClick(v:View) {
        val btnText = binding.fileDown.text.toString() + ""
        if (StringUtils.isEmpty(filePath)) {
            return
        }
        if ("用其他应用打开" == btnText) {
            openFileNew(downloadPath, this)
            return
        }

        // Without a permission service the tap is ignored.
        val permissionService = this.permissionService ?: return
        permissionService.requestPermissionSync(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,

            "存储权限使用说明",

            "用于发送或保存照片、视频、文件、语音和日志。",

            {
                onPermissionResult(it)

            }, true)
    }

    /**
     * The result is handed to the UI thread because handleLoadingState touches views.
     */
    fun onPermissionResult(it:Boolean) {
        runOnUiThread {
            handleLoadingState(it)
        }
    }

    /**
     * A denial does nothing. With permission, the status view shows loading and the presenter
     * downloads to downloadPath. If msgId is set, the download goes by message id with chatType,
     * redirectId and the access token, which is empty if no user is known yet. Otherwise it goes
     * straight from filePath.
     */
    private fun handleLoadingState(granted:Boolean) {
        if (granted) {
            binding.statusView.showLoading()
            val token = mCurrentUser?.accessToken ?: ""
            if (!StringUtils.isEmpty(msgId)) {
                presenter?.fileDownNew(msgId, chatType, redirectId, token, downloadPath, filesDir.absolutePath)
            } else {
                presenter?.downFile(filePath, downloadPath)
            }
        }
    }


    /**
     * Loads the address in this Cordova view rather than an external app and clears history, so
     * back does not return to the failed page.
     */
    private fun showErrorPage(url: String?) {
        appView.showWebPage(url, false, true, null)
    }

    private fun hideStatusView() {
        binding.statusView.hideView()
    }

    /**
     * The event content must be a String holding the navBtn JSON. Old buttons are removed first,
     * so repeated events replace the buttons rather than stack them.
     */
    private fun handleCustomNavbar(eventMsg: RxEventMsg<*>) {
        val content = eventMsg.content as String
        binding.llCustomBtns.removeAllViews()
        initCustomBtn(content)
    }

    /**
     * Stores the user and sets the access-token cookie before loadUrl, so the first page request
     * already carries it; this is where url gets loaded.
     */
    private fun applyUserInfo(user: CurrentUser) {
        mCurrentUser = user
        userService?.saveUserInfoForWeex(user)
        setCookie()
        loadUrl(url)
    }

    /**
     * Turns each entry into an Option from its id, icon and title and anchors the dialog at the
     * icon view; a null array shows an empty dialog.
     */
    fun showPopoverOptions(options: JSONArray?, tvBtnIcon: ImageView) {
        val optionList: MutableList<Option> = ArrayList()
        if (options != null) {
            for (index in 0 until options.size) {
                val jsonObject = options.getJSONObject(index)
                optionList.add(Option(jsonObject.getString("id"), jsonObject.getString("icon"), jsonObject.getString("title")))
            }
        }
        showOptionAddDialog(optionList, tvBtnIcon)
    }

    /**
     * Remembers the failing address for refresh, shows the configured errorUrl page and reports
     * the error to the crash handler. Only when keyValue is set does it map the WebView code to an
     * analytics category. Example: ERROR_HOST_LOOKUP maps to ADDRESS_404 and ERROR_TIMEOUT to
     * PAGE_LOAD_TIMEOUT, while unlisted codes become OTHER_ERROR.
     */
    private fun onWebViewReceivedError(errorCode: Int, detail: String?, failingUrl: String?, pageTitle: String?) {
        reloadUrl = failingUrl?:""
        val errorUrl: String? = preferences.getString("errorUrl", null)

        // Comparing with errorUrl keeps a failing error page from loading itself again in a loop.
        if (errorUrl != null && failingUrl?.equals(errorUrl) != true) {
            if (appView != null) {
                // The page switch is posted to the UI thread because this path is entered from
                // WebView callbacks.
                runOnUiThread(Runnable {
                    showErrorPage(errorUrl)
                })
            }
        }

        crashHandlerService!!.postCatchedException(WebViewException("onReceivedError errorCode:$errorCode description:$detail failingUrl:$failingUrl"))

        if (StringUtils.isEmpty(keyValue)) {
            return
        }

        val errorType = when (errorCode) {
            WebViewClient.ERROR_TOO_MANY_REQUESTS,
            WebViewClient.ERROR_UNSUPPORTED_SCHEME,
            WebViewClient.ERROR_REDIRECT_LOOP,
            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> {
                WebViewErrorType.CLIENT_ERROR
            }

            WebViewClient.ERROR_FILE_NOT_FOUND,
            WebViewClient.ERROR_FILE,
            WebViewClient.ERROR_BAD_URL,
            WebViewClient.ERROR_IO -> {
                WebViewErrorType.SERVER_ERROR
            }

            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,
            WebViewClient.ERROR_PROXY_AUTHENTICATION,
            WebViewClient.ERROR_AUTHENTICATION -> {
                WebViewErrorType.CERTIFICATE_ERROR
            }

            WebViewClient.ERROR_TIMEOUT -> {
                WebViewErrorType.PAGE_LOAD_TIMEOUT
            }

            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_HOST_LOOKUP -> {
                WebViewErrorType.ADDRESS_404
            }

            else -> {
                WebViewErrorType.OTHER_ERROR
            }
        }
        AnalyticsAgent.sharedInstance()?.trackWebViewError(errorType, detail, failingUrl, pageTitle.orEmpty())
    }

    /**
     * Clears and flushes session cookies, then stores access-token for the domain of url. Because
     * it runs before loadUrl, the cookie accompanies the page request. The callback only logs
     * whether the cookie was stored.
     */
    private fun setCookie() {
        CookieSyncManager.createInstance(this)
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookies(null)
        cookieManager.flush()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(url.extractDomain(), "access-token=" + mCurrentUser?.accessToken)
        { LogDog.d("onReceiveValue: $it", CordovaActivity.TAG) }
    }

    /**
     * A tapped option is posted on the clickCallback channel as its id, or as its position when
     * the id is empty; for example, the third option without an id posts 2.
     */
    private fun showOptionAddDialog(options: List<Option?>, tvBtnIcon: ImageView) {
        OptionAddDialog.Builder(this)
                .addOptions(options)
                .setItemClickListener { option, index ->
                    // 处理选项点击事件
                    val id = option.id
                    RxBus.getInstace().post("clickCallback", if (StringUtils.isEmpty(id)) index.toString() else id)
                }
                .create(tvBtnIcon)
                .show()
    }

    /**
     * Shows the icon when imgUrl is non-empty, otherwise the title text; a tap opens the options
     * popover anchored to the icon view.
     */
    private fun showPopoverButton(title: String?, imgUrl: String?, items: JSONArray?, customBtn: View, ivBtnIcon: ImageView, tvBtnTitle: TextView) {
        if (!StringUtils.isEmpty(imgUrl)) {
            ivBtnIcon.visibility = View.VISIBLE
            // Glide refuses to start a load for a destroyed activity, so the load is skipped in
            // that case.
            if (!isDestroyed) {
                Glide.with(this).load(imgUrl).into(ivBtnIcon)
            }
        } else {
            tvBtnTitle.visibility = View.VISIBLE
            tvBtnTitle.text = title
        }
        customBtn.setOnClickListener {
            showPopoverOptions(items, ivBtnIcon)
        }
    }

    /**
     * Uses the same icon-or-text rule as the popover button. A tap posts this entry's id on
     * clickCallback, or its index in items when the id is empty.
     */
    private fun showSingleButton(obj: JSONObject, customBtn: View, ivBtnIcon: ImageView, tvBtnTitle: TextView, index: Int) {
        val imgUrl = obj.getString("icon")
        val title = obj.getString("title")
        if (!StringUtils.isEmpty(imgUrl)) {
            ivBtnIcon.visibility = View.VISIBLE
            if (!isDestroyed) {
                Glide.with(this).load(imgUrl).into(ivBtnIcon)
            }
        } else {
            tvBtnTitle.visibility = View.VISIBLE
            tvBtnTitle.text = title
        }
        customBtn.onAvoidDuplicateClick {
            val id = obj.getString("id")
            RxBus.getInstace().post("clickCallback", if (StringUtils.isEmpty(id)) index.toString() else id)
        }
    }

    /**
     * Replaces the base view setup. The layout already holds the web view through binding, so only
     * touch focus is requested here.
     */
    override fun createViews() {
        appView.view.requestFocusFromTouch()
    }

    /**
     * Asks the presenter to refresh the token and subscribes to customNavbar events on the
     * schedulers from RxSchedulers. It starts a file preview only when filePath carries both
     * fileName and fileSize query parameters, as in ...?fileName=a.pdf&fileSize=2048.
     */
    @SuppressLint("CheckResult")
    fun initData() {
        presenter?.updateToken(this)
        val navbarSub = RxBus.getInstace().toObservable("customNavbar")
            .compose(RxSchedulers.applySchedulers()).subscribe {
                handleCustomNavbar(it as RxEventMsg<*>)
        }
        // Kept as a lambda so onDestroy can dispose the subscription.
        disposeNavbar = { navbarSub.dispose() }
        var fileName: String? = ""
        var fileSize: String? = ""
        val uri = Uri.parse(filePath)
        if (!uri.isOpaque) {
            fileName = uri.getQueryParameter("fileName")
            fileSize = uri.getQueryParameter("fileSize")
        }
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(fileSize)) {
            presenter?.previewFileOperation(fileName!!, fileSize!!, filePath)
        }
    }

    /**
     * Fills the download label, shows the download bar only for conversation launches and the edit
     * action only when isHaveEdit is true, and wires the buttons and pull-to-refresh.
     */
    @SuppressLint("SetTextI18n")
    fun initView() {
        initToolbar()

        binding.fileDown.text = "下载" + getFileSize()
        binding.fileDownIv.setImageResource(R.drawable.img_file_down)

        if ("conversation" == from) {
            binding.downloadRl.visibility = View.VISIBLE
            if (!isHaveEdit) {
                binding.editLl.visibility = View.GONE
            } else {
                binding.editLl.visibility = View.VISIBLE
            }
        } else {
            binding.downloadRl.visibility = View.GONE
        }

        binding.downloadLl.setOnClickListener {
            handleFileDownClick(it)
        }
        binding.editLl.setOnClickListener {
            // Opens a second instance of this screen in edit mode. from becomes isEdit, so its
            // download bar stays hidden; isHaveEdit, msgId and chatType carry over, and redirectId
            // is cleared.
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", "$url&edit=1")
                .withString("filePath", filePath)
                .withString("title", title)
                .withString("from", "isEdit")
                .withBoolean("isHaveEdit", true)
                .withString("msgId", msgId)
                .withString("chatType", chatType + "")
                .withString("redirectId", "")
                .navigation()
        }
        // Refresh retries the last failed main-frame address; with none recorded, the page-lost
        // state is shown.
        binding.slState.onRefresh { _ ->
            val url = reloadUrl
            if (StringUtils.isEmpty(url)) {
                binding.slState.showError(LayoutErrorState.PageLost)
            } else {
                binding.webview.loadUrl(url)
            }
        }
    }

    // 创建webview
    @SuppressLint("SetJavaScriptEnabled")
    override fun makeWebView(): CordovaWebView {
        // 关闭Web内容的调试
        WebView.setWebContentsDebuggingEnabled(false)
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        binding.webview.getSettings().setSupportZoom(true);
        binding.webview.getSettings().setBuiltInZoomControls(true);
        binding.webview.getSettings().setDisplayZoomControls(false);

        //覆盖webView里面包含的系统设置
        binding.webview.getSettings().setJavaScriptEnabled(true)
        // Lets scripts open windows without a user gesture.
        binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        //优化页面加载是否使用cache等待
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        // Compatibility mode leaves it to the platform which insecure subresources may load on
        // secure pages.
        binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        // Media may start playing without a tap.
        binding.webview.getSettings().setMediaPlaybackRequiresUserGesture(false)
        binding.webview.getSettings().setSavePassword(false)
        // Wrapping the layout's web view in the system engine makes Cordova drive that view
        // instead of creating its own.
        return CordovaWebViewImpl(SystemWebViewEngine(binding.webview))
    }


    /**
     * Walks back through web history first and leaves the screen only when there is none.
     */
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. AppendUserAgent is set before init, which calls makeWebView and
     * createViews, so the engine reads it. The clients are replaced after init, overriding
     * Cordova's own. inject fills the route fields before tracking, initView and initData read
     * them. The presenter is created and attached before initData calls updateToken.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(LifecycleLogger())
        lifecycle.addObserver(PageLifecycleObserver())
        preferences.set("AppendUserAgent", "eldero_1.4.2")
        setContentView(binding.root)
        super.init()
        // 添加自定义webView (once init() has given the engine its preferences)
        binding.webview.setWebViewClient(MyWebViewClient(appView.engine as SystemWebViewEngine?))
        binding.webview.setWebChromeClient(MyWebChromeClient(appView.engine as SystemWebViewEngine?))
        binding.webview.setDownloadListener(MyDownLoadListener(this))
        ARouter.getInstance()
        ARouter.getInstance().inject(this)
        trackWebViewEnter()
        statusBarColor(Color.WHITE)
        darkMode(true)
        AndroidBug5497Workaround.assistActivity(this)
        setPresenter()
        presenter?.attachView(this)
        initView()
        initData()
    }

    /**
     * Reported only when keyValue is set; a missing title is sent as the unknown placeholder.
     */
    private fun trackWebViewEnter() {
        if (StringUtils.isEmpty(keyValue)) {
            return
        }
        val pageTitle = if (StringUtils.isEmpty(title)) "未知" else title.orEmpty()
        AnalyticsAgent.sharedInstance()?.trackWebViewEnter(url, keyValue, WebViewChannel.IM, AppConfig.province, AppConfig.city, pageTitle)
    }
    /**
     * Page exit is reported only when enter was, that is when keyValue is set, and the navbar
     * subscription is disposed before the base teardown.
     */
    override fun onDestroy() {
        if (!StringUtils.isEmpty(keyValue)) {
            AnalyticsAgent.sharedInstance()?.trackWebViewPageExit()
        }
        disposeNavbar?.invoke()
        disposeNavbar = null
        super.onDestroy()
    }
    /**
     * Cordova's error callback. Errors without an address are dropped, and the page title is sent
     * as the unknown placeholder.
     */
    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        if (StringUtils.isEmpty(failingUrl)) {
            return
        }
        onWebViewReceivedError(errorCode, description, failingUrl, "未知")
    }

    // 以通过其他应用打开的方式打开文件
    fun openFileNew(filePath: String, context: Context) {
        // Builds a view intent for filePath. On Android N and later it uses a FileProvider content
        // URI with authority packageName.fileprovider; before that it uses a file URI. The MIME
        // type comes from the file name, and any failure, such as no app for the type, is only
        // logged.
        var intent: Intent?
        var contentUri: Uri
        try {
            val file = File(filePath)
            if (buildMinVersionN()) {
                contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } else {
                contentUri = Uri.fromFile(file)
            }
            context.grantUriPermission(
                context.packageName,
                contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            intent.setDataAndType(contentUri, AndroidFileUtil.getMIMEtype(filePath))
            context.startActivity(intent)
        } catch (e: Exception) {
            LogDog.d("loadAccessorySuccess: error " + e.toString(), CordovaActivity.TAG)

        }
    }




    override fun setPresenter() {
        presenter = InternalMatterPresenter()
    }

    /**
     * The user is applied on the UI thread because applyUserInfo sets cookies and loads the page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setUserInfoBean(user: CurrentUser) {
        runOnUiThread(Runnable { applyUserInfo(user) })
    }

    override fun showEmptyView() {

    }

    override fun showErrorView() {

    }

    override fun toDown(filepath: String) {
        runOnUiThread(Runnable {
        })
    }

    /**
     * Hides the loading status view on the UI thread, ending the state started by
     * handleLoadingState, then shows the message.
     */
    override fun toastMessage(msg: String) {
        runOnUiThread(Runnable { hideStatusView() })
        toast(msg)
    }

    // 网页加载回调
    inner class MyWebViewClient(parentEngine: SystemWebViewEngine?) : SystemWebViewClient(parentEngine) {
        /**
         * Shows the progress bar and injects the schedule invite script into the edit-schedule
         * page. When keyValue is set, it reports the page start with the WebView title or the
         * unknown placeholder.
         */
        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
            if (url.contains("/pages/editSchedule/index")) {
                binding.webview.evaluateJavascript(ScheduleConfig.inviteListJs, null)
            }
            if (StringUtils.isEmpty(keyValue)) {
                return
            }
            var title: String? = view?.title
            if (StringUtils.isEmpty(title)) {
                title = "未知"
            }
            if (!StringUtils.isEmpty(url)) {
                AnalyticsAgent.sharedInstance()?.trackWebViewPageStarted(url, title.orEmpty())
            }
        }

        /**
         * Uses the page title only when no title extra was given and the title does not start with
         * http, which skips titles that are just an address. The close button appears once history
         * exists, and INVISIBLE keeps its space so the title does not shift.
         */
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
            if (StringUtils.isEmpty(title)) {
                if (!StringUtils.isEmpty(view!!.title) && !view.title.startsWith("http")) {
                    binding.topTitle.setText(view.title)
                    binding.topTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
                    binding.topTitle.setSingleLine(true)
                    binding.topTitle.isSelected = true
                    binding.topTitle.isFocusable = true
                    binding.topTitle.isFocusableInTouchMode = true
                }
            }
            if (view!!.canGoBack()) {
                binding.topCloseIv.visibility = View.VISIBLE
            } else {
                binding.topCloseIv.visibility = View.INVISIBLE
            }
            if (StringUtils.isEmpty(keyValue)) {
                return
            }
            if (!StringUtils.isEmpty(url)) {
                val finishUrl = if (url.endsWith("#/")) {
                    url.substring(0, url.length - 2)
                } else {
                    url
                }
                AnalyticsAgent.sharedInstance()?.trackWebViewPageFinished(finishUrl)
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        override fun onReceivedError(view: WebView?, request:WebResourceRequest?, error:WebResourceError?) {
            if (buildMinVersionM()) {
                if (error == null) {
                    return
                }
                if (request != null && !request.isForMainFrame) {
                    return
                }
                val errorCode = error.errorCode
                val description = error.description.toString()
                val failingUrl = request!!.url.toString()
                if (StringUtils.isEmpty(failingUrl)) {
                    return
                }
                var title: String? = view!!.title
                if (StringUtils.isEmpty(title)) {
                    title = "未知"
                }
                onWebViewReceivedError(errorCode, description, failingUrl, title)
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        override fun onReceivedError(view: WebView?, errorCode:Int, description:String?, failingUrl:String?) {
        }

        /**
         * The load is always cancelled on a certificate error. The failure is reported as
         * CERTIFICATE_ERROR only when both the current address and keyValue are present.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
            val failingUrl = view?.url
            val description = error.toString()
            if (StringUtils.isEmpty(failingUrl)) {
                return
            }
            if (StringUtils.isEmpty(keyValue)) {
                return
            }
            var title: String? = view?.title
            if (StringUtils.isEmpty(title)) {
                title = "未知"
            }
            AnalyticsAgent.sharedInstance()?.trackWebViewError(WebViewErrorType.CERTIFICATE_ERROR, description, failingUrl, title.orEmpty())
        }

        /**
         * Custom buttons are cleared on every navigation, so each page must publish its own.
         * Office and archive links go to an external viewer and the alipays and alipayqr schemes
         * to an external app. The work log add schemes open WorkLogActivity and jtodoclose closes
         * the screen. Anything else is left to Cordova.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            var url = url
            binding.llCustomBtns.removeAllViews()
            if (url!!.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".xlsx") || url.endsWith(".docx")
                || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")
            ) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            } else if (url.startsWith("alipays://") || url.startsWith("alipayqr://")) {
                try {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val uri: Uri = Uri.parse(url)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            } else if (url.startsWith("jtodoadd://")) {
                val segments = url.split("\\?".toRegex()).toTypedArray()
                val params = segments[1].split("&".toRegex()).toTypedArray()
                val workCuid: String = (params[0].split("=".toRegex()).toTypedArray())[1]
                val sourceId: String = URLDecoder.decode(params[1].split("=".toRegex()).toTypedArray()[1])
                WorkLogActivity.Launcher.start(this@InternalMatterActivity,workCuid,sourceId, mCurrentUser?.userId?:"","jtodoadd")
                return true
            } else if (url.startsWith("jetableadd://")) {
                val segments = url.split("\\?".toRegex()).toTypedArray()
                val params = segments[1].split("&".toRegex()).toTypedArray()
                val workCuid: String = (params[0].split("=".toRegex()).toTypedArray())[1]
                val sourceId: String = URLDecoder.decode(params[1].split("=".toRegex()).toTypedArray()[1])
                WorkLogActivity.Launcher.start(this@InternalMatterActivity,workCuid, sourceId, mCurrentUser?.userId ?:"","jetableadd")
                return true
            } else if (url.startsWith("pmsadd://")) {
                WorkLogActivity.Launcher.start(this@InternalMatterActivity,"", "", mCurrentUser?.userId ?:"","pmsadd");
                return true
            } else if (url.startsWith("jtodoedit://")) {
                // jtodoedit only shows a message saying that log entry has moved to the web page.
                toastMessage("日志填写已迁移至 H5，请更改跳转方式！")
                return true
            } else if (url.startsWith("jtodoclose://")) {
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    // 加载进度监听
    inner class MyWebChromeClient(parentEngine: SystemWebViewEngine?) : SystemWebChromeClient(parentEngine) {
        /**
         * Maps audio capture to the microphone and audio-settings permissions and video capture to
         * the camera, each with its own rationale text; when both are asked for, a combined text
         * is used. If the user grants, every resource in the request is granted, otherwise the
         * request is denied. Other resources add nothing, and with no mapped permission no prompt
         * is shown.
         */
        @SuppressLint("CheckResult")
        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) {
                return
            }
            val requiredPermissions = mutableListOf<String>()
            var title = ""
            var message = ""
            for (resource in request.resources) {
                when (resource) {
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        requiredPermissions.add(Manifest.permission.RECORD_AUDIO)
                        requiredPermissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                        title = "麦克风权限使用说明"
                        message = "麦克风权限用于发起语音通话、发送语音消息、拍摄视频。"
                    }

                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        requiredPermissions.add(Manifest.permission.CAMERA)
                        title = "相机权限使用说明"
                        message = "用于发起视频通话、拍摄照片/视频、使用扫一扫。"
                    }
                }
            }
            if (requiredPermissions.contains(Manifest.permission.CAMERA) && requiredPermissions.contains(Manifest.permission.RECORD_AUDIO)
            ) {
                title = "相机及麦克风权限使用说明";
                message = "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n麦克风权限用于发起语音通话、发送语音消息、拍摄视频。"
            }
            if (requiredPermissions.isNotEmpty()) {
                permissionService!!.requestPermissionsSync(
                    this@InternalMatterActivity,
                    requiredPermissions.toTypedArray(),
                    title,
                    message,
                    { isGranted ->
                        if (isGranted) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }, true
                )
            }
        }

        /**
         * At 100 the bar hides. Any lower value shows it again if hidden and sets the progress, so
         * a load that reports 40 after an earlier finish brings the bar back.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                if (View.GONE == binding.progressBar.visibility) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                binding.progressBar.progress = newProgress
            }
        }

    }

}
