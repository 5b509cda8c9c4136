/*
 * Drives the login screen: the login button stays enabled only while both fields hold text, and a
 * click checks the input first. It then makes sure the remote configuration is ready, plus a VPN
 * connection if that configuration needs one, before it sends the credentials through
 * UserLoginRequester. The configuration comes either from a default URL or from a scanned QR code,
 * and InitialSource.from(AppConfig.initialSource) picks which path runs. Steps that must wait for
 * the VPN store their next action in onVPNSuccess and onVPNRetry; startVPN and updateState later
 * run onVPNSuccess once and reset it to a no-op. Login results arrive in onReceive, which either
 * opens the main page or shows a toast.
 */
package com.eldero.android.app.jim.user.ui.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.config.InitialSource
import com.eldero.android.app.jim.base.router.RouterApi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.R
import com.eldero.android.app.jim.user.databinding.UserActivityLoginBinding
import com.eldero.android.app.jim.user.domain.UserLoginIntent
import com.eldero.android.app.jim.user.domain.UserLoginRequester
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.dsl.TextWatcherDsl
import com.eldero.android.app.jim.utils.exitApp
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.isVisible
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.routeApi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.softinput.showSoftInput
import com.eldero.android.platform.spannablex.movement.ClickableMovementMethod
import com.eldero.android.platform.spannablex.replaceSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.statusbar.immersive
import com.eldero.android.platform.statusbar.statusMargin
import com.eldero.android.platform.tiptools.toast.toast
import com.xiaomi.mipush.sdk.MiPushClient
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.ConnectionStatus

/**
 * Reachable through the router as "user/login"; overrides the BaseJIMActivity hooks for view
 * setup, data loading, receiving results and VPN state.
 */
@RouterAnno(hostAndPath = "user/login")
class UserLoginActivity : BaseJIMActivity<StateHolder, UserActivityLoginBinding>() {

    /**
     * Titles and messages reused by the showErrorMessage calls for scan and connection failures.
     */
    companion object {
        private const val TAG = "UserLoginActivity"
        private const val SCAN_NO_NETWORK = "请检查是否连接到正确的网络"
        private const val CONNECT_FAILED = "连接失败"
        private const val SCAN_FAILED = "识别失败"
        private const val SCAN_NO_RESULT = "无法识别，请扫描正确的二维码"
    }

    /**
     * Login requests go out through requester.transmit in login, and replies are read back through
     * requester.receive in onReceive.
     */
    private val requester: UserLoginRequester by viewModels<UserLoginRequester>()

    /**
     * Rejects emoji and SQL-looking input in the login name. The text before each change is saved,
     * and when an insertion is judged illegal the field is reset to that saved text.
     */
    private val identityTextWatcher: TextWatcherDsl.() -> Unit = {
        var isIllegal = false
        var tmp = ""

        beforeTextChanged { str, _, _, _ ->
            if (!isIllegal) {
                // The saved text is not refreshed while isIllegal is set, so the restore in
                // afterTextChanged puts back the last accepted text rather than the rejected one.
                tmp = str.toString()
            }
        }

        onTextChanged { text, start, lengthBefore, _ ->
            val containsEmoji = text
                ?.run { subSequence(start, length) }
                ?.run { StringUtils.containsEmoji(toString()) or StringUtils.containsSQL(toString()) }
                ?: false
            // Only pure insertions (lengthBefore 0) are checked, and the check covers everything
            // from start to the end of the text, not only the inserted characters. Any replacement
            // clears the flag, including the setText restore below, whose lengthBefore is the old
            // non-zero length, so the restore does not loop.
            isIllegal = if (lengthBefore == 0) containsEmoji else false
        }

        afterTextChanged { str ->
            if (isIllegal) {
                toast("请输入正确账号")
                // setText re-enters this watcher; that nested pass is a replacement, so isIllegal
                // is cleared and no second restore happens.
                binding.etIdentity.setText(tmp)
            }
            // Same rule as passwordTextWatcher: the button is clickable and enabled only when both
            // the login name and the password are non-empty, so either watcher can switch it.
            binding.btnLogin.apply {
                if (str.toString().isNotEmpty() && binding.etPassword.text.toString().isNotEmpty()) {
                    isClickable = true
                    isEnabled = true
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0088FE"))
                } else {
                    isClickable = false
                    isEnabled = false
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#7FBBF7"))
                }
            }
        }
    }

