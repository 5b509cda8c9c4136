/*
 * Keeps an OpenVPN tunnel in line with a config flag for every screen that extends this activity,
 * and shows a loading dialog while the tunnel is being set up. initView binds to OpenVPNService
 * and builds the loading dialog, and initData runs checkVPNConnection, which starts or stops the
 * tunnel through VPNSpi. While the activity is between onResume and onStop, VpnStatus calls
 * updateState, newLog and updateByteCount, which drive the dialog and write into VPNAnalysis. When
 * reconnectCount goes past 3, the tunnel is stopped and a retry dialog is shown, and dismissing
 * that dialog starts the tunnel again. The activity also turns UserStatusChange events into logout
 * or forced-exit calls and keeps the width of shown dialogs in step with the screen.
 */
package com.eldero.android.app.jim.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.data.model.event.user.UserStatusChange
import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus
import com.eldero.android.app.jim.base.hook.LifecycleLogger
import com.eldero.android.app.jim.base.refactor.VPNAnalysis
import com.eldero.android.app.jim.base.router.RouterApi
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.VPNSpi
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.utils.NetworkUtils
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.widgets.dialog.JmTipDialog
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.impl.routeApi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.sdk.analytics.PageLifecycleObserver
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import java.util.concurrent.TimeUnit
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.LogItem
import de.blinkt.openvpn.core.ProfileManager
import com.eldero.android.app.jim.widgets.R as WidgetsR

/**
 * Subclasses react through the open hooks onVPNUnnecessary, onVPNConnected and showErrorMessage,
 * and can override showVPNLoading, dismissVPNLoading and setSizeOfDialog.
 */
