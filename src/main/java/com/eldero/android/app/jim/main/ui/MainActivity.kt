/*
 * Runs the main screen: a pager of channel pages, which the user cannot swipe, kept in step with a
 * bottom tab bar, plus the start-up and polling requests that decide what the pager shows.
 * initView builds all five pages and the meeting-invite hooks. onReceive handles MainRequester's
 * MainIntent results and bus events, and onTransmit sends the start-up requests and then starts
 * the polls. The results feed showChannel, setChannelBadge, showWeex and connectIM, which all rely
 * on the channels list, the adapter's pages and the bar's tabs keeping one order, and on
 * initChannels having created containerAdapter. Meeting selection results return through the
 * companion's static methods.
 */
package com.eldero.android.app.jim.main.ui

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupInput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput
import com.eldero.android.app.jim.base.data.model.event.LogoutEvent
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.domain.MainViewModel
import com.eldero.android.app.jim.base.refactor.ARouterConfig
import com.eldero.android.app.jim.base.router.RouterConfig
import com.eldero.android.app.jim.base.spi.AttendanceSpi
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.jim.main.data.model.ChannelTab
import com.eldero.android.app.jim.main.databinding.MainActivityMainBinding
import com.eldero.android.app.jim.main.domain.MainIntent
import com.eldero.android.app.jim.main.domain.MainRequester
import com.eldero.android.app.jim.main.ui.adapter.MainContainerAdapter
import com.eldero.android.app.jim.main.ui.weexdebug.AttachSideOnClick
import com.eldero.android.app.jim.utils.SensorManagerHelper
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.fragment.FragmentManager
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.statusbar.immersive
import com.eldero.android.platform.timerx.TimerX
import com.ixlevik.android.animbottombar.BottomBarX
import com.eldero.android.weex.application.ChangeTabModule
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * 主页：消息、通讯录、工作台、发现、我的 五个频道，底部栏切换。
 * 进入时检查用户状态与 token、加载当前用户、刷新 IM 配置、上报推送 token 与 VPN 统计、
 * 获取未处理的 DING，并检查工作台与发现频道（没有频道时不显示该页）；之后定时轮询用户状态与待办日程数。
 */
@RouterAnno(
    hostAndPath = RouterConfig.APP_MAIN,
    interceptorNames = [RouterConfig.Interceptor.INTERCEPTOR_USER_LOGIN]
)
class MainActivity : BaseJIMActivity<MainStateHolder, MainActivityMainBinding>() {

    companion object {
        private const val TAG = "MainActivity"

        /** 用户状态与 token 的检查周期（分钟） */
        private const val PERIOD_CHECK_USER_STATUS = 5L

        /** 待办与日程数量的刷新周期（分钟） */
        private const val PERIOD_SCHEDULE_AND_PENDING = 1L

        /** 扫码（群二维码）的请求码 */
        private const val REQUEST_CODE_SCAN = 100

        /**
         * Used both to decode selection results and to encode the current members in
         * inviteMembers. It skips unknown keys, lets null or unknown values fall back to property
         * defaults and accepts loosely quoted JSON, so a payload with extra fields still decodes.
         */
        private val selectedItemsDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }

        /**
         * 从群成员中选出的参会人，加入当前会议
         */
        @JvmStatic
        fun selectFromGroup(output: SelectFromGroupOutput) {
            // Static so that the listener objects, which hold no activity, can forward results;
            // the string is a JSON list of SelectedItem.
            addParticipants(output.selectedMembers)
        }

        /**
         * 从通讯录中选出的参会人（含自己），加入当前会议
         */
        @JvmStatic
        fun selectForIncludeMySelf(output: SelectIncludeMySelfOutput) {
            addParticipants(output.selectedItems)
        }