    /**
     * Only updates the button state; the password text itself is never filtered.
     */
    private val passwordTextWatcher: TextWatcherDsl.() -> Unit = {
        afterTextChanged { str ->
            binding.btnLogin.apply {
                if (str.toString().isNotEmpty() && binding.etIdentity.text.toString().isNotEmpty()) {
                    isClickable = true
                    isEnabled = true
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0088FE"))
                } else {
                    isClickable = false
                    isEnabled = false
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#7FBBF7"))
                }
            }
        }
    }

    /**
     * Pending actions for VPN setup. onVPNSuccess runs once after a connection or a VPN login and
     * is then replaced by a no-op; onVPNRetry is what the error dialog in startVPN runs.
     */
    private var onVPNSuccess: () -> Unit = {}
    private var onVPNRetry: () -> Unit = {}

    /**
     * Logs in directly unless the config requires a VPN that is not active. In that case login is
     * parked in onVPNSuccess, and a retry repeats this whole check.
     */
    private fun checkVPNForLogin() {
        val spi = configService
        if (spi != null && spi.needVPN) {
            if (!VpnStatus.isVPNActive()) {
                onVPNSuccess = { login() }
                onVPNRetry = { checkVPNForLogin() }
                startVPN()
            } else {
                login()
            }
        } else {
            login()
        }
    }

    /** 初始化默认配置 **/
    private fun initDefaultConfig() {
        // Initializes from AppConfig.defaultSourceUrl and, on success, goes straight on to login
        // through managerConfigAndGoOn. The elvis branch shows the network error when the call
        // yields null, as it does when configService is null.
        configService?.initialize(InitialSource.Default(), AppConfig.defaultSourceUrl, this@UserLoginActivity) { success ->
            if (success) {
                managerConfigAndGoOn { login() }
            } else {
                showErrorMessage(CONNECT_FAILED, SCAN_NO_NETWORK)
            }
        } ?: showErrorMessage(CONNECT_FAILED, SCAN_NO_NETWORK)
    }

    /**
     * Checks run in order: login name, password, scanned URL, agreement checkbox, and only the
     * first failure is reported. Both typed values are saved to preferences before any check, so
     * setTextChangedListener restores them next time even if the login never happens.
     */
    private fun initLoginButton() {
        binding.btnLogin.onAvoidDuplicateClick {
            SPUtils.init().putString("username", binding.etIdentity.text.toString())
            SPUtils.init().putString("password", binding.etPassword.text.toString())
            if (hasSoftInput(this@UserLoginActivity)) {
                hideSoftInput(this@UserLoginActivity)
            }

            if (binding.etIdentity.text.toString().isEmpty()) {
                toast("登录名不能为空")
            } else if (binding.etPassword.text.toString().isEmpty()) {
                toast("密码不能为空")
            } else if (binding.clScanToGetEnvironment.isVisible and binding.etEnvironmentUrl.text.toString().isEmpty()) {
                showErrorMessage("无法连接", "请扫码获取服务地址")
            } else if (binding.cbAgree.isSelected.not()) {
                toast("请先阅读并同意服务协议和隐私政策")
            } else {
                // An initialized config goes straight to the VPN check and login. Otherwise
                // loadInitialConfig runs, which reaches login only through initDefaultConfig, that
                // is, when the initial source is unknown.
                val spi = configService
                if (spi != null && spi.hasInitialized) {
                    checkVPNForLogin()
                } else {
                    loadInitialConfig()
                }
            }
        }
    }

    /** 扫码获取环境地址 **/
    private fun initScanQRCode() {
        // 初始来源未知时展示扫码输入view
        if (InitialSource.from(AppConfig.initialSource) is InitialSource.Unknown) {
            // The scan panel is shown only for an unknown initial source. Its visibility is read
            // later by the login checks, onVPNConnected and onVPNUnnecessary.
            binding.clScanToGetEnvironment.visible()
        } else {
            binding.clScanToGetEnvironment.gone()
        }

        // 显示当前的 BaseUrl
        val url = configService?.baseUrl ?: ""
        binding.etEnvironmentUrl.apply {
            setText(url)
            setTextColor(getColor(R.color.user_tc_et_activity_login))
        }

        // 二维码点击
        binding.ivQrcode.onAvoidDuplicateClick {
            // onActivityResult matches request code 100 to read the "SCAN_RESULT" extra.
            Router.with(this)
                .hostAndPath("qrcode/capture")
                .requestCode(100)
                .forward()
        }
    }

