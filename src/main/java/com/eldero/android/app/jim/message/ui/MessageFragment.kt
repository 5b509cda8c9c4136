/*
 * Drives the main message screen: a header with a toolbar, a workbench shortcut grid and stacked
 * notice bars (meeting, live, network), above a paged chat list with swipe actions. Lifecycle
 * hooks and user actions send MessageIntent values through requester.transmit, and the results
 * come back in onReceiveMVI, which updates viewStates or starts collectors tied to the view
 * lifecycle. Event-bus and RxBus subscriptions in onReceiveEvent patch the same viewStates, and
 * the RxBus subscriptions are disposed in onDestroyView through rxDisposers. After any header part
 * changes visibility, updateCollapseBarHeight is called so the notice offset and the collapse bar
 * height match what is shown.
 */
package com.eldero.android.app.jim.message.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.app.jim.base.data.model.event.OrganizationPopWindowState
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowState
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import com.eldero.android.app.jim.base.data.model.event.group.UpdateGroupIconEvent
import com.eldero.android.app.jim.base.data.model.event.group.UpdateGroupNameEvent
import com.eldero.android.app.jim.base.data.model.event.im.RefreshChatMessageList
import com.eldero.android.app.jim.base.data.model.event.im.chat.ClearChatRecord
import com.eldero.android.app.jim.base.data.model.event.meeting.RemoveMeetingSnackBar
import com.eldero.android.app.jim.base.data.model.event.meeting.ShowMeetingSnackBar
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.base.data.model.workbench.BuiltInWorkbenchShortcut
import com.eldero.android.app.jim.base.domain.MainViewModel
import com.eldero.android.app.jim.message.R
import com.eldero.android.app.jim.message.databinding.MessageFragmentMessageBinding
import com.eldero.android.app.jim.message.databinding.MessageItemMsgListContentBinding
import com.eldero.android.app.jim.message.domain.MessageIntent
import com.eldero.android.app.jim.message.domain.MessageRequester
import com.eldero.android.app.jim.message.internal.MessagePrefs
import com.eldero.android.app.jim.message.ui.swipe.MessageSwipeMenuListener
import com.eldero.android.app.jim.utils.NetworkUtils
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.RxEventMsg
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.widgets.dialog.JmTipDialog
import com.eldero.android.app.router.api.anno.FragmentAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.jmeeting.bean.JoinConfParam
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.platform.eventbus.receiveEvent
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.grid
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.setSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.swipelayout.ActionBindHelper
import com.eldero.android.platform.swipelayout.SwipeAction
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

