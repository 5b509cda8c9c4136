/*
 * Base screen that inflates a view binding, attaches an optional presenter and keeps a VPN tunnel
 * up while visible. onCreate sets the content, lets ARouter inject fields, binds the OpenVPN
 * service, builds the loading dialog and runs init, which calls initView, checkVPNConnection and
 * initData in that order. From onResume until onStop the activity listens to VpnStatus. It shows
 * the loading dialog during connect states, and after more than three retries it stops the VPN and
 * offers a retry dialog whose dismissal reconnects. Font scale is pinned to 1 through
 * attachBaseContext and getResources.
 */
package com.eldero.android.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.hook.LifecycleLogger
import com.eldero.android.app.jim.base.refactor.VPNAnalysis
import com.eldero.android.app.jim.base.router.RouterApi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.VPNSpi
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.widgets.dialog.JmTipDialog
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.TipToolsConfig
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.sdk.analytics.PageLifecycleObserver

import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.ProfileManager
import com.alibaba.android.arouter.launcher.ARouter

/**
 * As a VpnStatus.StateListener it receives updateState and setConnectedVPN calls once onResume
 * registers it.
 */
abstract class BaseActivity<P : BasePresenter<*, *>, B : androidx.viewbinding.ViewBinding> : com.trello.rxlifecycle3.components.support.RxAppCompatActivity(), IView, VpnStatus.StateListener {

    companion object {
        const val TAG = "BaseActivity"
        /**
         * On a screen 1080 px wide, both dialogs get 1080 × 0.8 = 864 px.
         */
        private const val WIDTH_RATE_OF_DIALOG = 0.8f //弹窗宽度占屏幕宽度的比例
    }


    /**
     * Assigned in onCreate before init runs, because checkVPNConnection can reach
     * dismissVPNLoading; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mTipDialog: JmTipDialog//vpn连接中

    /**
     * Set only when the bind from bindVpnService completes and cleared on disconnect, so stopVpn
     * tests it before use.
     */
    private var mService: IOpenVPNServiceInternal? = null

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
            LogDog.v("openvpn onServiceConnected", TAG)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    /**
     * Subclasses that assign it in setPresenter get it attached in onCreate and detached in
     * onDestroy; the isInitialized checks let other subclasses leave it unset.
     */
    lateinit var presenter: P

    // 配置服务
    protected var configService: ConfigSpi =
        ServiceManager.get(ConfigSpi::class) as ConfigSpi

    // VPN服务
    protected var vpnService: VPNSpi =
        ServiceManager.get(VPNSpi::class) as VPNSpi

    // 视图绑定
    protected lateinit var binding: B