    /** 隐私协议设置 **/
    private fun initUserAgreementAndPrivacyPolicy() {
        // Each replaceSpan turns the matching title inside the agreement sentence into a
        // highlighted link that opens that document through configService.
        binding.tvAgree.run {
            movementMethod = ClickableMovementMethod.getInstance()
            text = getString(R.string.user_content_agree_u_a_a_p_p)
                .replaceSpan(getString(R.string.user_title_user_agreement)) {
                    HighlightSpan(getColor(R.color.user_tc_highlight_link)) {
                        configService?.showServiceAgreement(this@UserLoginActivity)
                    }
                }
                .replaceSpan(getString(R.string.user_title_privacy_policy)) {
                    HighlightSpan(getColor(R.color.user_tc_highlight_link)) {
                        configService?.showPrivacyPolicy(this@UserLoginActivity)
                    }
                }
        }

        // The checkbox copies its checked state into isSelected, which is the flag the login
        // button tests.
        binding.cbAgree.setOnCheckedChangeListener { view, isChecked ->
            view.isSelected = isChecked
        }
    }

    /** 拦截返回键，退出应用 **/
    private fun interceptBackKey() {
        // Pressing back exits the whole app rather than returning to an earlier screen.
        onBackPressedDispatcher.addCallback {
            exitApp()
        }
    }

    /** 加载基础配置信息 **/
    private fun loadInitialConfig() {
        // Refreshes the config, bringing up the VPN first if the config needs one. After the VPN
        // connects, onVPNSuccess calls updateConfig; a failed start retries this method.
        val spi = configService
        if (spi != null && spi.needVPN && !VpnStatus.isVPNActive()) {
            onVPNSuccess = { updateConfig() }
            onVPNRetry = { loadInitialConfig() }
            startVPN()
        } else {
            updateConfig()
        }
    }

    /**
     * Applies a freshly initialized config. It stops the VPN when none is needed; when a VPN is
     * needed but inactive, it clears onVPNSuccess and points retry at startVPN without starting
     * the VPN here. It then shows the base URL and runs goOn. The default goOn does nothing, and
     * the QR-code path relies on that.
     */
    private fun managerConfigAndGoOn(goOn: () -> Unit = {}) {
        configService?.let {
            if (it.needVPN) {
                // 需要 VPN 要看情况
                if (!VpnStatus.isVPNActive()) {
                    onVPNSuccess = {}
                    onVPNRetry = { startVPN() }
                }
            } else {
                // 不需要 VPN 就断开
                stopVPN()
            }

            binding.etEnvironmentUrl.apply {
                setText(it.baseUrl)
                setTextColor(getColor(R.color.user_tc_et_activity_login))
            }

            toast("获取配置成功")
            goOn.invoke()
        } ?: showErrorMessage(CONNECT_FAILED, SCAN_NO_NETWORK)
    }

    /** 处理真正的登录逻辑 **/
    private fun login() {
        // The finally block passes any exception to GNetConfig.errorHandler; results are read in
        // onReceive.
        requester.transmit(
            dialogScope()
                .`finally` { exception ->
                    if (exception != null) {
                        GNetConfig.errorHandler.onError(exception)
                    }
                },
            UserLoginIntent.LoginForMultiOrganization(
                binding.etIdentity.text.toString(),
                binding.etPassword.text.toString()
            )
        )
    }

    /** 推送设置别名 **/
    private fun setAliasForPush() {
        // An empty alias is sent when no user info or user id is cached.
        val userInfo = service(UserSpi::class)?.cachedCurrentUserInfo
        val alias = if (userInfo != null) {
            userInfo.userId ?: ""
        } else {
            ""
        }
        MiPushClient.setAlias(this@UserLoginActivity, alias, null)
    }