abstract class BaseJIMActivity<SH : StateHolder, VB : ViewBinding> : BaseActivity<SH, VB>(),
    VpnStatus.StateListener, VpnStatus.LogListener, VpnStatus.ByteCountListener,
    NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Stays null until initView creates it, so the loading show and dismiss calls go through ?.
     * and do nothing before then.
     */
    var mVPNLoadingDialog: JmTipDialog? = null
    /**
     * Each service is looked up on first access and may be null; checkVPNConnection and
     * retryVPNConnect throw IllegalStateException if the config or VPN service is missing.
     */
    val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }
    val vpnService: VPNSpi? by lazy { service(VPNSpi::class) }
    val userService: UserSpi? by lazy { service(UserSpi::class) }
    val chatService: ChatSpi? by lazy { service(ChatSpi::class) }

    // 当前屏幕宽度（px），用于计算弹窗宽度
    var currentScreenWidth = getScreenWidth()

    /**
     * Set only while the binding is live; stopVPN calls it with ?., so a stop before
     * onServiceConnected sends nothing to the service.
     */
    private var mService: IOpenVPNServiceInternal? = null
    /**
     * The same instance is passed to bindService and unbindService, because unbinding needs the
     * connection that was bound.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
            LogDog.v("openvpn onServiceConnected", "BaseActivity")
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            mService = null
        }
    }

    /**
     * The tunnel check runs before the network listener is registered; onDestroy unregisters the
     * listener again.
     */
    override fun initData() {
        checkVPNConnection()
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    /**
     * The router inject runs before the VPN service is bound and the dialog is built, and the
     * keyboard hook runs last.
     */
    override fun initView() {
        GRouter.inject(this)
        bindVPNService()
        mVPNLoadingDialog = JmTipDialog.Builder(this@BaseJIMActivity)
            .setIconType(1)
            .setTipWord("VPN连接中").create(false)

        initSoftKeyboardListener()
    }

    /**
     * 给子类提供统一的软键盘监听
     */
    open fun initSoftKeyboardListener() {}

    /**
     * 绑定VPN服务
     */
    private fun bindVPNService() {
        val serviceIntent = Intent(this, OpenVPNService::class.java)
        serviceIntent.action = "de.blinkt.openvpn.START_SERVICE"
        // BIND_AUTO_CREATE creates the service if it is not already running, so the binding does
        // not depend on the tunnel being up.
        bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * 解绑VPN服务
     */
    private fun unbindVPNService() {
        // Paired with the bind in initView and called from onDestroy.
        unbindService(mConnection)
    }

    /**
     * 检查VPN连接
     * @param onUnnecessary 在用户不需要连接VPN时回调
     */
    fun checkVPNConnection(onUnnecessary: (Boolean) -> Unit = ::onVPNUnnecessary) {
        // Decision table: needVPN true with no active tunnel starts it; needVPN false with an
        // active tunnel stops it, and stopVPN then calls onVPNUnnecessary(false) rather than the
        // callback passed in; needVPN false with no tunnel calls onUnnecessary(true); needVPN true
        // with an active tunnel does nothing.
        configService ?: throw IllegalStateException("ConfigService is null")
        vpnService ?: throw IllegalStateException("VPNSpi is null")
        val needVPN = configService?.needVPN
        val isServiceRunning = needVPN == true
        if (isServiceRunning && vpnService?.isVPNActive() == false) {
            startVPN()
            return
        }

        val isServiceStopped = needVPN == false
        if (isServiceStopped && vpnService?.isVPNActive() == true) {
            stopVPN()
            return
        }

        if (isServiceStopped) {
            onUnnecessary(true)
        }
    }

    /**
     * 展示重连VPN弹窗，关闭后重新连接
     */
    private fun showRetryVPNDialog() {
        // The button only dismisses the dialog, and the reconnect runs in the dismiss listener;
        // because the dialog cannot be cancelled, the button is the way to close it.
        DialogManager.with(this@BaseJIMActivity, R.style.Style_Dialog_Retry_VPN)
            .useDialog()
            .setContentView(R.layout.dialog_retry_vpn) { view ->
                view.findViewById<View>(R.id.btn_retry_vpn).setOnClickListener {
                    DialogManager.dismiss()
                }
            }
            .setWidth((getScreenWidth() * 0.8f).toInt())
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOnDismissListener {
                runOnUiThread {
                    retryVPNConnect()
                }
            }
            .show()
    }

    /**
     * 重新连接VPN
     */
    private fun retryVPNConnect() {
        // The counter is reset before starting so that updateState does not trip the
        // reconnectCount > 3 check again straight away.
        showVPNLoading()
        VPNAnalysis.reconnectCount = 0
        configService ?: throw IllegalStateException("ConfigService is null")
        vpnService ?: throw IllegalStateException("VPNSpi is null")
        startVPN()
    }

    /**
     * 弹出统一错误提示弹窗
     * @param title 弹窗标题
     * @param message 弹窗内容
     * @param click 提交按钮点击事件
     */
    open fun showErrorMessage(title: String, message: String, click: () -> Unit = {}) {
        // Reuses the shared two-button layout with the negative button and divider hidden, so the
        // positive button is the only one left; its bottom corners are rounded by 8dp and its top
        // corners are square.
        DialogManager.with(this@BaseJIMActivity, R.style.Style_Base_Dialog)
            .setContentView(WidgetsR.layout.widget_layout_jm_dialog) { view: View ->
                val tvTitle: TextView = view.findViewById<MaterialTextView>(WidgetsR.id.tv_title)
                // An empty title hides the title view instead of showing a blank line.
                if (title.isEmpty()) {
                    tvTitle.gone()
                } else {
                    tvTitle.text = title
                }
                view.findViewById<MaterialTextView>(WidgetsR.id.tv_content).text = message
                view.findViewById<View>(WidgetsR.id.btn_negative).gone()
                view.findViewById<View>(WidgetsR.id.v_divider_vertical).gone()
                val btn = view.findViewById<MaterialButton>(WidgetsR.id.btn_positive)
                btn.text = "确定"
                btn.shapeAppearanceModel =
                    btn.shapeAppearanceModel.toBuilder().apply {
                        setTopLeftCorner(CornerFamily.ROUNDED, 0f)
                        setTopRightCorner(CornerFamily.ROUNDED, 0f)
                        setBottomLeftCorner(CornerFamily.ROUNDED, dpToPx(8f))
                        setBottomRightCorner(CornerFamily.ROUNDED, dpToPx(8f))
                    }.build()

                // The dialog is dismissed first and only then is the caller's callback run.
                btn.onAvoidDuplicateClick {
                    DialogManager.dismiss()
                    click()
                }
            }
            .setWidth((getScreenWidth() * 0.8f).toInt())
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
        // Runs after show so the width is taken from currentScreenWidth, which
        // onConfigurationChanged updates from the new configuration.
        setSizeOfDialog()
    }

    /**
     * 启动 VPN 服务
     */
    private fun startVPN() {
        // A failed config download clears the config and offers to fetch it again; a failed login
        // opens the VPN login page. Both then re-run checkVPNConnection. A tunnel already up starts
        // nothing, so no state comes to close the loading a retry showed: it closes here.
        vpnService?.startVPN(this@BaseJIMActivity) { isDownload, isLogIn, isVPNAdd ->
            if (!isDownload) {
                LogDog.e("VPN 准备失败：客户端配置文件下载失败", "BaseJIMActivity")
                configService?.reset()
                showErrorMessage("无法连接", "请重新获取服务配置") {
                    configService?.updateConfig(this@BaseJIMActivity) {
                        checkVPNConnection()
                    }
                }
            } else if (!isLogIn) {
                LogDog.e("VPN 准备失败：账号信息获取失败", "BaseJIMActivity")
                // The login page callback goes through runOnUiThread, so checkVPNConnection runs
                // on the main thread whichever thread delivers the callback.
                val routerApi = routeApi(RouterApi::class)
                routerApi.toVPNLoginView(this@BaseJIMActivity) {
                    runOnUiThread {
                        checkVPNConnection()
                    }
                }
            } else if (!isVPNAdd) {
                dismissVPNLoading()
            }
        }
    }

    /**
     * 停止VPN
     */
    fun stopVPN() {
        // The profile is marked disconnected before the stop call; if stopVPN throws
        // RemoteException, the exception is logged and reconnectCount is not reset, but the
        // loading dialog still closes and the hook still runs.
        ProfileManager.setConntectedVpnProfileDisconnected(this)
        try {
            mService?.stopVPN(false)

            VPNAnalysis.reconnectCount = 0
        } catch (e: RemoteException) {
            VpnStatus.logException(null, e)
        }
        dismissVPNLoading()
        onVPNUnnecessary(false)
    }

    /**
     * Only closes a dialog that is showing, and does so through runOnUiThread because the VPN
     * status callbacks can call this.
     */
    open fun dismissVPNLoading() {
        mVPNLoadingDialog?.let {
            if (it.isShowing) {
                runOnUiThread {
                    it.dismiss()
                }
            }
        }
    }

    companion object {
        private const val TAG = "BaseJIMActivity"

        /**
         * 对话框宽度所占手机屏幕比例
         */
        const val WIDTH_RATE_OF_DIALOG = 0.8f

        /**
         * Used by attachBaseContext, so every activity of this kind lays out text with fontScale 1
         * whatever the system font setting is.
         */
        @JvmStatic
        fun getConfigurationContext(context: Context): Context {
            return context.resources.configuration.run {
                // 重置 fontScale，使字体不随系统设置缩放
                fontScale = 1f
                context.createConfigurationContext(this)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(getConfigurationContext(newBase))
    }

    override fun newLog(logItem: LogItem?) {
        // Only items whose logLevel equals 2 are recorded; a null item or any other level is
        // ignored.
        if (logItem == null || logItem.logLevel != 2) return
        val failLog = VPNAnalysis.failLog
        // Entries pile up as one line per item in "time:message" form, and trimIndent strips the
        // template's indentation. For example, a failLog of "t1:a" followed by a new item gives
        // "t1:a\nt2:b".
        val log = if (failLog.isEmpty()) {
            "${TimeUtils.formatDate4(logItem.logtime)}:${logItem.getString(this@BaseJIMActivity)}"
        } else {
            val time = TimeUtils.formatDate4(logItem.logtime)
            val message = logItem.getString(this@BaseJIMActivity)
            """
                        $failLog
                        $time:$message
                    """.trimIndent()
        }
        VPNAnalysis.failLog = log
        LogDog.e("VPN 错误日志：$log", "VPNAnalysis")
    }

    override fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        // The first sample is stored as the raw diff with no unit; later samples are appended as
        // diff / 2 / 1024 plus "Kb/s". For example, diffOut 4096 appends ",2Kb/s".
        if (VPNAnalysis.uploadSpeedPerSecond.isEmpty()) {
            VPNAnalysis.uploadSpeedPerSecond = "$diffOut"
            VPNAnalysis.downloadSpeedPerSecond = "$diffIn"
        } else {
            // The stored string is split on commas and trailing empty pieces are dropped to count
            // the samples; once there are 60, the method returns early and the byte totals below
            // stop updating too.
            val count = VPNAnalysis.uploadSpeedPerSecond.split(Regex(","))
            val list = count.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (list.size >= 60) {
                return
            }
            VPNAnalysis.uploadSpeedPerSecond =
                VPNAnalysis.uploadSpeedPerSecond + "," + diffOut / 2 / 1024 + "Kb/s"
            VPNAnalysis.downloadSpeedPerSecond =
                VPNAnalysis.downloadSpeedPerSecond + "," + diffIn / 2 / 1024 + "Kb/s"
        }
        VPNAnalysis.uploadData = inBytes
        VPNAnalysis.downloadData = outBytes
    }

    override fun updateState(
        state: String?,
        logMessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?,
        intent: Intent?
    ) {
        // Most setup states show the loading dialog, and showVPNLoading shows it only when needVPN
        // is true. CONNECTRETRY only counts retries.
        when (state) {
            "CONNECTING" -> showVPNLoading()
            "CONNECTRETRY" -> {
                VPNAnalysis.reconnectCount++
                LogDog.i("reconnectCount: ${VPNAnalysis.reconnectCount}", "BaseActivity")
            }

            "ASSIGN_IP" -> showVPNLoading()
            "CONNECTED" -> {
                // The loading dialog closes when the timer finishes instead of at once;
                // reconnectCount and onVPNConnected are handled right away.
                TimerX(1, 1, TimeUnit.SECONDS).finish {
                    dismissVPNLoading()
                }.start()
                VPNAnalysis.reconnectCount = 0
                onVPNConnected()
            }

            "GET_CONFIG" -> showVPNLoading()
            "AUTH_PENDING" -> showVPNLoading()
            "AUTH" -> showVPNLoading()
            "AUTH_FAILED" -> VPNAnalysis.reconnectCount = 0.apply {
                dismissVPNLoading()
            }

            "ADD_ROUTES" -> showVPNLoading()
            "VPN_GENERATE_CONFIG" -> showVPNLoading()
            "RESOLVE" -> showVPNLoading()
        }
        // Checked after every state. Retries 1, 2 and 3 pass; the fourth CONNECTRETRY with no
        // reset in between closes the loading dialog, stops the tunnel and shows the retry dialog.
        if (VPNAnalysis.reconnectCount > 3) {
            dismissVPNLoading()
            stopVPN()
            runOnUiThread {
                showRetryVPNDialog()
            }
        }
    }

    /**
     * isFirstTime is true on the checkVPNConnection path and false when it comes from stopVPN.
     */
    open fun onVPNUnnecessary(isFirstTime: Boolean = true) {

    }

    open fun onVPNConnected() {

    }

    /**
     * Required by VpnStatus.StateListener; nothing is done with the uuid.
     */
    override fun setConnectedVPN(uuid: String?) {}

    open fun showVPNLoading() {
        // With no config service or with needVPN false, no dialog is shown.
        configService?.run {
            if (this.needVPN) {
                runOnUiThread {
                    mVPNLoadingDialog?.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are added after super.onCreate, so they are attached to this activity's
        // lifecycle.
        lifecycle.addObserver(LifecycleLogger())
        lifecycle.addObserver(PageLifecycleObserver())
    }

    override fun onReceive() {
        // Only four statuses have handlers; any other status is logged and ignored.
        receiveEventLive<UserStatusChange> {
            LogDog.i("收到用户状态变更事件：$it", TAG)
            when (it.status) {
                AccountStatus.INVALID -> onUserInvalid()
                AccountStatus.SHUT_DOWN_OR_LEAVE -> onUserShutDownOrLeave()
                AccountStatus.UNLIMITED_TO_LIMITED -> onUserDeviceUnlimitedToLimited()
                AccountStatus.PASSWORD_CHANGED -> onUserPasswordChanged()
                else -> { /* Do nothing */
                }
            }
        }
    }

    fun onUserInvalid() {
        userService?.onLogout(this)
    }

    fun onUserShutDownOrLeave() {
        // The forced exit runs only when the current user has a non-empty access token; a null
        // user or empty token does nothing. This handler passes 2 to onForceExit, while
        // onUserDeviceUnlimitedToLimited passes 3.
        scopeLife {
            userService?.queryCurrentUserInfo()?.accessToken?.takeIf { it.isNotEmpty() }
                ?.let { chatService?.onForceExit(it, 2, this@BaseJIMActivity) }
        }
    }

    fun onUserDeviceUnlimitedToLimited() {
        scopeLife {
            userService?.queryCurrentUserInfo()?.accessToken?.takeIf { it.isNotEmpty() }
                ?.let { chatService?.onForceExit(it, 3, this@BaseJIMActivity) }
        }
    }

    /**
     * Receives PASSWORD_CHANGED events but takes no action.
     */
    fun onUserPasswordChanged() {

    }

    override fun onResume() {
        super.onResume()
        // The listeners are added on each resume and removed in onStop, so a stopped activity gets
        // no VPN states, logs or byte counts.
        VpnStatus.addStateListener(this)
        VpnStatus.addLogListener(this)
        VpnStatus.addByteCountListener(this)
    }

    override fun onStop() {
        VpnStatus.removeStateListener(this)
        VpnStatus.removeLogListener(this)
        VpnStatus.removeByteCountListener(this)
        super.onStop()
    }

    override fun onDestroy() {
        // The dialog is closed and the service unbound before super.onDestroy tears down the
        // activity.
        dismissVPNLoading()
        unbindVPNService()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
    }

    override fun onDisconnected() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // screenWidthDp is converted to px so the dialogs shown next, and any dialog already open,
        // use the new width; an open soft keyboard is then hidden.
        currentScreenWidth = dpToPx(newConfig.screenWidthDp)
        setSizeOfDialog()

        if (hasSoftInput()) {
            hideSoftInput()
        }
    }

    open fun setSizeOfDialog() {
        // Acts only while DialogManager has a dialog showing.
        if (DialogManager.isShowing()) {
            val dialog = DialogManager.getDialog()?.window
            dialog?.let { window ->
                val wm = window.attributes
                // The window width is WIDTH_RATE_OF_DIALOG times currentScreenWidth; for example,
                // 1080px gives 864px.
                wm.width = (currentScreenWidth * WIDTH_RATE_OF_DIALOG).toInt()
                window.attributes = wm
            }
            DialogManager.applySize(dialog)
        }
    }
}