    /**
     * Called once in onCreate; the returned binding's root becomes the content view.
     */
    abstract fun getBinding(inflater: LayoutInflater): B

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onStop, so updateState runs only while the screen is
        // resumed or paused.
        VpnStatus.addStateListener(this)
        checkUserInfo()

    }

    override fun onStop() {
        VpnStatus.removeStateListener(this)
        super.onStop()
    }

    /**
     * 检查用户信息
     */
    private fun checkUserInfo() {
        val userService = ServiceManager.get(UserSpi::class) as UserSpi
        if (userService == null) {
            toast("登录状态已失效，请重新登录")
            finish()
            return
        }
        // A refresh happens only when no user info is cached. On failure it logs out and finishes;
        // on success it runs init again, repeating initView, checkVPNConnection and initData after
        // the run from onCreate.
        if (userService.cachedCurrentUserInfo == null) {
            userService.refreshUserInfoSync { success ->
                if (!success) {
                    //用户登录状态已失效
                    toast("登录状态已失效，请重新登录")
                    userService.onLogout(this)
                    finish()
                } else {
                    //初始化页面
                    init()
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup of this activity starts from a context whose font scale is 1.
        super.attachBaseContext(getConfigurationContext(newBase))
    }

    //关闭字体格式
    private fun getConfigurationContext(context: Context): Context {
        val configuration = context.resources.configuration
        // Ignores the system font size setting, so text keeps its normal size.
        configuration.fontScale = 1.toFloat() //1 设置正常字体大小的倍数
        return context.createConfigurationContext(configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f)//非默认值
            // Called only for its side effect of resetting the configuration; the returned
            // Resources is discarded.
            getResources()
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // When the configuration carries a scale other than 1, a default Configuration is applied
        // through updateConfiguration before the Resources is returned.
        if (res.configuration.fontScale != 1f) {//非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults()//设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //生命周期日志监听
        lifecycle.addObserver(LifecycleLogger())
        lifecycle.addObserver(PageLifecycleObserver())
        //获取 ViewBinding 实例并设置到当前 Activity 中
        binding = getBinding(layoutInflater)
        setContentView(binding.root)
        // Runs after the content view is set and before setPresenter and init.
        ARouter.getInstance().inject(this)
        // 初始化 Presenter
        setPresenter()
        // A screen without a presenter leaves it unset.
        if (::presenter.isInitialized) presenter.apply {
            // 绑定视图
            attachView(this@BaseActivity)
            // 绑定生命周期
            attachLifecycle(this@BaseActivity)
        }
        statusBarColor(this, Color.WHITE)
        darkMode(this, true)
        // The binding completes asynchronously, so mService stays null for a while after this
        // call.
        bindVpnService()
        mTipDialog =
            JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("VPN连接中").create(false)
        init()
    }

    /**
     * Can run twice per screen, once from onCreate and once from a successful refresh in
     * checkUserInfo.
     */
    private fun init() {
        initView()
        checkVPNConnection()
        initData()
    }
    override fun onDestroy() {
        // Closes the dialog and detaches the presenter before unbinding the service and calling
        // super.
        dismissVPNLoading()
        if (::presenter.isInitialized) presenter.detachView()
        unbindService()
        super.onDestroy()
    }



    /**
     * 初始化页面
     */
    abstract fun initView()

    abstract fun initData()


    /**
     * A fun interface, so showErrorMessage callers can pass a lambda, as checkVPNConnection does.
     */
    fun interface OnErrorMessage {
        fun onClickConfirm()
    }

    // 检查VPN连接
    open fun checkVPNConnection() {
        // Three branches: start the tunnel when inactive, stop it when active but not needed,
        // otherwise just close the loading dialog.
        if (configService == null || vpnService == null) return
        if (!vpnService.isVPNActive()) {
            vpnService.startVPN(this) { configSuccess, authSuccess, necessary ->
                if (configSuccess == false) {
                    LogDog.e("VPN 准备失败：客户端配置文件下载失败", TAG)
                    // The config is reset before the dialog. Confirming fetches it again and, once
                    // the update calls back, reruns checkVPNConnection on the UI thread.
                    configService.reset()
                    showErrorMessage("无法连接", "请重新获取服务配置") {
                        //重新获取服务配置
                        configService.updateConfig(this) {
                            runOnUiThread { checkVPNConnection() }
                        }
                    }
                }
                if (authSuccess == false) {
                    LogDog.e("VPN 准备失败：账号信息获取失败", TAG)
                    val routerApi: RouterApi =
                        Router.withApi(RouterApi::class)
                    // After the VPN login view calls back, the retry dialog is shown on the UI
                    // thread.
                    routerApi.toVPNLoginView(this)
                    {
                        runOnUiThread { showRetryVPNDialog() }
                    }
                }
                if (necessary == false) {
                    LogDog.e("VPN 准备：不需要VPN", TAG)
                    onVPNUnnecessary()
                }
            }
        } else if (!configService.needVPN) {
            // 如果不需要 VPN 但已连接，停止 VPN
            if (vpnService.isVPNActive()) {
                // Reached only when needVPN is false; the inner isVPNActive check repeats the test
                // from the first branch.
                stopVpn()
            }
        } else {
            // The tunnel is already up: no state comes to close the loading a retry showed.
            dismissVPNLoading()
        }

    }
    /**
     * 尝试重新连接vpn
     */
    open fun retryVPNConnect() {
        // Resetting the counter gives the limit in updateState a fresh count of retries before
        // startVPN reruns checkVPNConnection.
        showVPNLoading()
        VPNAnalysis.reconnectCount = 0
        startVPN()
    }

    /**
     * 显示loading
     */
    open fun showVPNLoading() {
        // Returns early when the dialog is already up. It shows the dialog only when the config
        // needs a VPN, posting through runOnUiThread so calls from outside the main thread work.
        if (mTipDialog.isShowing) return
        if (mTipDialog != null) {
            if (configService.needVPN) {
                runOnUiThread {
                    mTipDialog.show()
                }
            }
        }
    }

    /**
     * 隐藏loading
     */
    open fun dismissVPNLoading() {
        if (mTipDialog != null) {
            runOnUiThread {
                // isShowing is checked when the posted block runs, not when dismiss is requested.
                if (mTipDialog.isShowing) mTipDialog.dismiss()
            }
        }
    }

    //不需要vpn
    open fun onVPNUnnecessary() {
        //子类可重写
    }
    override fun finish() {
        super.finish()
        // Cancels any toast still pending once the screen finishes.
        TipToolsConfig.cancelToast()
    }

    override fun onBackPressed() {
        // Back press skips the default handling and finishes directly.
        finish()
    }

    /**
     * The connected profile name is not used.
     */
    override fun setConnectedVPN(vpnName: String) {
    }

    open fun bindVpnService() {
        val intent = Intent(this, OpenVPNService::class.java)
        intent.action = "de.blinkt.openvpn.START_SERVICE"
        // BIND_AUTO_CREATE creates OpenVPNService if it is not running; onDestroy undoes this bind
        // through unbindService.
        bindService(intent, mConnection, BIND_AUTO_CREATE)
    }

    open fun startVPN() {
        checkVPNConnection()
    }

    open fun stopVpn() {
        // The profile is marked disconnected whether or not the service is bound.
        ProfileManager.setConntectedVpnProfileDisconnected(this)
        // Until onServiceConnected runs, mService is null and only the profile is marked disconnected.
        if (mService != null) {
            try {
                mService!!.stopVPN(false)
                // The counter is reset only when the remote call succeeds; a RemoteException is
                // logged to VpnStatus instead.
                VPNAnalysis.reconnectCount = 0
            } catch (e: RemoteException) {
                VpnStatus.logException(null, e)
            }
        }
    }

    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?,
        Intent: Intent?
    ) {
        // Connect phases show the loading dialog, terminal states close it and CONNECTRETRY counts
        // a retry; any other state only reaches the limit check below.
        when (state) {
            "AUTH_PENDING", "VPN_GENERATE_CONFIG", "GET_CONFIG", "CONNECTING", "ASSIGN_IP", "AUTH", "ADD_ROUTES", "RESOLVE" -> {
                showVPNLoading()
            }

            "CONNECTED", "AUTH_FAILED" -> {
                // AUTH_FAILED is treated like CONNECTED here: the loading dialog closes and the
                // retry count resets.
                dismissVPNLoading()
                VPNAnalysis.reconnectCount = 0
            }

            "CONNECTRETRY" -> {VPNAnalysis.reconnectCount++
                LogDog.i("reconnectCount: ${VPNAnalysis.reconnectCount}", TAG)}
        }
        // Checked after every state. Starting from 0, the fourth CONNECTRETRY without a CONNECTED
        // or AUTH_FAILED in between makes the count 4 > 3, which stops the VPN and offers a retry.
        if (VPNAnalysis.reconnectCount > 3) {
            dismissVPNLoading()
            // 停止 VPN
            stopVpn()
            runOnUiThread {
                showRetryVPNDialog()
            }
        }
    }
    open fun showRetryVPNDialog() {

        // The button only dismisses the dialog; the dismiss listener runs retryVPNConnect. With
        // cancel and outside touch disabled, the button is the user's way out.
        DialogManager.with(this, com.eldero.android.app.jim.base.R.style.Style_Dialog_Retry_VPN)
            .setContentView(
                com.eldero.android.app.jim.base.R.layout.dialog_retry_vpn
            ) { rootView ->
                rootView.findViewById<View>(com.eldero.android.app.jim.base.R.id.btn_retry_vpn).setOnClickListener {
                    DialogManager.dismiss()

                }
            }
            .setWidth(getScreenWidth().times(WIDTH_RATE_OF_DIALOG).toInt())
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOnDismissListener {
                //重试
                runOnUiThread { retryVPNConnect() }
            }
            .show()
    }
    open fun unbindService() {
        // Paired with the bind made in onCreate by bindVpnService.
        unbindService(mConnection)
    }

    /**
     * 显示错误提示弹窗
     */
    open fun showErrorMessage(title: String?, content: String?, errorMessage: OnErrorMessage?) {
        // The dialog cannot be cancelled, so the user leaves it only through the confirm button
        // wired in bindErrorMessageView.
        DialogManager.with(this, com.eldero.android.app.jim.base.R.style.Style_Base_Dialog)
            .setContentView(
                R.layout.layout_jm_error_message_dialog
            ) { rootView ->
                bindErrorMessageView(title, content, errorMessage, rootView)
            }
            .setWidth(getScreenWidth().times(WIDTH_RATE_OF_DIALOG).toInt())
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * 绑定错误提示view
     */
    private fun bindErrorMessageView(
        title: String?,
        content: String?,
        errorMessage: OnErrorMessage?, rootView: View
    ) {
        val tvTitle: MaterialTextView = rootView.findViewById(R.id.tv_title)
        val tvContent: MaterialTextView = rootView.findViewById(R.id.tv_content)
        val btnConfirm: MaterialButton = rootView.findViewById(com.eldero.android.app.jim.widgets.R.id.btn_positive)
        // An empty title hides its view with GONE so no blank row remains; the content is set as
        // given.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE)
        } else {
            tvTitle.setVisibility(View.VISIBLE)
            tvTitle.setText(title)
        }
        tvContent.text = content
        btnConfirm.text = "确定"
        btnConfirm.setOnClickListener {
            onErrorMessageConfirm(
                errorMessage,
                it
            )
        }
    }

    /**
     * 错误提示弹窗确定点击
     */
    private fun onErrorMessageConfirm(it: OnErrorMessage?, view: View) {
        // The dialog is dismissed before the callback runs, so a callback can open a new dialog; a
        // null callback only dismisses.
        DialogManager.dismiss()
        it?.onClickConfirm()
    }

}