    /** 输入框文本变更事件 **/
    private fun setTextChangedListener() {
        // 初始化登录信息
        binding.etIdentity.apply {
            hint = "登录名"
            // 增加登录名文本变化监听
            addTextChangedListener(TextWatcherDsl().apply(identityTextWatcher))
            // 获取上次登录名
            val identityName = SPUtils.init().getString("username")
            // The watcher is attached before the saved text is set, so filling the field also
            // updates the button state. The cursor is then moved to the end of the name.
            if (identityName.isNotEmpty()) {
                setText(identityName)
                setSelection(identityName.length)
            }
        }
        binding.etPassword.apply {
            hint = "请输入密码"
            // 增加密码文本变化监听
            addTextChangedListener(TextWatcherDsl().apply(passwordTextWatcher))
            // 获取上次登录密码
            val password = SPUtils.init().getString("password")
            if (password.isNotEmpty()) {
                setText(password)
            }
        }
    }

    /**
     * The callback reports whether the VPN config file and the account are available; the third
     * flag is ignored. When both are present nothing happens here, and the connection is reported
     * later through updateState.
     */
    private fun startVPN() {
        vpnService?.startVPN(this@UserLoginActivity) { hasConfigFile: Boolean, hasAccount: Boolean, _: Boolean ->
            if (!hasConfigFile) {
                // A missing config file resets the config. The dialog's retry runs whatever
                // onVPNRetry holds at that moment.
                LogDog.e("VPN 准备失败：客户端配置文件下载失败", TAG)
                // 重置配置
                configService?.reset()
                // 提示
                showErrorMessage(
                    "无法连接",
                    "无法连接到服务器，请检查网络后重试",
                    { onVPNRetry.invoke() }
                )
            } else if (!hasAccount) {
                LogDog.e("VPN 准备失败：账号信息获取失败", TAG)
                // Missing account data opens the VPN login view. When it returns, the pending step
                // runs once on the UI thread and is then cleared, so a later CONNECTED state does
                // not repeat it.
                routeApi(RouterApi::class).toVPNLoginView(this@UserLoginActivity) {
                    runOnUiThread {
                        onVPNSuccess.invoke()
                        onVPNSuccess = {}
                    }
                }
            }
        }
    }

    /**
     * Chooses the refresh path from the stored initial source. An unknown source has nothing to
     * refresh, so it initializes from the default URL instead.
     */
    internal fun updateConfig() {
        when (val initialSource = InitialSource.from(AppConfig.initialSource)) {
            is InitialSource.Default -> updateDefaultConfig()
            is InitialSource.QrCode -> updateQrCodeConfig()
            is InitialSource.Unknown -> initDefaultConfig()
        }
    }

    private fun updateDefaultConfig() {
        val spi = configService ?: return
        spi.updateConfig(this) { success ->
            if (success) {
                configService?.let {
                    // On success the VPN is stopped only when it is active and no longer needed;
                    // on failure the dialog retries this same method.
                    if (it.needVPN.not() && VpnStatus.isVPNActive()) {
                        stopVPN()
                    }
                }
            } else {
                showErrorMessage(
                    "无法连接",
                    "无法连接到服务器，请检查网络后重试",
                    { updateDefaultConfig() }
                )
            }
        }
    }

    /**
     * Unlike the default path, success stops the VPN whenever it is not needed. Failure discards
     * the config and the VPN and sends the user back to the scan panel.
     */
    private fun updateQrCodeConfig() {
        val spi = configService ?: return
        spi.updateConfig(this) { success ->
            if (success) {
                configService?.let {
                    if (it.needVPN.not()) {
                        stopVPN()
                    }
                }
            } else {
                configService?.reset()
                stopVPN()
                showErrorMessage(
                    "无法连接",
                    "请重新扫码获取服务地址",
                    { initScanQRCode() }
                )
            }
        }
    }

    /**
     * With an unknown initial source, the base data loading is skipped.
     */
    override fun initData() {
        if (InitialSource.from(AppConfig.initialSource) !is InitialSource.Unknown) {
            super.initData()
        }
    }

    override fun initSoftKeyboardListener() {
        // 弹出软键盘
        binding.etIdentity.showSoftInput()
    }