@FragmentAnno("message/message")
class MessageFragment :
    BaseJIMFragment<MessageStateHolder, MessageFragmentMessageBinding>(),
    NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Shared with the host activity and every other fragment that asks for MainViewModel there, so
     * it outlives this fragment's view.
     */
    internal val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Scoped to this fragment. All MessageIntent requests go out through transmit, and their
     * results come back to the handler registered in onReceiveMVI.
     */
    internal val requester by viewModels<MessageRequester>()
    private val configService by lazy(ConfigServiceProvider)
    internal val userService by lazy(UserServiceProvider)
    /**
     * Built on first access with requireContext, so the first use must happen while the fragment
     * is attached. Images it loads show the default avatar placeholder until the real image
     * arrives, and its disk cache comes from AvatarImageLoaderFactory.
     */
    internal val avatarImageLoader: ImageLoader by lazy {
        val builder = ImageLoader.Builder(requireContext())
        builder.placeholder(com.eldero.android.app.jim.base.R.drawable.ic_default_avatar)
        builder.diskCache(AvatarImageLoaderFactory(this))
        builder.build()
    }
    /**
     * Guards initMessage so the first data requests run once. A NeedReInit event sets it back to
     * false to run them again.
     */
    private var isInit = false
    /**
     * Holds a dispose call for each RxBus subscription made in onReceiveEvent. onDestroyView runs
     * them and empties the list, so a recreated view starts with no old subscriptions.
     */
    private val rxDisposers = mutableListOf<() -> Unit>()

    override fun initData() {
        // Paired with the unregister calls in onDestroy; the network listener drives onConnected
        // and onDisconnected below.
        JMeetingSdk.instance.registerScreenReceiver(requireContext())
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTopToolbar()
        // 处理全文搜索
        binding.includeSearchBar.etSearch.apply {
            // With focus turned off, a tap does not open the keyboard. It reaches the click
            // handler, which opens the web search page instead of taking text here.
            isFocusable = false
            isFocusableInTouchMode = false
            onAvoidDuplicateClick {
                // Builds the search page address from the configured base URL. If configService is
                // null, the string interpolation writes the word null into the address.
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString(
                        "url",
                        "${viewStates.configService?.baseUrl}/jmopen_files/webapp/html5/jsearch/index.html?nav=noshow#/"
                    )
                    .withString("topType", "1")
                    .navigation()
            }
        }

        // 初始化快捷菜单栏
        initWorkbenchShortcuts()
        // 初始化Bars
        initSnackBars()
        // 初始化刷新门面
        initRefreshLayout()
        // 初始化消息列表
        initMessageList()
        // 初始化当前机构
        initCurrentOrganization()
    }

    override fun onReceive() {
        // Each observer below either collects inside repeatOnLifecycle(STARTED) or observes with
        // viewLifecycleOwner. Collection therefore pauses while the view is stopped and ends with
        // the view.
        observeWSState()
        onReceiveMVI()
        onReceiveEvent()
        observeScheduleAndTodoCount()
        observeLiveSnackBar()
        observeLastViewedChatMessage()
        observeJMSMeetingMessage()
        observeJMSScheduleMessage()
    }

    override fun onTransmit() {
        // Sends three independent requests. Their answers arrive in onReceiveMVI: LoadMessages
        // starts the list collector, LoadCurrentUser starts the user-info collector, and
        // GetAllRemarkAndIcon has no branch there.
        requester.transmit(MessageIntent.LoadCurrentUser(requireContext()))
        requester.transmit(MessageIntent.LoadMessages())
        requester.transmit(MessageIntent.GetAllRemarkAndIcon)
    }

    override fun onDestroy() {
        JMeetingSdk.instance.unregisterScreenReceiver()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Each entry calls dispose on one RxBus subscription. Clearing afterwards keeps a later
        // onDestroyView from disposing them twice.
        rxDisposers.forEach { it() }
        rxDisposers.clear()
        super.onDestroyView()
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // Hides the offline notice. The header must then be measured again, because the notice
        // adds 48 dp to the collapse bar height.
        binding.includeSnackBarNotice.includeNetworkNotice.root.gone()
        updateCollapseBarHeight()
    }

    override fun onDisconnected() {
        binding.includeSnackBarNotice.includeNetworkNotice.root.visible()
        updateCollapseBarHeight()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the white bar with dark icons comes back after another screen
        // has changed the status bar style.
        statusBarColor(Color.WHITE)
        requireActivity().darkMode(true)
    }

    @SuppressLint("CutPasteId")
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            emptyLayout = com.eldero.android.app.jim.base.R.layout.im_layout_state_empty
            errorLayout = com.eldero.android.app.jim.base.R.layout.im_layout_state_error
            // Pull-to-refresh is turned off, so this layout only pages. Each load-more passes the
            // current cached count as the skip, for example 40 cached rows request the page that
            // starts at 40.
            setEnableRefresh(false)

            onEmpty(EmptyStateBinder)
            onError(ErrorStateBinder)
            onLoadMore {
                requestChatMessages(viewStates.cacheChatMessages)
            }
        }
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.includeTopMenu.apply {
            ivScan.onAvoidDuplicateClick {
                // Opens the QR scanner for result with request code 100.
                Router.with(requireActivity())
                    .hostAndPath("qrcode/capture")
                    .requestCode(100)
                    .forward()
            }
            // Does nothing until the current user has loaded into viewStates.userInfo.
            ivMeeting.onAvoidDuplicateClick {
                // 进入视频会议列表页
                viewStates.userInfo?.let {
                    MeetingMainActivity.start(requireActivity(), it.userId, it.name)
                }
            }
            // Group creation is wired in two stages. A create-group launcher is registered first,
            // and its result opens the new group's chat. A person-selector launcher is then
            // registered whose handler feeds the chosen people into that first request. The
            // create-group button gets a click only if groupService, personSelectorService and
            // both registrations are non-null.
            viewStates.groupService?.let { groupService ->
                val createGroupRequest =
                    groupService.registerCreateGroupChat(this@MessageFragment) {
                        it?.group?.run {
                            viewStates.imService?.jumpToChatActivity(
                                groupName, requireContext(), ChatType.GROUP, groupId = groupId
                            )
                        }
                    }
                createGroupRequest?.let { request ->
                    viewStates.personSelectorService?.let { personSelectorService ->
                        val selectedRequest =
                            personSelectorService.registerSelectForGroupCreation(
                                this@MessageFragment,
                                CreateGroupChatHandler(request)
                            )
                        selectedRequest?.let { launcher ->
                            ivCreateGroup.onAvoidDuplicateClick(
                                block = PersonSelectorClickHandler(launcher, this@MessageFragment)
                            )
                        }
                    }
                }
            }

        }
    }

    private fun initWorkbenchShortcuts() {
        // Four fixed columns with scrolling turned off, so the grid takes its full height inside
        // the header. The rows come from collectWorkbenchShortcuts while the view is started.
        binding.includeShortcut.rvShortcut.grid(4, scrollEnabled = false).setup {
            addType<WorkbenchShortcutItem>(R.layout.message_item_list_shortcut)
            onBind(WorkbenchShortcutBinder(this))
            onClick(R.id.ll_shortcut) {
                // Reads the bound WorkbenchShortcutItem of the tapped row and sends it to
                // onClickWorkbenchShortcut, which picks a built-in screen or a web page.
                val item = getModel<WorkbenchShortcutItem>()
                onClickWorkbenchShortcut(item)
            }
        }

        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectWorkbenchShortcuts()
            }
        }
    }

    /**
     * 观察日历与代办数量
     */
    private fun observeScheduleAndTodoCount() {
        // 通知Weex
        viewStates.workbenchService?.apply {
            getScheduleUnreadNum().observe(viewLifecycleOwner) {
                RxBus.getInstace().post("refreshPendingCountForWeex", it)
                viewStates.updateScheduleCount(it)
            }
            getTodoUnreadNum().observe(viewLifecycleOwner) {
                RxBus.getInstace().post("refreshPendingCountForWeex", it)
                viewStates.updateTodoCount(it)
            }
        }
    }

    /**
     * 观察工作台快捷功能
     */
    private fun observeWorkbenchShortcuts() {
        viewStates.workbenchService?.apply {
            // When the flag is true, shortcuts are fetched and arrive in onReceiveMVI as
            // GetWorkbenchShortcuts. When it is false, the list is emptied, which hides the grid
            // through showWorkbenchShortcuts.
            getNeedShowShortcutEntry().observe(viewLifecycleOwner) { needShowShortcutEntry ->
                if (needShowShortcutEntry) {
                    requester.transmit(MessageIntent.GetWorkbenchShortcuts())
                } else {
                    viewStates.updateWorkbenchShortcuts(emptyList())
                }
            }
        }
    }

    /**
     * 观察直播状态
     */
    private fun observeLiveSnackBar() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLiveSnackBar()
            }
        }
    }

    /**
     * 观察最近的聊天消息
     */
    private fun observeLastViewedChatMessage() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLastViewedChatMessage()
            }
        }
    }

    /**
     * JM视频通话消息
     */
    private fun observeJMSMeetingMessage() {
        scopeLife {
            // Collected for as long as scopeLife keeps the coroutine, not only while the view is
            // started. Each item goes to MessageFragmentMeetingMessageCollector.
            viewStates.meetingRemindMessage.collect(MessageFragmentMeetingMessageCollector(this@MessageFragment))
        }
    }

    /**
     * JM日程消息
     */
    private fun observeJMSScheduleMessage() {
        scopeLife {
            // Same pattern as the meeting reminders, with each item going to
            // MessageFragmentScheduleMessageCollector.
            viewStates.scheduleRemindMessage.collect(MessageFragmentScheduleMessageCollector(this@MessageFragment))
        }
    }

    internal fun onClickWorkbenchShortcut(item: WorkbenchShortcutItem) {
        // fromUrl maps the shortcut's jumpUrl to a built-in entry. A null result means the
        // shortcut is not built-in, and its URL is opened as a web page.
        when (BuiltInWorkbenchShortcut.fromUrl(item.jumpUrl)) {
            BuiltInWorkbenchShortcut.MEETING -> {
                // Both the meeting and calendar branches do nothing while userInfo or its userId
                // is still null.
                viewStates.userInfo?.let {
                    MeetingMainActivity.start(requireActivity(), it.userId, it.name)
                }
            }

            BuiltInWorkbenchShortcut.CALENDAR -> {
                viewStates.userInfo?.userId?.let {
                    viewStates.chatService?.startScheduleMainActivity(
                        requireActivity(), it
                    )
                }
            }

            BuiltInWorkbenchShortcut.WORKLOG -> {
                viewStates.userInfo?.userId?.let {
                    viewStates.chatService?.run {
                        startWorkLogActivity(
                            requireActivity(),
                            userId = it
                        )
                    }
                }
            }

            // Navigation for unknown shortcuts is launched on the main dispatcher inside a
            // lifecycle-bound coroutine.
            null -> scopeLife(dispatcher = Dispatchers.Main) {
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", item.jumpUrl)
                    .navigation()
            }
        }
    }

    /**
     * @param liveCount 直播数量
     * @param lives 直播间列表，当数量为1时有效
     */
    private fun showLiveEntrance(liveCount: Int, lives: List<LiveInfo>) {
        // Precondition: when liveCount is 1, lives must hold at least one entry, because lives[0]
        // is read for the title and room id. For any other count, lives is not read, which is why
        // GetLiveCount passes an empty list.
        val liveBinding = binding.includeSnackBarNotice.includeLiveNotice
        if (liveCount == 1) {
            // One live: the bar shows that live's title, and a tap asks the requester for its room
            // URL. The answer comes back as EnterLiveRoom.
            liveBinding.tvLiveNotice.text = "${lives[0].liveTitle} 正在直播"
            liveBinding.root.onAvoidDuplicateClick {
                requester.transmit(MessageIntent.EnterLiveRoom(lives[0].liveId))
            }
        } else {
            // Several lives: the bar shows the count, for example 3, and a tap opens the list of
            // ongoing lives.
            liveBinding.tvLiveNotice.text = "有${liveCount}个正在进行的直播，点击查看"
            liveBinding.root.onAvoidDuplicateClick {
                viewStates.liveService?.startOngoingLivesActivity(requireActivity())
            }
        }
    }

    private fun initMessageList() {
        val helper = ActionBindHelper()
        // Builds the red delete action for the swipe menu. Swipe taps are handled in
        // addSwipeMenuListener by matching action ids.
        val deleteAction = SwipeAction.withBackgroundColor(
            R.id.delete,
            -1,
            text = "删除",
            backgroundColor = 0xFFF22929.toInt()
        )

        binding.rvMessage.apply {
            // The list gets its own recycled view pool that keeps up to 10 spare rows of the
            // message item layout. Row binding, swipe setup and clicks are delegated to
            // MessageListSetup, together with the shared ActionBindHelper.
            setHasFixedSize(true)
            val pool = RecyclerView.RecycledViewPool()
            pool.setMaxRecycledViews(R.layout.message_item_list_message, 10)
            setRecycledViewPool(pool)

            linear().setup(MessageListSetup(this, this@MessageFragment, helper, deleteAction))
        }
    }

    // 加载头像
    internal fun renderAvatar(avatar: Any?, view: ImageView) {
        scopeLife {
            // Calls the package-level renderAvatar inside a coroutine bound to this fragment's
            // lifecycle, so avatar loading can suspend without blocking the bind call.
            com.eldero.android.app.jim.message.ui.renderAvatar(this@MessageFragment, avatar, view)
        }
    }

    /**
     * 处理用户信息加载
     */
    private fun onUserInfoLoaded(userInfoFlow: StateFlow<CurrentUser?>) {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Starts collecting the StateFlow returned by LoadCurrentUser. Each value is
                // handed to collectUserInfo while the view is started.
                collectUserInfo(userInfoFlow, this@MessageFragment)
            }
        }
    }

    /**
     * 处理消息列表加载
     */
    private fun onChatMessagesLoaded(chatMessages: StateFlow<List<ChatMessage>>) {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // observeChatMessages pushes each new list into the adapter. Collection restarts
                // from the flow's current value every time the view returns to STARTED.
                observeChatMessages(chatMessages)
            }
        }
    }

    // 新数据中的置顶消息多于列表当前的置顶消息时，延迟回到顶部
    internal fun checkTop(chatMessages: StateFlow<List<ChatMessage>>) {
        // Runs before observeChatMessages hands the new list to the adapter. The adapter
        // models are still the old list, and chatMessages.value is the new one.
        val currentTopCount = binding.rvMessage.bindingAdapter.models
            ?.count { (it as? ChatMessage)?.isTop == 1 } ?: 0
        // Example: the adapter shows 2 pinned rows and the new list has 3, so 2 < 3 schedules a
        // scroll to position 0 after 450 ms. Equal or fewer pinned rows leave the scroll position
        // alone.
        val newTopCount = chatMessages.value.count { it.isTop == 1 }
        if (currentTopCount < newTopCount) {
            binding.rvMessage.postDelayed(450L) {
                binding.rvMessage.scrollToPosition(0)
            }
        }
    }

    /**
     * 观察IM SDK状态，当前状态描述、连接状态、登录状态
     */
    private fun observeWSState() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Updates the header status text (through updateStateDescription) while the view
                // is started.
                observeWsStateChanges()
            }
        }
    }

    private fun onReceiveMVI() {
        // The requester's answers are matched by intent type here. Types without a branch fall
        // into the empty else and are ignored.
        requester.receive(this) {
            when (it) {
                is MessageIntent.GetChatMessages -> {
                    // A skip of 0 marks a first page, and it is passed as a flag, presumably so
                    // the cache is replaced rather than appended to.
                    viewStates.updateCacheChatMessages(it.chatMessages, it.skip == 0)
                    // hasMore is true when the returned amount reaches the page size. A short page
                    // ends load-more.
                    binding.refreshLayout.finish(
                        hasMore = it.chatMessages >= it.pageSize
                    )
                    // 二次检查是否需要分页加载，因为页面太高导致整个list不断加载下一页
                    val m =
                        (binding.rvMessage.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                            ?: 0
                    // If the screen shows more rows than are cached, load-more would never be
                    // triggered by scrolling. So the next page is requested straight away,
                    // starting from the cached count. Example: 20 cached and last visible index 25
                    // requests from 20. This repeats until the rows fill the screen.
                    if (m > viewStates.cacheChatMessages) {
                        requestChatMessages(viewStates.cacheChatMessages)
                    }
                }

                is MessageIntent.LoadMessages -> it.chatMessages?.run { onChatMessagesLoaded(this) }
                is MessageIntent.LoadCurrentUser -> it.userInfo?.run { onUserInfoLoaded(this) }
                is MessageIntent.GetWorkbenchShortcuts -> {
                    viewStates.updateWorkbenchShortcuts(it.shortcuts)
                }

                is MessageIntent.GetLiveCount -> {
                    // A count of 1 needs the live's title and id, so the list is fetched and
                    // handled by the GetLiveList branch. Counts above 1 show only the number. A
                    // count of 0 hides the bar through MessagePrefs.
                    when (it.liveCount) {
                        0 -> MessagePrefs.showLiveSnackBar.postValue(false)
                        1 -> requester.transmit(MessageIntent.GetLiveList())
                        else -> {
                            // The bar's visibility goes through the MessagePrefs LiveData, which
                            // initSnackBars observes with LiveNoticeVisibilityHandler. The text
                            // and click target are set directly by showLiveEntrance.
                            MessagePrefs.showLiveSnackBar.postValue(true)
                            showLiveEntrance(it.liveCount, emptyList())
                        }
                    }
                }

                is MessageIntent.GetLiveList -> {
                    if (it.liveList.isEmpty()) {
                        MessagePrefs.showLiveSnackBar.postValue(false)
                    } else {
                        MessagePrefs.showLiveSnackBar.postValue(true)
                        // The list size is passed as the count, so a single-entry list takes the
                        // title branch of showLiveEntrance with a non-empty list.
                        showLiveEntrance(it.liveList.size, it.liveList)
                    }
                }

                is MessageIntent.EnterLiveRoom -> {
                    // Opens the live room URL, returned for the id sent by the live bar's click,
                    // in the in-app web page.
                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                        .withString("url", it.liveUrl).navigation()
                }

                else -> {}
            }
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun onReceiveEvent() {
        receiveEventLive<NeedReInit> {
            // Clearing the flag first makes initMessage run all its start-up requests again
            // instead of returning early.
            isInit = false
            initMessage()
        }
        receiveEventLive<RefreshChatMessageList> {
            // Called with no argument, so this is a first-page reload with skip 0, using the
            // scroll checkpoint rule in requestChatMessages.
            requestChatMessages()
        }
        receiveEvent<ShowMeetingSnackBar> {
            // Stores the meeting id that inMeeting later uses to join. Until this event arrives,
            // liveId may be null and joining does nothing.
            viewStates.liveId = it.bean.iid
            binding.includeSnackBarNotice.includeMeetingNotice.apply {
                var liveName = it.bean.liveName
                if (liveName.length > 10) {
                    // Names longer than 10 characters keep their first 10 and get "..." added. A
                    // 12-character name shows 10 characters plus the dots, and a 10-character name
                    // is shown whole.
                    liveName = liveName.substring(0, 10) + "..."
                }
                tvMeetingNotice.text = " [$liveName]正在进行，点击加入"
                root.apply {
                    visible()
                    // Called after making the bar visible, so the new visibility is counted in the
                    // height.
                    updateCollapseBarHeight()
                    onAvoidDuplicateClick {
                        inMeeting()
                    }
                }
            }
        }
        receiveEvent<RemoveMeetingSnackBar> {
            binding.includeSnackBarNotice.includeMeetingNotice.apply {
                root.gone()
                updateCollapseBarHeight()
            }
        }
        receiveEventLive<UpdateGroupIconEvent> {
            viewStates.updateGroupIcon(it.groupId, it.icon)
        }
        receiveEventLive<UpdateGroupNameEvent> {
            viewStates.updateGroupName(it.groupId, it.groupName)
        }
        // 获取自己的最新头像
        RxBus.getInstace().toObservable("UPDATEOWNERICON")
            .subscribe {
                requester.transmit(MessageIntent.UpdateOwnIcon)
            }
            .also { d -> rxDisposers += { d.dispose() } }
        receiveEventLive<ClearChatRecord> {
            // Only acts when the list already has rows, so the event is ignored while the list is
            // still empty.
            if (binding.rvMessage.bindingAdapter.modelCount > 0) {
                viewStates.clearChatMessage(it.iid)
            }
        }
        // The payload is cast to String. An empty chat id is skipped before the red dot of that
        // conversation is removed from viewStates.
        RxBus.getInstace().toObservable("removeRedTip").subscribe { o ->
            val chatJID = o.content as String
            if (StringUtils.isEmpty(chatJID)) {
                return@subscribe
            }

            viewStates.removeRedTip(chatJID)
        }.also { d -> rxDisposers += { d.dispose() } }
        RxBus.getInstace().toObservable("updateAvator")
            .subscribe {
                requester.transmit(MessageIntent.GetAllRemarkAndIcon)
            }
            .also { d -> rxDisposers += { d.dispose() } }

        // 更新多组织下拉箭头
        receiveEventLive<UpdateOrganizationPopWindowState>("OrganizationPopWindow") {
            val ivOrganizationArrow = binding.includeTopToolbar.includeTopStatus.ivOrganizationArrow
            // The arrow points up while the organization pop-up is showing and down after it is
            // dismissed. The drawable is loaded into the arrow view through Coil's shared image
            // loader.
            val arrowRes = when (it.state) {
                OrganizationPopWindowState.SHOW -> R.drawable.message_ic_arrow_drop_up
                OrganizationPopWindowState.DISMISS -> R.drawable.message_ic_arrow_drop_down
            }
            val imageLoader = coil.Coil.imageLoader(ivOrganizationArrow.context)
            val request = coil.request.ImageRequest.Builder(ivOrganizationArrow.context)
            request.data(arrowRes)
            request.target(ivOrganizationArrow)
            imageLoader.enqueue(request.build())
        }
    }

    private fun initSnackBars() {
        binding.includeSnackBarNotice.apply {
            includeMeetingNotice.apply {
                ivRemindClose.onAvoidDuplicateClick {
                    // Hiding the meeting bar changes the header, so the height is recomputed right
                    // after.
                    root.gone() // 通知关闭
                    updateCollapseBarHeight()
                }
            }

            // Observed with the view's lifecycle, so the live bar follows
            // MessagePrefs.showLiveSnackBar only while the view exists.
            MessagePrefs.showLiveSnackBar.observe(
                viewLifecycleOwner,
                LiveNoticeVisibilityHandler(this, this@MessageFragment)::invoke
            )

            // Tapping the offline notice opens the system network settings route.
            includeNetworkNotice.root.onAvoidDuplicateClick {
                Router.with(this@MessageFragment)
                    .hostAndPath("system/network_settings")
                    .forward()
            }
        }
    }

    private fun initCurrentOrganization() {
        binding.includeTopToolbar.includeTopStatus.llOrganization.onAvoidDuplicateClick {
            scopeLife {
                // Runs startOrganizationSelection in a lifecycle-bound coroutine because it
                // suspends, for example while a choice is shown.
                startOrganizationSelection()
            }
        }
    }

    internal fun initMessage() {
        // Returns early after the first run until NeedReInit resets the flag.
        if (isInit) {
            return
        }
        val viewStates = viewStates
        // Runs before the requests below. observeWorkbenchShortcuts reads
        // viewStates.workbenchService and does nothing while that is null.
        viewStates.bindJIMService(requireActivity() as AppCompatActivity)
        requester.apply {
            // 初始化消息
            requestChatMessages()
            // 初始化快捷功能
            observeWorkbenchShortcuts()
            // 初始化直播
            transmit(MessageIntent.GetLiveCount())
            // 获取进行中的语音通话
            viewStates.getOngoingVoiceCall(requireActivity())
        }
        // Set only after every request has been sent. An exception above would leave the flag
        // false, so the next call would try again.
        isInit = true
    }

    /**
     * 申请相机及麦克风权限后加入当前会议
     */
    internal fun inMeeting() {
        scopeLife {
            // Requests camera and microphone with an explanation dialog. Only an explicit true
            // continues; denial or a missing permissionService ends the call.
            val granted = viewStates.permissionService?.requestPermissions(
                requireActivity(),
                arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"),
                "相机及麦克风权限使用说明",
                "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n麦克风权限用于发起语音通话、发送语音消息、拍摄视频。"
            )
            if (granted == true) {
                // Dialog and meeting SDK calls are posted to the UI thread, because this point
                // follows a suspend call inside the coroutine.
                requireActivity().runOnUiThread {
                    val dialog = JmTipDialog.Builder(requireActivity())
                        .setIconType(1)
                        .setTipWord("请稍后")
                        .create(false)
                    dialog.show()
                    val meetingSdk = JMeetingSdk.instance
                    val activity = requireActivity()
                    // Without a meeting id from ShowMeetingSnackBar, nothing is joined. The join
                    // also needs a loaded userId.
                    val liveId = viewStates.liveId ?: return@runOnUiThread
                    // The camera starts in the state given by viewStates.openCamera. Both the
                    // joined and failed callbacks receive the wait dialog so it can be closed.
                    viewStates.userInfo?.userId?.let { userId ->
                        meetingSdk.joinMeeting(
                            activity,
                            JoinConfParam(liveId, userId, videoOpen = viewStates.openCamera),
                            MeetingJoinedDismiss(dialog),
                            MeetingJoinFailedDismiss(dialog)
                        )
                    }
                }
            }
        }
    }

    /**
     * 根据条件折叠头部
     */
    internal fun updateCollapseBarHeight() {
        // a is the shortcut grid, b the meeting bar, c the live bar and d the offline notice, each
        // counted only when its root is VISIBLE.
        val a = binding.includeShortcut.root.visibility == View.VISIBLE
        val b = binding.includeSnackBarNotice.includeMeetingNotice.root.visibility == View.VISIBLE
        val c = binding.includeSnackBarNotice.includeLiveNotice.root.visibility == View.VISIBLE
        val d = binding.includeSnackBarNotice.includeNetworkNotice.root.visibility == View.VISIBLE
        // 根据情况调整偏移量
        binding.includeSnackBarNotice.root.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            // Notice bars sit 142 dp from the top when the shortcut grid shows, and 98 dp
            // otherwise.
            params.topMargin =
                (if (a) 142f else 98f).dpToPx().roundToInt()
            layoutParams = params
        }
        // 根据情况调整CollapseBar
        binding.collapseBarMoreServices.apply {
            // Each combination of grid, meeting bar and live bar has its own fixed minimum height.
            // For example, grid and live bar give 136 dp, and all three give 181 dp.
            val minHeight = if (!a && !b && !c) {
                MIN_HEIGHT_WITHOUT_SHORTCUT_AND_SNACK_BAR_DP.dpToPx().roundToInt()
            } else if (!a && !b && c) {
                92f.dpToPx().roundToInt()
            } else if (!a && b && !c) {
                89f.dpToPx().roundToInt()
            } else if (a && !b && !c) {
                88f.dpToPx().roundToInt()
            } else if (!a && b && c) {
                93f.dpToPx().roundToInt()
            } else if (a && !b && c) {
                136f.dpToPx().roundToInt()
            } else if (a && b && !c) {
                133f.dpToPx().roundToInt()
            } else if (a && b && c) {
                181f.dpToPx().roundToInt()
            } else {
                98f.dpToPx().roundToInt()
            }
            // The offline notice adds 48 dp on top of the value above. For example, grid plus live
            // bar while offline gives 136 + 48 = 184 dp, converted to pixels and rounded.
            this.minimumHeight = minHeight + if (d) 48f.dpToPx().roundToInt() else 0
        }
    }

    /**
     * 更新折叠栏的当前状态描述
     */
    internal fun updateStateDescription(stateDescription: String? = null) {
        binding.includeTopToolbar.includeTopStatus.apply {
            // A non-empty description replaces the organization name with the connection status. A
            // null or empty one shows the organization again and leaves tvWsState empty.
            if (!stateDescription.isNullOrEmpty()) {
                // 显示WS状态
                tvWsState.visible()
                llOrganization.gone()
            } else {
                // 显示机构信息
                tvWsState.gone()
                llOrganization.visible()
            }
            // 更新WS状态
            tvWsState.text = stateDescription
            // 更新当前机构名称
            tvOrganizationName.text = (viewStates.userService?.currentOrganization?.let { organization ->
                organization.siteName.takeIf { it.isNotEmpty() } ?: organization.name
            } ?: WSStateChange.Connected().stateDescription)
            // 更新机构下拉箭头
            userService?.userSiteDates?.let {
                // The drop-down arrow appears only when the user has more than one site entry.
                // With one entry or a null list, it stays hidden.
                if (it.size > 1) {
                    ivOrganizationArrow.visible()
                } else {
                    ivOrganizationArrow.gone()
                }
            } ?: run {
                ivOrganizationArrow.gone()
            }
        }
    }

    internal fun showWorkbenchShortcuts(shortcuts: List<WorkbenchShortcutItem>) {
        binding.includeShortcut.apply {
            // The grid shows only when there is at least one shortcut and the workbench entry flag
            // currently holds true. A null service or an unset value hides it.
            val shouldDisplayShortcut = shortcuts.isNotEmpty() &&
                    (viewStates.workbenchService?.getNeedShowShortcutEntry()?.value == true)
            if (shouldDisplayShortcut) {
                root.visible()
            } else {
                root.gone()
            }

            // The height is recomputed before the models are assigned, because it depends only on
            // the grid's visibility.
            updateCollapseBarHeight()
            rvShortcut.bindingAdapter.models = shortcuts
        }
    }

    internal fun ChatMessage.handleChatMessageContent(
        chatMessageContentBinding: MessageItemMsgListContentBinding
    ): SpannableStringBuilder {
        // Builds the preview text: highlighted prefixes first, then the parsed message content. As
        // a side effect, it also sets the row's unread badge and do-not-disturb views.
        val content = SpannableStringBuilder()
        // 直播中
        if (living == 1) {
            content.append(
                "[直播中] ".setSpan(
                    HighlightSpan(
                        requireContext().color(R.color.message_chat_message_list_prompt)
                    )
                )
            )
        }

        // 特别关注
        if ((relation == 2 || existAttention == 1) &&
            unReadNum > 0 &&
            existAtMe != 1 && existAtMe != 2 // 被@后未读情况则显著且特别关注提示被@
            && isWithdraw == 0
        ) {
            content.append(
                "[特别关注] ".setSpan(
                    HighlightSpan(
                        requireContext().color(R.color.message_chat_message_list_prompt)
                    )
                )
            )
        }

        // 未读数
        if (noDisturb == 1) {
            chatMessageContentBinding.bvMsgListUnread.gone()
            chatMessageContentBinding.ivMsgListDisturb.apply {
                root.visible() // 显示免打扰
                if (unReadNum > 0) {
                    ivMsgListUnread.visible() // 显示有未读信息
                } else {
                    ivMsgListUnread.gone() // 不显示
                }
            }
        } else {
            chatMessageContentBinding.ivMsgListDisturb.root.gone()
            chatMessageContentBinding.bvMsgListUnread.apply {
                if (unReadNum > 0) {
                    visible()
                } else {
                    gone()
                }
                // Counts above 99 are capped: 150 shows "99+", 7 shows "7".
                badge.setBadgeText(if (unReadNum > 99) "99+" else unReadNum.toString())
            }
        }
        // 内容
        viewStates.imService?.run {
            // Content parsing goes through imService. If the service is missing or parsing returns
            // null, only the prefixes are returned.
            parseMessageContent(
                requireContext(),
                this@handleChatMessageContent
            )?.let {
                content.append(it)
            }
        }

        return content
    }

    internal fun ChatMessage.handleChatMessagePrompt(): Pair<String, String> {
        // Returns a label and the hex colour to draw it in. An empty pair means no label. DEFAULT,
        // WORK_NOTICE and UNKNOWN chats never get one.
        return when (ChatType.fromCode(chatType)) {
            ChatType.DEFAULT -> Pair("", "")
            ChatType.GROUP -> {
                // A draft outranks @ notices. A withdrawn @ message (isWithdraw not 0) gets no
                // label.
                if (draft.isNotEmpty()) {
                    Pair("[草稿] ", "#EF7D00")
                } else if (existAtMe == 1 && isWithdraw == 0) {
                    Pair("[有人@我] ", "#EF7D00")
                } else if (existAtMe == 2 && isWithdraw == 0) {
                    Pair("[@所有人] ", "#EF7D00")
                } else {
                    Pair("", "")
                }
            }

            ChatType.SINGLE -> {
                if (draft.isNotEmpty()) {
                    Pair("[草稿] ", "#EF7D00")
                } else if (content.isNotEmpty() && ding < 0) {
                    when (isRead) {
                        0 -> Pair("[未读] ", "#108EE9")
                        1 -> Pair("[已读] ", "#999999")
                        else -> Pair("", "")
                    }
                } else Pair("", "")
            }

            ChatType.WORK_NOTICE -> Pair("", "")
            ChatType.UNKNOWN -> Pair("", "")
        }
    }

    companion object {
        private const val MIN_HEIGHT_WITHOUT_SHORTCUT_AND_SNACK_BAR_DP = 98f
        private const val MEETING_SNACK_BAR_HEIGHT_DP = 45f
        private const val LIVE_SNACK_BAR_HEIGHT_DP = 48f
        private const val SHORTCUT_HEIGHT_DP = 88f
    }

    /**
     * 向MessageRequester请求聊天消息
     */
    internal fun requestChatMessages(cacheChatMessages: Int = 0) {
        // Falls back to 0 when the layout manager is not linear or nothing is laid out.
        val lastVisibleItemPosition = (binding.rvMessage.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        // Only a first-page load (skip 0) scrolled past index 20 sends a checkpoint: the time of
        // the last visible message. At index 25 that is the row's time. At index 20 or below, or
        // on any later page, the checkpoint is 0.
        val checkPoint = (if (cacheChatMessages == 0) {
            if (lastVisibleItemPosition > 20) {
                // 当拉新数据时大于20项应留checkpoint为当前item
                val lastVisible = binding.rvMessage.bindingAdapter.models
                    ?.get(lastVisibleItemPosition) as? ChatMessage
                lastVisible?.time ?: 0L
            } else 0L
        } else 0L)
        val intent = MessageIntent.GetChatMessages(cacheChatMessages, time = checkPoint)
        // The request runs in the requester's network scope. The error handler in finally gets the
        // same intent, so it can report which page failed.
        requester.transmit(requester.netLifeScope()
                .finally(ChatMessagesErrorHandler(requester, intent)), intent)
    }

    internal fun ChatMessage.addSwipeMenuListener(
        actionsBindHelper: ActionBindHelper
    ): MessageSwipeMenuListener {
        return object : MessageSwipeMenuListener {
            override fun onOpened(view: View) {
                // Opening one row's menu closes every other open menu, tracked by the helper under
                // this message's iid.
                actionsBindHelper.closeOtherThan(
                    iid
                )
            }

            override fun onActionClicked(
                view: View,
                action: SwipeAction
            ) {
                when (action.actionId) {
                    R.id.top -> {
                        // Pin state is toggled: a pinned row (isTop == 1) sends "0" to unpin, and
                        // any other value sends "1" to pin.
                        if (isTop == 1) {
                            requester.transmit(
                                MessageIntent.SetChatMessageTop(
                                    iid,
                                    "0", chatType
                                )
                            )
                        } else {
                            requester.transmit(
                                MessageIntent.SetChatMessageTop(
                                    iid,
                                    "1", chatType
                                )
                            )
                        }
                    }

                    R.id.delete -> {
                        // Deletion sends the chat's iid, its time and its chat type to the
                        // requester.
                        requester.transmit(
                            MessageIntent.DeleteChatMessage(
                                iid,
                                time,
                                chatType
                            )
                        )
                    }
                }
            }
        }
    }
}
