/*
 * Hosts a Weex-rendered workbench page in a fragment and switches a state layout between loading,
 * content and error as the page loads, renders or fails. initView wires the state layout, the
 * event and intent receivers and the organization button, and initData checks CPU support before
 * sending LoadCurrentUser and then LoadWorkbench through the requester. Replies come back to
 * onReceiveMVI, which picks the page url, rewrites "JMP_WEEX/" urls against a stored base when the
 * weeDebug preference is set, and reloads the page. The top toolbar shows either a connection
 * state text or the current organization name, and permission results are passed on as a local
 * broadcast.
 */
package com.eldero.android.chat.ui.workbench

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.jzvd.Jzvd
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.event.OrganizationPopWindowState
import com.eldero.android.app.jim.base.data.model.event.RefreshWorkbench
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowContent
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowState
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import com.eldero.android.app.jim.base.domain.MainViewModel
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.FragmentWxWorkbenchBinding
import com.eldero.android.chat.domain.intent.workbench.WorkbenchIntent
import com.eldero.android.chat.domain.request.workbench.WorkbenchRequester
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.netScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.statusbar.statusMargin
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.weex.intent.AbsWeexFragment
import com.eldero.android.widget.audioRecoder.Player
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.component.NestedContainer
import com.taobao.weex.utils.WXSoInstallMgrSdk
import kotlinx.coroutines.flow.Flow

/**
 * Registered with ARouter under this path, so it can be created from a path lookup instead of a
 * class reference.
 */
@Route(path = "/chat/WXWorkBenchFragment")
class WXWorkbenchFragment : AbsWeexFragment<FragmentWxWorkbenchBinding>(), WXSDKInstance.NestedInstanceInterceptor {
    /**
     * Shared with the host activity, while viewStates and requester below are scoped to this
     * fragment alone.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    internal val viewStates: WXWorkbenchStateHolder by viewModels()
    /**
     * Requires a non-null inflater, and passes false so the fragment framework, not this call,
     * attaches the view to the container.
     */
    override fun getBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentWxWorkbenchBinding = FragmentWxWorkbenchBinding.inflate(inflater!!, container, false)
    private val requester: WorkbenchRequester by viewModels()
    /**
     * Resolved from WXWorkbenchFragmentUserService on first read and may be null, so every use
     * goes through a safe call.
     */
    internal val userService: UserSpi? by lazy(WXWorkbenchFragmentUserService)
    /**
     * Nested Weex instances are only logged and not configured here.
     */
    override fun onCreateNestInstance(instance: WXSDKInstance?, container: NestedContainer?) {
        LogDog.d("Nested Instance created.", TAG)
    }