    /**
     * Sets up back handling, the status bar, agreement links, the scan panel and the login button.
     * The saved credentials are restored last, through the text watchers.
     */
    override fun initView() {
        super.initView()
        interceptBackKey()
        immersive(darkMode = true)
        // 登录 title
        binding.tvLoginTitle.statusMargin()
        initUserAgreementAndPrivacyPolicy()
        initScanQRCode()
        initLoginButton()
        setTextChangedListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 100, the scanner opened in initScanQRCode, is
        // handled; other codes and cancelled scans are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val value = data?.getStringExtra("SCAN_RESULT")
            when {
                value == null -> showErrorMessage(SCAN_FAILED, SCAN_NO_RESULT) // "无法识别，请扫描正确的二维码"
                value.contains("://") && value.contains("/") && value.length > 11 -> {
                    // 截取到协议后的第一个路径分隔符；没有路径时取整个地址
                    val slashIndex = value.indexOf("/", 10)
                    val source = value.substring(0, if (slashIndex < 0) value.length else slashIndex)
                    // The scanned address becomes the QR-code source. Success applies it with no
                    // further action, so login still waits for a button click.
                    configService?.initialize(InitialSource.QrCode(), source, this@UserLoginActivity) { success ->
                        if (success) {
                            managerConfigAndGoOn()
                        } else {
                            showErrorMessage(CONNECT_FAILED, SCAN_NO_NETWORK)
                        }
                    } ?: showErrorMessage(SCAN_FAILED, SCAN_NO_RESULT)
                }
                else -> showErrorMessage(SCAN_FAILED, SCAN_NO_RESULT) // "无法识别，请扫描正确的二维码"
            }
        }
    }

    override fun onTransmit() {
    }

    override fun onReceive() {
        // Only LoginForMultiOrganization is handled; any other intent falls through the when.
        requester.receive(this@UserLoginActivity) { intent ->
            when (intent) {
                is UserLoginIntent.LoginForMultiOrganization -> {
                    LogDog.d("LoginForMultiOrganization: ${intent.result}", TAG)
                    // On success the push alias is set before navigating, and this screen finishes
                    // with RESULT_OK inside the forward callback.
                    if (intent.result) {
                        toast("登录成功")
                        setAliasForPush()
                        Router.with(this@UserLoginActivity)
                            .hostAndPath("main/main_page")
                            .forward {
                                setResult(RESULT_OK)
                                finish()
                            }
                    } else {
                        // 登录失败弹提示
                        val flag = SPUtils.init().getString("loginErrorMsg")
                        // A message stored under "loginErrorMsg" takes priority over the generic
                        // failure string. It is cleared after display, so it is shown only once.
                        val message = if (flag.isNullOrEmpty()) {
                            getString(R.string.user_login_failed)
                        } else flag
                        toast(message)
                        SPUtils.init().putString("loginErrorMsg", "")
                    }
                }
            }
        }
    }

    /**
     * The config is reloaded after the VPN connects only when the scan panel is hidden, that is,
     * when the initial source is known.
     */
    override fun onVPNConnected() {
        if (binding.clScanToGetEnvironment.isVisible.not()) {
            runOnUiThread {
                loadInitialConfig()
            }
        }
    }

    /**
     * Same as onVPNConnected, but only when the VPN layer also reports the config as usable.
     */
    override fun onVPNUnnecessary(isConfigOK: Boolean) {
        if (isConfigOK && binding.clScanToGetEnvironment.isVisible.not()) {
            runOnUiThread {
                loadInitialConfig()
            }
        }
    }

    /**
     * "AUTH_FAILED" sends the user to VPN login, and "CONNECTED" runs the pending step. Both clear
     * onVPNSuccess after running it, so a repeated state does not repeat the action.
     */
    override fun updateState(state: String?, message: String?, resid: Int, level: ConnectionStatus?, intent: Intent?) {
        super.updateState(state, message, resid, level, intent)
        when (state) {
            "AUTH_FAILED" -> {
                routeApi(RouterApi::class).toVPNLoginView(this@UserLoginActivity) {
                    runOnUiThread {
                        onVPNSuccess.invoke()
                        onVPNSuccess = {}
                    }
                }
            }
            "CONNECTED" -> {
                runOnUiThread {
                    onVPNSuccess.invoke()
                    onVPNSuccess = {}
                }
            }
            else -> { /* 无需处理的状态 */ }
        }
    }

}