        private fun addParticipants(selected: String) {
            // An empty string means nothing was selected and is dropped before decoding; a string
            // that fails to decode is logged and dropped as well, so the meeting never receives a
            // partial list.
            if (selected.isEmpty()) return
            val items = try {
                selectedItemsDecoder.decodeFromString(ListSerializer(SelectedItem.serializer()), selected)
            } catch (e: Exception) {
                LogDog.e("选择结果解析失败：$e", TAG)
                return
            }
            // Example: items "u1" of type PERSON and "d2" of any other type give userIds ["u1"]
            // and groupIds ["d2"]; every type other than PERSON counts as a group.
            val userIds = items.filter { it.type == SelectedType.PERSON }.map { it.id }
            val groupIds = items.filter { it.type != SelectedType.PERSON }.map { it.id }
            // the meeting reads the units first, then the people (JMeetingManager.addParticipant)
            JMeetingSdk.instance.addParticipant(groupIds, userIds)
        }
    }

    /**
     * Public because the top-level getIMAppAndEnvConfigBlock sends its request through it.
     */
    val requester: MainRequester by viewModels()

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Module services are looked up once, on first use, and are null when the module is absent;
     * every use goes through a safe call, so that step is then skipped.
     */
    private val crashHandlerService: CrashHandlerSpi? by lazy { service(CrashHandlerSpi::class) }

    private val weexService: WeexSpi? by lazy { service(WeexSpi::class) }

    private val attendanceService: AttendanceSpi? by lazy { service(AttendanceSpi::class) }

    /**
     * Only touched under AppConfig.isDebug, so release builds never create the sensor helper.
     */
    private val sensorHelper: SensorManagerHelper by lazy(SensorHelperInitializer)

    /** 当前显示的频道，与 ViewPager 的页一一对应 */
    private val channels = mutableListOf<ChannelTab>()

    /**
     * Set in initChannels. showChannel and showWeex use it, so it has to exist before any channel
     * result is handled.
     */
    private lateinit var containerAdapter: MainContainerAdapter

    /**
     * These start as the activity's own launchers. registerInvitedListener replaces them with
     * launchers owned by a meeting page, so inviteMembers always launches through the owner
     * registered last.
     */
    private var selectFromGroupLauncher: ActivityResultLauncher<SelectFromGroupInput>? = null

    private var selectForIncludeMySelfLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * Kept so that onDestroy can cancel every poll that startPolls started.
     */
    private val pollTimers = mutableListOf<TimerX>()

    private val imServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A null binder is ignored, so the IM service only ever receives a real binder.
            binder?.let { viewStates.iMService?.onServiceConnected(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Set only after the service has been started and bound, so connectIM binds once and onDestroy
     * unbinds only what was bound.
     */
    private var imServiceBound = false

    /** 当前单位的站点，用于判断单位是否切换 */
    private var lastSiteId: String? = null

    override fun initView() {
        super.initView()
        immersive(darkMode = true)
        initChannels()
        initMeetingInvite()
        initWeexDebug()
        // 返回键回到桌面，主页保留
        onBackPressedDispatcher.addCallback(this) {
            moveTaskToBack(true)
        }
    }

    override fun onReceive() {
        super.onReceive()
        requester.receive(this) { intent ->
            when (intent) {
                is MainIntent.CheckUserStatus -> onUserStatus(intent.accountStatus)
                is MainIntent.LoadCurrentUser -> {
                    mainViewModel.userInfo = intent.userInfo
                }
                is MainIntent.GetJToDoScheduleAndPendingCount -> {
                    // botData is a pair of schedule and pending counts, and the workbench badge
                    // shows their sum: 2 and 3 give 5. Nothing is shown while the workbench tab is
                    // hidden.
                    val (schedule, pending) = intent.botData
                    setChannelBadge(ChannelTab.Workbench.CHANNEL_NAME, schedule + pending)
                }
                is MainIntent.CheckWorkbench -> {
                    // A true result adds the tab if it is missing and a false one removes it; the
                    // Weex package is refreshed only when the tab is shown and the check says an
                    // update is needed.
                    showChannel(ChannelTab.Workbench(), intent.result)
                    if (intent.result && intent.needUpdate) {
                        updateWeex()
                    }
                }
                is MainIntent.CheckDiscovery -> showChannel(ChannelTab.Discovery(), intent.result)
                is MainIntent.GetIMAppAndEnvConfig -> LogDog.i("IM 配置刷新：${intent.success}", TAG)
                else -> {}
            }
        }
        receiveEventLive<LogoutEvent> {
            userService?.onLogout(this@MainActivity)
        }
        receiveEventLive<NeedReInit> {
            requester.transmit(MainIntent.LoadCurrentUser(this@MainActivity))
        }
        receiveEventLive<WSStateChange> {
            mainViewModel.onWSStateChange(it)
        }
        receiveEventLive<Int>(ChangeTabModule.TAG_CHANGE_TAB) {
            // The index counts only the tabs shown now, so with the workbench hidden, index 2
            // selects Discovery.
            binding.bbxBottomBarMain.selectTab(it)
        }
        // The first value only records the site, because onTransmit already checks both channels
        // on entry. Example: null to "A" records "A"; "A" to "B" checks the workbench and
        // discovery again; "B" a second time does nothing.
        userService?.currentSiteIdObservable?.observe(this) { siteId ->
            // 切换单位后重新检查工作台与发现频道（进入时的检查在 onTransmit）
            if (lastSiteId != null && siteId != lastSiteId) {
                observeOrganizationSwitchCheckWorkbench()
                requester.transmit(MainIntent.CheckDiscovery())
            }
            lastSiteId = siteId
        }
    }

    override fun initData() {
        super.initData()
        if (AppConfig.isDebug) {
            // Debug builds only: shaking the device opens the test-crash dialog, when the crash
            // module provides one.
            sensorHelper.setOnShakeListener(object : SensorManagerHelper.OnShakeListener {
                override fun onShake() {
                    crashHandlerService?.getTestCrashFragment()?.show(supportFragmentManager, "test_crash")
                }
            })
            sensorHelper.start()
        }
    }

    override fun onTransmit() {
        // Only this first status check carries the finally handler built on netLifeScope; the
        // other start-up requests are sent without it.
        requester.transmit(
            netLifeScope().finally { OnReceiveMVIErrorHandler(this@MainActivity).invoke(this, it) },
            MainIntent.CheckUserStatus()
        )
        requester.transmit(MainIntent.LoadCurrentUser(this))
        // Sent through the top-level helper so that the request carries its own catch handler,
        // which retries on failure.
        getIMAppAndEnvConfigBlock(this)
        requester.transmit(MainIntent.ReportPushToken)
        requester.transmit(MainIntent.ReportIMVpnStatistics)
        requester.transmit(MainIntent.GetDing(this))
        requester.transmit(MainIntent.GetJToDoScheduleAndPendingCount())
        observeOrganizationSwitchCheckWorkbench()
        requester.transmit(MainIntent.CheckDiscovery())
        chatService?.checkUpdate(supportFragmentManager)
        // 极速打卡：在打卡时间内、到了办公地点（Wi-Fi 或定位）即自动打卡
        attendanceService?.fastPunch(this)
        // The polls start last, after every start-up request has been sent, and repeat the status
        // check and the count refresh from then on.
        startPolls()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 回到主页（如退出登录后）：未登录时转到登录页，主页关闭（登录后登录页打开新的主页）
        if (userService?.hasUserLoggedIn != true) {
            // A missing user service counts as not logged in, because only a true value skips the
            // redirect.
            LogDog.i("用户未登录，转到登录页", TAG)
            Router.with(this)
                .hostAndPath(RouterConfig.USER_LOGIN)
                .forward {
                    finish()
                }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 100 is handled, and a result without
        // SCAN_RESULT is dropped.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            val code = data?.getStringExtra("SCAN_RESULT") ?: return
            // The checks run in this order, so a web address that contains "||" still opens as a
            // page; for a card such as "u1||2" only "u1" is passed to the profile page.
            when {
                // 网址：在网页容器中打开
                code.startsWith("http://") || code.startsWith("https://") ->
                    ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", code).navigation()
                // 名片（用户 id||会话类型）：打开其主页
                code.contains("||") -> userService?.startUserProfileActivity(this, code.substringBefore("||"))
                else -> scopeNetLife {
                    // Without a group service the code is dropped. Otherwise a true first value
                    // enters the group, a non-empty second value is passed to the join page, and
                    // when neither holds, the code goes to the desktop-login confirmation.
                    val result = viewStates.groupService?.checkQRCode(code) ?: return@scopeNetLife
                    when {
                        // 群二维码：已在群中进入群聊，否则进入加群页
                        result.first -> ScanSuccessGroupJumper(this@MainActivity, result).jump()
                        result.second.isNotEmpty() -> viewStates.groupService?.startJoinGroupActivity(this@MainActivity, result.second, code)
                        // 不是群二维码：电脑端登录的二维码，确认登录
                        else -> chatService?.startAuthLoginActivity(this@MainActivity, code)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The timers are cancelled before super.onDestroy so that no poll sends a request after
        // the activity is gone.
        pollTimers.forEach { it.cancel() }
        pollTimers.clear()
        if (AppConfig.isDebug) {
            sensorHelper.stop()
        }
        // The flag guards the unbind so the service is unbound only if connectIM bound it, and it
        // is reset so that a second call does nothing.
        if (imServiceBound) {
            viewStates.iMService?.unbindJIMService(this, imServiceConnection)
            imServiceBound = false
        }
        super.onDestroy()
    }

    /**
     * 检查工作台频道（切换单位后也要检查）；失败时稍后重试
     */
    fun observeOrganizationSwitchCheckWorkbench() {
        // Called on entry and after each site change; its catch handler covers failures of this
        // check only.
        requester.transmit(
            netLifeScope().catch { CheckWorkbenchCatchHandler(this@MainActivity).invoke(this, it) },
            MainIntent.CheckWorkbench()
        )
    }

    /**
     * 重新加载工作台与发现的 Weex 页面（Weex 资源更新或调试地址改变后）
     */
    fun showWeex() {
        // the pager's layout follows the moved pages; the page the user is on stays
        val current = binding.vpContainerMain.currentItem
        // Each page is removed and added again at the same index, so channels stays unchanged and
        // pages and tabs stay aligned; a channel that is not shown is skipped.
        listOf(ChannelTab.Workbench.CHANNEL_NAME, ChannelTab.Discovery.CHANNEL_NAME).forEach { name ->
            val index = channels.indexOfFirst { it.channelName == name }
            if (index < 0) return@forEach
            val channel = channels[index]
            containerAdapter.removeFragment(index)
            containerAdapter.addFragment(createFragment(channel), index)
        }
        // Posted so that the pager restores the saved page after the page replacement has been
        // laid out; false switches without a scroll animation.
        binding.vpContainerMain.post { binding.vpContainerMain.setCurrentItem(current, false) }
    }

    //region 频道
    private fun initChannels() {
        // Cleared first so that a second call cannot duplicate channels; all five start visible,
        // and the later checks remove the workbench or discovery if needed.
        channels.clear()
        channels.addAll(
            listOf(ChannelTab.Message(), ChannelTab.Contact(), ChannelTab.Workbench(), ChannelTab.Discovery(), ChannelTab.Mine())
        )
        containerAdapter = MainContainerAdapter(supportFragmentManager, channels.map { createFragment(it) }.toMutableList(), lifecycle)
        binding.vpContainerMain.apply {
            adapter = containerAdapter
            // With swiping off, pages change only through the bottom bar.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            // a page once made keeps its view (消息 sets up its shortcut row and live bar once); the
            // Weex pages are still made as the user nears them, after their package is unzipped
            (getChildAt(0) as RecyclerView).setItemViewCacheSize(channels.size)
        }
        binding.bbxBottomBarMain.apply {
            setTabs(channels.map { it.toTab() })
            // Tab i opens page i, which holds only while channels, the adapter and the bar share
            // one order.
            onTabSelected = { index -> binding.vpContainerMain.setCurrentItem(index, false) }
        }
    }

    /** 频道的页面；页面所在的模块还没有时显示空白页 */
    private fun createFragment(channel: ChannelTab): Fragment {
        // Any lookup that throws, returns null or returns something that is not a Fragment gives a
        // blank Fragment, so the pager always has one page per channel; Mine is built through its
        // class's no-argument constructor.
        val fragment = try {
            when (channel) {
                is ChannelTab.Message -> FragmentManager.get(RouterConfig.MESSAGE)
                is ChannelTab.Contact -> FragmentManager.get(RouterConfig.CONTACT)
                is ChannelTab.Workbench -> ARouter.getInstance().build(ARouterConfig.WX_WORK_BENCH_FRAGMENT_PATH).navigation() as? Fragment
                is ChannelTab.Discovery -> ARouter.getInstance().build(ARouterConfig.WX_DISCOVERY_FRAGMENT_PATH).navigation() as? Fragment
                is ChannelTab.Mine -> chatService?.getMineFragment()?.getDeclaredConstructor()?.newInstance()
            }
        } catch (e: Throwable) {
            LogDog.e("频道 ${channel.channelName} 的页面创建失败：$e", TAG)
            null
        }
        return fragment ?: Fragment()
    }

    private fun ChannelTab.toTab() = BottomBarX.Tab(
        title = channelName,
        icon = channelIcon,
        selectedIcon = channelNonLottieIcon,
        lottie = channelLottieIcon,
    )

    /** 显示或去掉一个频道（工作台、发现），保持五个频道的先后次序 */
    private fun showChannel(channel: ChannelTab, show: Boolean) {
        // Showing a channel that is already shown, or hiding one that is absent, does nothing.
        val index = channels.indexOfFirst { it.channelName == channel.channelName }
        if (show && index < 0) {
            val order = listOf(
                ChannelTab.Message.CHANNEL_NAME, ChannelTab.Contact.CHANNEL_NAME, ChannelTab.Workbench.CHANNEL_NAME,
                ChannelTab.Discovery.CHANNEL_NAME, ChannelTab.Mine.CHANNEL_NAME
            )
            // The insert position is the number of shown channels that come earlier in the fixed
            // order. Example: with Message, Contact and Mine shown, Discovery has order 3 and two
            // shown channels come before it, so it goes in at 2, ahead of Mine.
            val position = channels.count { order.indexOf(it.channelName) < order.indexOf(channel.channelName) }
            channels.add(position, channel)
            containerAdapter.addFragment(createFragment(channel), position)
            binding.bbxBottomBarMain.addTab(position, channel.toTab())
        } else if (!show && index >= 0) {
            // The selection is read before the removal; if the removed tab was the selected one,
            // the bar falls back to tab 0.
            val selected = binding.bbxBottomBarMain.selectedIndex
            channels.removeAt(index)
            containerAdapter.removeFragment(index)
            binding.bbxBottomBarMain.removeTab(index)
            if (selected == index) {
                binding.bbxBottomBarMain.selectTab(0)
            }
        }
    }

    private fun setChannelBadge(channelName: String, count: Int) {
        val index = channels.indexOfFirst { it.channelName == channelName }
        if (index >= 0) {
            binding.bbxBottomBarMain.setBadge(index, count)
        }
    }
    //endregion

    private fun onUserStatus(status: AccountStatus) {
        LogDog.i("用户状态：$status", TAG)
        when (status) {
            // Only NORMAL connects IM. The status poll repeats every five minutes, and connectIM's
            // flag keeps it from binding twice.
            AccountStatus.NORMAL -> connectIM()
            AccountStatus.INVALID -> onUserInvalid()
            AccountStatus.SHUT_DOWN_OR_LEAVE -> onUserShutDownOrLeave()
            AccountStatus.UNLIMITED_TO_LIMITED -> onUserDeviceUnlimitedToLimited()
            AccountStatus.PASSWORD_CHANGED -> onUserPasswordChanged()
        }
    }

    /** 启动并绑定 IM 长连接服务 */
    private fun connectIM() {
        if (imServiceBound) return
        // Without an IM service the flag stays false, so a later NORMAL status tries again.
        val imService = viewStates.iMService ?: return
        imService.startAndBindJIMService(this, imServiceConnection)
        imServiceBound = true
    }

    private fun startPolls() {
        // Both periods are in minutes: the status check repeats every 5 and the schedule and
        // pending counts every 1.
        pollTimers += TimerX(PERIOD_CHECK_USER_STATUS, TimeUnit.MINUTES, PERIOD_CHECK_USER_STATUS)
            .subscribe {
                requester.transmit(MainIntent.CheckUserStatus())
            }.start()
        pollTimers += TimerX(PERIOD_SCHEDULE_AND_PENDING, TimeUnit.MINUTES, PERIOD_SCHEDULE_AND_PENDING)
            .subscribe {
                requester.transmit(MainIntent.GetJToDoScheduleAndPendingCount())
            }.start()
    }

    private fun updateWeex() {
        scopeNetLife {
            // A missing service or a false result leaves the current pages in place.
            if (weexService?.updateWeex() == true) {
                showWeex()
            }
        }
    }

    /** 会议中邀请成员：有群时从群成员中选，否则从通讯录中选（含自己） */
    private fun initMeetingInvite() {
        // Without a person-selector service, no launchers are registered and the meeting callbacks
        // are never set.
        val personSelector = viewStates.personSelectorService ?: return
        selectFromGroupLauncher = personSelector.registerSelectFromGroup(this, SelectFromGroupInvitedListener)
        selectForIncludeMySelfLauncher = personSelector.registerSelectForIncludeMySelf(this, IncludeMySelfInvitedListener)
        // openChat ignores its third argument and always opens a single chat.
        JMeetingSdk.instance.addMeetingCallback(
            registerUserInvitedListener = { owner -> registerInvitedListener(owner) },
            onInviteUser = { groupId: String?, members: List<MemberBean> -> inviteMembers(groupId, members) },
            openChat = { toUserId: String, toUserName: String, _: String ->
                viewStates.iMService?.jumpToChatActivity(toUserId, this, ChatType.SINGLE, toUserName)
            },
        )
    }

    /**
     * 发起邀请的会议页面（创建页、会中成员页）把自己交来：选人页的结果回到该页面，由它交给会议
     */
    private fun registerInvitedListener(owner: Any) {
        val personSelector = viewStates.personSelectorService ?: return
        // An owner that is neither a Fragment nor a ComponentActivity is ignored, and the previous
        // launchers stay in use.
        when (owner) {
            is Fragment -> {
                selectFromGroupLauncher = personSelector.registerSelectFromGroup(owner, MeetingPageSelectFromGroupInvitedListener)
                selectForIncludeMySelfLauncher = personSelector.registerSelectForIncludeMySelf(owner, MeetingPageIncludeMySelfInvitedListener)
            }
            is ComponentActivity -> {
                selectFromGroupLauncher = personSelector.registerSelectFromGroup(owner, MeetingPageSelectFromGroupInvitedListener)
                selectForIncludeMySelfLauncher = personSelector.registerSelectForIncludeMySelf(owner, MeetingPageIncludeMySelfInvitedListener)
            }
        }
    }

    private fun inviteMembers(groupId: String?, members: List<MemberBean>) {
        // A null name or icon becomes "". The encoded list is passed both as the scene's current
        // members and as the preselected members.
        val current = members.map { SelectedItem(id = it.userId, name = it.name ?: "", avatar = it.icon ?: "") }
        val currentMembers = selectedItemsDecoder.encodeToString(ListSerializer(SelectedItem.serializer()), current)
        // A null or empty groupId uses the contact selector that includes the user.
        if (!groupId.isNullOrEmpty()) {
            selectFromGroupLauncher?.launch(
                SelectFromGroupInput(
                    groupId = groupId,
                    selectScene = PersonSelectorScene.AddGroupMember(currentMembers = currentMembers),
                    selectedMembers = currentMembers,
                )
            )
        } else {
            selectForIncludeMySelfLauncher?.launch(PersonSelectorScene.AddGroupMember(currentMembers = currentMembers))
        }
    }

    /** 调试版本显示 Weex 调试按钮（线上/本地调试、刷新） */
    private fun initWeexDebug() {
        if (AppConfig.isDebug) {
            binding.attachBtn.visibility = android.view.View.VISIBLE
            binding.attachBtn.setOnClickListener(AttachSideOnClick())
        }
    }
}

/**
 * 刷新 IM 与环境配置（配置源的 getImSetting、getCacheSetting）；失败时重试
 */
fun getIMAppAndEnvConfigBlock(activity: MainActivity) {
    // Uses the activity's requester and network scope, and builds the catch handler with the
    // activity so that the handler can retry on failure.
    activity.requester.transmit(
        activity.netLifeScope().catch { GetIMAppAndEnvConfigCatchHandler(activity).invoke(this, it) },
        MainIntent.GetIMAppAndEnvConfig()
    )
}