    override fun onException(
        instance: WXSDKInstance?,
        errCode: String?,
        msg: String?
    ) {
        // The error code "-2013" keeps the page showing content, and any other code switches to
        // the error layout. In both cases the exception is still reported below.
        if ("-2013" == errCode) {
            binding.slState.showContent()
        } else {
            binding.slState.showError()
        }
        // The reported message holds the instance, the error code and the text, so the report
        // carries its context.
        viewStates.crashHandlerService?.postCatchedException(Throwable("WXSDKInstance onException: $instance, $errCode, $msg"))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Sent on LocalBroadcastManager under the action "requestPermission", so any in-process
        // receiver registered for that action gets the request code, the permission names and the
        // grant results.
        val intent = Intent("requestPermission")
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode)
        intent.putExtra("permissions", permissions)
        intent.putExtra("grantResults", grantResults)
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, so a colour set by another screen is undone when this one
        // comes back.
        statusBarColor(0)
        binding.includeTopToolbar.root.statusMargin()
    }

    override fun onUserInvisible() {
        // Leaving view pauses Jzvd playback and resets the shared audio player's MediaPlayer, so
        // no sound keeps playing behind other tabs.
        Jzvd.goOnPlayOnPause()
        Player.getInstance().mediaPlayer.reset()
    }

    override fun onUserVisible() {
    }

    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        super.onViewCreated(instance, view)
        // Content is shown once the Weex view exists, which replaces the loading view set in
        // preRenderPage.
        binding.slState.showContent()
    }

    override fun preRenderPage() {
        binding.slState.showLoading(refresh = false)
    }

    override fun initData() {
        super.initData()
        // Checked before any request. On an unsupported CPU the user gets a toast and nothing is
        // sent, so the state layout stays as it was.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            toast("只支持arm架构设备!")
            return
        }
        // The user load is sent first, and then onTransmit asks for the workbench url.
        requester.transmit(
            WorkbenchIntent.LoadCurrentUser(requireContext())
        )

        onTransmit()
    }

    override fun initView(view: View?) {
        // Assigns the container the Weex view renders into before the state layout and receivers
        // are set up.
        mContainer = binding.container
        initStateLayout()
        onReceive()
        initCurrentOrganization()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases every Jzvd video when the view is torn down, not just paused as in
        // onUserInvisible.
        Jzvd.releaseAllVideos()
    }

    companion object {
        private const val TAG = "WXWorkBenchFragment"
    }

    /**
     * 初始化切换机构按钮
     */
    private fun initCurrentOrganization() {
        binding.includeTopToolbar.includeTopStatus.run {
            // onAvoidDuplicateClick filters rapid repeat taps, and each accepted tap runs the site
            // selection in a lifecycle-bound coroutine.
            llOrganization.onAvoidDuplicateClick {
                scopeLife {
                    initCurrentOrganizationSites(this@WXWorkbenchFragment)
                }
            }
        }
    }

    private fun initStateLayout() {
        binding.slState.setLoadingLayout(R.layout.weex_layout_state_loading)
        binding.slState.setErrorLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_error)
        binding.slState.onError(ServerErrorStateLayout)
        // The retry action on the error layout runs the same workbench request as startup.
        binding.slState.onRefresh {
            onTransmit()
        }
    }

    private fun observeWSState() {
        // 非空描述时显示连接状态, 否则显示当前机构
        fun updateStateDescription(s: String) {
            if (s.isNotEmpty()) {
                binding.includeTopToolbar.includeTopStatus.run {
                    tvWsState.visible()
                    tvWsState.text = s
                    llOrganization.gone()
                }
            } else {
                binding.includeTopToolbar.includeTopStatus.run {
                    tvWsState.gone()
                    llOrganization.visible()
                    if (tvOrganizationName.text.isNullOrEmpty()) {
                        tvOrganizationName.text = viewStates.userService?.currentOrganization?.let {
                            it.siteName.ifEmpty { null } ?: it.name
                        } ?: WSStateChange.Connected().stateDescription
                    }
                }
            }
        }

        scopeLife {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below, so updates are never applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectWSStateChanges(this@WXWorkbenchFragment)
            }
        }
    }

    private fun onReceive() {
        onReceiveMVI()
        onReceiveEvent()
        observeWSState()
    }

    private fun onReceiveEvent() {
        // Both organization events listen on the "OrganizationPopWindow" tag, and the arrow points
        // up while the pop window is shown and down once it is dismissed.
        receiveEventLive<UpdateOrganizationPopWindowState>("OrganizationPopWindow") {
            with(binding.includeTopToolbar.includeTopStatus) {
                val state = when (it.state) {
                    OrganizationPopWindowState.SHOW -> R.drawable.ic_arrow_drop_up
                    OrganizationPopWindowState.DISMISS -> R.drawable.ic_arrow_drop_down
                }
                ivOrganizationArrow.load(state)
            }
        }
        receiveEventLive<UpdateOrganizationPopWindowContent>("OrganizationPopWindow") {
            // Prefers siteName and falls back to name when siteName is null. A null hierarchy
            // clears the text.
            binding.includeTopToolbar.includeTopStatus.tvWsState.text = it.userHierarchies?.let { it.siteName ?: it.name } ?: ""
        }
        // A RefreshWorkbench event repeats the full workbench load.
        receiveEventLive<RefreshWorkbench> {
            onTransmit()
        }
    }

    private fun onReceiveMVI() {
        requester.receive(this) {
            when (it) {
                is WorkbenchIntent.LoadCurrentUser -> {
                    // A null user flow is ignored, so nothing is collected.
                    it.userInfo?.let { userInfo ->
                        onUserInfoLoaded(userInfo)
                    }
                }
                is WorkbenchIntent.LoadWorkbench -> {
                    // UpdateWorkbench is sent with errors ignored, while any url already in this
                    // reply is loaded at once. If that url is empty, control falls to the block
                    // below, which sees the same empty url and shows the error layout until the
                    // update reply arrives.
                    if (it.needUpdate) {
                        requester.transmit(
                            netScope().finally { },
                            WorkbenchIntent.UpdateWorkbench()
                        )
                        it.workbenchUrl.let {
                            it?.ifEmpty { null }?.let { url ->
                                LogDog.v(" WorkbenchIntent.LoadWorkbench.url=" + url, "dbg")
                                // In weeDebug mode, a url of "JMP_WEEX/pages/a.js" with base
                                // "dev/" becomes "dev/pages/a.js". The split keeps only the text
                                // between the first and second marker. A url without the prefix
                                // leaves the old url in place, but the page still reloads.
                                if (SPUtils.init().getBoolean("weeDebug", false)) {
                                    val base = SPUtils.init().getString("WEEX_BASE_URL", "")
                                    if (url.startsWith("JMP_WEEX/")) {
                                        this@WXWorkbenchFragment.url = base + url.split("JMP_WEEX/")[1]
                                    }
                                } else {
                                    this@WXWorkbenchFragment.url = url
                                }
                                onReload()
                                // Returning here skips the error fallback at the end of this
                                // branch.
                                return@receive
                            }
                        }
                    }
                    it.workbenchUrl.let {
                        it?.ifEmpty { null }?.let { url ->
                            if (SPUtils.init().getBoolean("weeDebug", false)) {
                                val base = SPUtils.init().getString("WEEX_BASE_URL", "")
                                if (url.startsWith("JMP_WEEX/")) {
                                    this@WXWorkbenchFragment.url = base + url.split("JMP_WEEX/")[1]
                                }
                            } else {
                                this@WXWorkbenchFragment.url = url
                            }
                            onReload()
                            return@receive
                        }
                    }
                    // Reached only when the reply carries no usable url.
                    binding.slState.showError()
                }
                is WorkbenchIntent.UpdateWorkbench -> {
                    it.workbenchUrl.let {
                        it?.ifEmpty { null }?.let { url ->
                            LogDog.v("WorkbenchIntent.UpdateWorkbench.url=" + url, "dbg")
                            if (SPUtils.init().getBoolean("weeDebug", false)) {
                                val base = SPUtils.init().getString("WEEX_BASE_URL", "")
                                if (url.startsWith("JMP_WEEX/")) {
                                    this@WXWorkbenchFragment.url = base + url.split("JMP_WEEX/")[1]
                                }
                            } else {
                                this@WXWorkbenchFragment.url = url
                            }
                            onReload()
                            return@receive
                        }
                    }
                    // An update reply with an empty or null url also ends in the error layout.
                    binding.slState.showError()
                }
            }
        }
    }

    /**
     * The finally block shows the error layout only when the request failed. On success the layout
     * is left to the intent handler.
     */
    private fun onTransmit() {
        requester.transmit(
            netLifeScope()
                .finally { exception ->
                    exception?.let {
                        binding.slState.showError()
                    }
                },
            WorkbenchIntent.LoadWorkbench()
        )
    }

    /**
     * Collected only while the view is STARTED, with each emitted user handled by
     * UserInfoCollector.
     */
    private fun onUserInfoLoaded(userInfoFlow: Flow<CurrentUser?>) {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                userInfoFlow.collect(UserInfoCollector(this@WXWorkbenchFragment))
            }
        }
    }

    /**
     * 连接状态描述/机构切换按钮
     * @param s 状态描述; 正常状态为null或""
     */
    internal fun updateStateDescription(s: String? = null) {
        // Unlike the local helper in observeWSState, this always overwrites the organization name
        // and sets tvWsState's text even when it is hidden. The arrow shows only for more than one
        // site, so a size of 1 or a null list (counted as 0) hides it.
        binding.includeTopToolbar.includeTopStatus.run {
            if (s.isNullOrEmpty()) {
                tvWsState.gone()
                llOrganization.visible()
            } else {
                tvWsState.visible()
                llOrganization.gone()
            }
            tvWsState.text = s
            tvOrganizationName.text = viewStates.userService?.currentOrganization?.let {
                it.siteName.ifEmpty { null } ?: it.name
            } ?: WSStateChange.Connected().stateDescription
            if ((userService?.userSiteDates?.size ?: 0) > 1) ivOrganizationArrow.visible() else ivOrganizationArrow.gone()
        }
    }
}
