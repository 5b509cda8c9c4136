/*
 * Shows a development chat screen for one single or group conversation, launched through start
 * with its arguments carried as intent extras. Lifecycle hooks bind the chat service, send the
 * initial load intents through the requester, and route every result back through onReceiveMVI.
 * The results update the top toolbar, subscribe to user or group flows, or fill the message list.
 * Paging keeps the list sorted by time and asks for older or newer records, using the first or
 * last record's time as the cursor. The bottom input view decides which kind of message the view
 * state sends.
 */
package com.eldero.android.app.jim.im.dev

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.utils.ConfirmDialogContent
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.showConfirmDialog
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.im.domain.ChatMsgRequester
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.app.jim.im.ui.ChatMsgStateHolder
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.clearTop
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Uses the state holder for service access and message sending, and the ChatMsgRequester view
 * model for intent-based loading.
 */
class DevChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {

    companion object {
        /**
         * Shown as a toast whenever chat data, the partner user or the group info cannot be
         * loaded.
         */
        private const val SYSTEM_BUSY = "系统繁忙，请稍后再试"

        /**
         * Extra keys shared by start and the bundle delegates; each string spells the same name as
         * its delegated property.
         */
        private const val DEFAULT_TITLE = "defaultTitle"
        private const val CHAT_TYPE = "chatType"
        private const val PARTNER_ID = "partnerId"
        private const val GROUP_ID = "groupId"
        private const val TIME_POINT = "timePoint"
        private const val MSG_ID = "msgId"

        /**
         * Packs every argument into the intent. timePoint defaults to the launch moment, so the
         * first page ends at "now" unless the caller gives an earlier point.
         */
        fun start(
            title: String,
            context: Context,
            chatType: ChatType,
            partnerId: String? = null,
            groupId: String? = null,
            timePoint: Long = System.currentTimeMillis(),
            msgId: String? = null,
        ) {
            context.startActivity(
                Intent(context, DevChatMsgActivity::class.java).apply {
                    withArguments(
                        DEFAULT_TITLE to title,
                        CHAT_TYPE to chatType,
                        PARTNER_ID to partnerId,
                        GROUP_ID to groupId,
                        TIME_POINT to timePoint,
                        MSG_ID to msgId,
                    )
                    // Without a message id the launch clears activities above an existing
                    // instance. With one it starts a new task instead.
                    if (msgId.isNullOrEmpty()) clearTop() else newTask()
                },
            )
        }
    }

    /**
     * Scoped to this activity, so it survives configuration changes along with its pending
     * results.
     */
    private val requester: ChatMsgRequester by viewModels()

    /**
     * Read from the extras written by start, so the activity depends on being launched through it.
     */
    private val defaultTitle: String by bundle()

    /**
     * Null when the extra is missing. initData then closes the screen, and the type-based branches
     * elsewhere fall into their do-nothing cases.
     */
    private val chatType: ChatType? by bundle()

    /**
     * 会话对象 ID（单聊时不为空）
     */
    private val partnerId: String? by bundle()

    /**
     * 群聊会话 ID（群聊时不为空）
     */
    private val groupId: String? by bundle()

    /**
     * 第一次分页请求时的时间点
     */
    private val timePoint: Long by bundle(null, System.currentTimeMillis())

    /**
     * Set to true by the scroll listener while the last list item is visible, and false otherwise.
     * It starts true because a stackFromEnd list opens at the bottom.
     */
    private var isScrollToLast = true

    /**
     * On each finger-down, the keyboard/panel view is hidden if the touch lands outside it. The
     * event is always passed on, so normal touch handling is unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.takeIf { it.action == MotionEvent.ACTION_DOWN }?.run {
            with(binding.includeBottomToolbar.kbxvChatMsg) {
                if (isShouldHideView(this@run)) {
                    hide()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * With a chat type, the view state is set up for that conversation. Without one, a toast shows
     * and a back press is issued, which finishes the activity. The service bind below runs in both
     * cases.
     */
    override fun initData() {
        super.initData()
        chatType?.run {
            viewStates.init(this, partnerId, groupId)
        } ?: run {
            toast(SYSTEM_BUSY)
            onBackPressedDispatcher.onBackPressed()
        }
        // Needed before the chat, group and message services used by the menus, the send listener
        // and the dissolved-group dialog can be non-null.
        viewStates.bindJIMService(this)
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initChatRecordList()
        initRefreshLayout()
        initBottomToolbar()
    }

    /**
     * Unbinds and tears down the input view before super, while binding is still usable.
     */
    override fun onDestroy() {
        viewStates.unbindJIMService(this)
        binding.includeBottomToolbar.kbxvChatMsg.destroy()
        super.onDestroy()
    }

    /**
     * The receiver is registered before any intent is transmitted, so load results are not missed.
     */
    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        observeChatRecords()
    }

    /**
     * Requests the partner or group data. A missing id for the matching type, or an unknown type,
     * sends nothing.
     */
    override fun onTransmit() {
        when (chatType) {
            ChatType.SINGLE -> partnerId?.run {
                requester.transmit(ChatMsgIntent.LoadDataForSingleChat(this))
            }

            ChatType.GROUP -> groupId?.run {
                requester.transmit(ChatMsgIntent.LoadDataForGroupChat(this))
            }

            else -> Unit
        }
    }

    private fun initTopToolbar() {
        with(binding.includeTopToolbar) {
            // Any back press finishes the activity. The back icon, initData and the
            // dissolved-group dialog all reach finish through this callback.
            onBackPressedDispatcher.addCallback { finish() }
            ivBack.onAvoidDuplicateClick {
                onBackPressedDispatcher.onBackPressed()
            }
            // Starts with the title passed to start. updateTopToolbar replaces it once cached or
            // live user or group data arrives.
            with(includeTopChatInfo) {
                tvTitle.text = defaultTitle
                ivSpecialAttention.gone()
                tvInfo.text = ""
            }
            with(includeTopMenu) {
                // The menu depends on the chat type: single chats open conversation settings, and
                // group chats also show the meeting icon and open group settings. Otherwise all
                // menu icons are hidden.
                when (chatType) {
                    ChatType.SINGLE -> {
                        ivCallPhone.gone()
                        ivMeeting.gone()
                        ivMoreDot.run {
                            visible()
                            onAvoidDuplicateClick {
                                partnerId?.run {
                                    viewStates.chatService?.startSingleChatConversationSettingsActivity(this@DevChatMsgActivity, this)
                                }
                            }
                        }
                    }

                    ChatType.GROUP -> {
                        ivCallPhone.gone()
                        ivMeeting.visible()
                        ivMoreDot.run {
                            visible()
                            onAvoidDuplicateClick {
                                groupId?.run {
                                    viewStates.groupService?.startGroupChatSettingsActivity(this@DevChatMsgActivity, this)
                                }
                            }
                        }
                    }

                    else -> {
                        ivCallPhone.gone()
                        ivMeeting.gone()
                        ivMoreDot.gone()
                    }
                }
            }
        }
    }

    /**
     * The title prefers the remark and falls back to the name. The info line is built as name(org
     * path | position).
     */
    private fun updateTopToolbar(user: User) {
        with(binding.includeTopToolbar.includeTopChatInfo) {
            tvTitle.text = user.remark.ifEmpty { user.name }
            tvInfo.run {
                visible()
                text = buildString {
                    append(user.name)
                    append("(")
                    // Reads the first inner array of hierarchicalOrganization. For example,
                    // [[{"name":"X"},{"name":"Y"}]] with an empty headship gives "A(X-Y | 暂无职位)"
                    // for user A.
                    JSON.parseArray(user.hierarchicalOrganization)?.getJSONArray(0)?.run {
                        for (index in 0 until size) {
                            append(getJSONObject(index).getString("name"))
                            if (index != size - 1) {
                                append("-")
                            }
                        }
                        append(" | ")
                        append(user.headship.ifEmpty { "暂无职位" })
                        append(")")
                    } ?: run {
                        // No organization info: drop the dangling "("
                        deleteCharAt(lastIndex)
                    }
                }
            }
            ivSpecialAttention.run {
                if (user.isSpecialAttention) {
                    visible()
                } else {
                    gone()
                }
            }
        }
    }

    /**
     * Groups show only the name. The info line and special-attention icon are hidden.
     */
    private fun updateTopToolbar(group: Group) {
        with(binding.includeTopToolbar.includeTopChatInfo) {
            tvTitle.text = group.groupName
            tvInfo.gone()
            ivSpecialAttention.gone()
        }
    }

    /**
     * stackFromEnd anchors short lists to the bottom, as chat screens expect. Rows use the
     * im_dev_chat_record layout.
     */
    private fun initChatRecordList() {
        binding.rvChatMsg.linear(stackFromEnd = true).setup {
            addType<ChatRecord>(R.layout.im_dev_chat_record)
            onCreate { }
            onBind { }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = it.layoutManager
                    if (layoutManager is HoverLinearLayoutManager) {
                        // Counts as "at the bottom" only when the last adapter position is
                        // visible. Any other position clears the flag.
                        if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                            isScrollToLast = true
                        } else {
                            isScrollToLast = false
                        }
                    }
                }
            })
        }
    }

    /**
     * Pull-down fetches older records, and load-more fetches newer ones. Both are paging requests
     * (refresh = false).
     */
    private fun initRefreshLayout() {
        with(binding.refreshLayout) {
            preloadIndex = 0
            onRefresh {
                loadChatRecords(refresh = false, loadType = LoadType.HISTORY)
            }
            onLoadMore {
                loadChatRecords(refresh = false, loadType = LoadType.LATEST)
            }
            // Load-more stays off until a paging result arrives, because onChatRecordsLoaded
            // enables it only when isFirstScreen is 1.
            setEnableLoadMore(false)
        }
    }

    /**
     * Builds a GetChatRecords intent. The time point and isFirstScreen come from whether this is a
     * refresh, and the intent goes to the requester under a lifecycle scope.
     */
    private fun loadChatRecords(type: ChatType? = chatType, refresh: Boolean = true, loadType: LoadType = LoadType.HISTORY) {
        // Any failure in the request scope is reported through onChatRecordsLoadFailed, the same
        // path as a null result.
        fun scope(): GScope {
            return netLifeScope().catch { onChatRecordsLoadFailed() }
        }

        // The cursor sits just outside the shown range. If the first record has time 1000, HISTORY
        // asks from 999; if the last has time 2000, LATEST asks from 2001. With no ChatRecord
        // shown, the launch time point is used.
        val timePoint = if (refresh) {
            this@DevChatMsgActivity.timePoint
        } else {
            when (loadType) {
                LoadType.HISTORY -> {
                    (binding.rvChatMsg.models?.firstOrNull() as? ChatRecord)?.run {
                        time - 1
                    }
                }

                LoadType.LATEST -> {
                    (binding.rvChatMsg.models?.lastOrNull() as? ChatRecord)?.run {
                        time + 1
                    }
                }
            } ?: this@DevChatMsgActivity.timePoint
        }
        // 0 marks the first screen and 1 marks a paging request. onChatRecordsLoaded uses this
        // flag to decide between replacing and merging.
        val isFirstScreen = if (refresh) 0 else 1
        // Single chats send the partner id. Group chats send the group id and set the chat type
        // explicitly. Any other type sends nothing.
        when (type) {
            ChatType.SINGLE -> {
                requester.transmit(
                    scope(),
                    ChatMsgIntent.GetChatRecords(partnerId = partnerId, timePoint = timePoint, isFirstScreen = isFirstScreen, loadType = loadType),
                )
            }

            ChatType.GROUP -> {
                requester.transmit(
                    scope(),
                    ChatMsgIntent.GetChatRecords(groupId = groupId, chatType = ChatType.GROUP, timePoint = timePoint, isFirstScreen = isFirstScreen, loadType = loadType),
                )
            }

            else -> Unit
        }
    }

    private fun observeChatRecords() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    /**
     * A null record list is treated as empty. Records are sorted by ascending time, so index 0 is
     * the oldest.
     */
    private fun onChatRecordsLoaded(records: ChatMsgIntent.GetChatRecords) {
        val chatRecordList = records.chatRecords
        var newRecords: List<Any?> = chatRecordList?.sortedBy(ChatRecord::time) ?: listOf()
        var size = newRecords.size
        var index = 0
        with(binding.refreshLayout) {
            showContent()
            // Load-more is enabled only after a paging result and disabled again by a first-screen
            // result.
            setEnableLoadMore(records.isFirstScreen == 1)
        }
        with(binding.rvChatMsg) {
            val isPaging = records.isFirstScreen != 0
            // An empty LATEST page marks no more data and leaves the list and scroll position as
            // they were. An empty HISTORY page still goes through the merge below.
            if (isPaging && newRecords.isEmpty() && records.loadType == LoadType.LATEST) {
                binding.refreshLayout.setNoMoreData(true)
                return
            }
            // For a first screen, the sorted page replaces the list, and the scroll target is the
            // page size with offset 0.
            if (isPaging) {
                when (records.loadType) {
                    LoadType.HISTORY -> {
                        // The fetched (older) page is placed before the existing models, then the
                        // list scrolls to the page's size, the earlier first record, with offset -100.
                        newRecords = newRecords + (models ?: listOf())
                        index = -100
                    }

                    LoadType.LATEST -> {
                        // The fetched page goes after the existing models; size becomes the
                        // old count minus 1, so an empty old list gives -1.
                        newRecords = (models ?: listOf()) + newRecords
                        size = (models ?: listOf()).size - 1
                        index = 100
                    }
                }
            }
            // Assigning models replaces the adapter data in one step, so the merged list must be
            // complete before this line.
            models = newRecords
            val layoutManager = this.layoutManager
            if (layoutManager is HoverLinearLayoutManager) {
                // For example, with 10 shown records and 3 newer ones fetched, the list scrolls to
                // position 9 with offset 100. With 5 older ones fetched, it scrolls to position 5
                // with offset -100.
                layoutManager.scrollToPositionWithOffset(size, index)
            }
        }
    }

    /**
     * Leaves the refresh state for the content view so the spinner does not stay, then shows the
     * busy toast.
     */
    private fun onChatRecordsLoadFailed() {
        binding.refreshLayout.showContent()
        toast(SYSTEM_BUSY)
    }

    /**
     * The input view is shown with a call button for single chats and a video-meeting button for
     * group chats. It is hidden for any other type.
     */
    private fun initBottomToolbar() {
        with(binding.includeBottomToolbar) {
            with(kbxvChatMsg) {
                when (chatType) {
                    ChatType.SINGLE -> {
                        visible()
                        showCallPhone()
                    }

                    ChatType.GROUP -> {
                        visible()
                        showVideoMeet()
                    }

                    else -> {
                        gone()
                    }
                }
                setOnRecordListener { }
                // Routing order matters. A reply wins first, then content with a link, then an
                // @-mention, and only plain text reaches the fold check.
                setOnSendBtnClickListener { content, reply ->
                    with(viewStates) {
                        if (reply != null) {
                            sendReplyMessage(content, reply)
                        } else when {
                            PatternUtils.hasLink(content) -> {
                                sendLinkMessage(content)
                            }

                            PatternUtils.hasAtMsg(content) -> {
                                sendAtMessage(content)
                            }

                            else -> {
                                // An empty list always sends. A non-empty list sends only when its
                                // last model is a ChatRecord that passes the fold check.
                                val models = binding.rvChatMsg.models ?: listOf()
                                if (models.isEmpty()) {
                                    sendTextMessage(content)
                                } else {
                                    val lastRecord = models.lastOrNull() as? ChatRecord
                                    if (lastRecord != null) {
                                        // Skip sending when the last record is a fold of the same text within two hours
                                        val isFold = lastRecord.msgType == MsgType.FOLD
                                        // Two hours is 7,200,000 ms. A fold record from 7,199,999
                                        // ms ago with identical text blocks sending, while one
                                        // from 7,200,000 ms ago does not.
                                        val isRecent = System.currentTimeMillis() - lastRecord.time < 2 * 60 * 60 * 1000L
                                        val isSameContent = lastRecord.content == content
                                        if (!isFold || !isRecent || !isSameContent) {
                                            sendTextMessage(content)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                setOnKeyboardChangeListener { }
                setOnChatFunctionItemClickListener { _, _ -> }
                setOnAtInputListener { }
                setOnReplyClickListener { }
            }
            tvForward.onAvoidDuplicateClick { }
        }
    }

    /**
     * Each call starts its own collector, which restarts whenever the activity re-enters STARTED.
     * collectLatest drops an unfinished update when a newer user arrives. Null users leave the
     * toolbar unchanged.
     */
    private fun onOtherSideUserLoaded(otherSideUserFlow: Flow<User?>) {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                otherSideUserFlow.collectLatest { user ->
                    user?.run {
                        updateTopToolbar(this)
                    }
                }
            }
        }
    }

    /**
     * A null group means the group no longer exists and opens the dissolution dialog. Any non-null
     * value refreshes the toolbar.
     */
    private fun onGroupInfoLoaded(groupInfoFlow: Flow<Group?>) {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupInfoFlow.collectLatest { group ->
                    if (group == null) {
                        onGroupNotExist()
                    } else {
                        updateTopToolbar(group)
                    }
                }
            }
        }
    }

    /**
     * On confirm, this conversation's local messages are deleted by group id before leaving the
     * screen.
     */
    private fun onGroupNotExist() {
        showConfirmDialog(
            this, ConfirmDialogContent(
                "提示",
                "该群已被群主解散",
                "确认",
            )
        ) {
            groupId?.run {
                viewStates.messageService?.deleteChatMessageByIid(this)
            }
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Every requester result comes here. Cached results update the toolbar at once. Load results
     * hand their flows to the collectors, or toast when the flow is null.
     */
    private fun onReceiveMVI() {
        with(requester) {
            receive(this@DevChatMsgActivity) { api ->
                when (api) {
                    is ChatMsgIntent.GetCachedDataForSingleChat -> {
                        api.cachedOtherSideUser?.run {
                            updateTopToolbar(this)
                        }
                    }

                    is ChatMsgIntent.LoadDataForSingleChat -> {
                        api.otherSideUser?.run {
                            onOtherSideUserLoaded(this)
                        } ?: run {
                            toast(SYSTEM_BUSY)
                        }
                    }

                    is ChatMsgIntent.GetCachedDataForGroupChat -> {
                        api.cachedGroupInfo?.run {
                            updateTopToolbar(this)
                        }
                    }

                    is ChatMsgIntent.LoadDataForGroupChat -> {
                        api.groupInfo?.run {
                            onGroupInfoLoaded(this)
                        } ?: run {
                            toast(SYSTEM_BUSY)
                        }
                    }

                    is ChatMsgIntent.GetChatRecords -> {
                        // A null record list counts as failure. Only a non-null list, even an
                        // empty one, reaches onChatRecordsLoaded.
                        api.chatRecords?.run {
                            onChatRecordsLoaded(api)
                        } ?: run {
                            onChatRecordsLoadFailed()
                        }
                    }

                    is ChatMsgIntent.UploadFile, is ChatMsgIntent.WithdrawMessage, is ChatMsgIntent.CreateDingMessage,
                    is ChatMsgIntent.GetGroupLives, is ChatMsgIntent.CollapseMsgAddOne, is ChatMsgIntent.CollapseMsg,
                    is ChatMsgIntent.RequestConfirmAtMessage, is ChatMsgIntent.RequestUnreadList,
                    -> Unit

                    is ChatMsgIntent.GetTopBulletins -> {

                    }

                    else -> Unit
                }
            }
        }
    }
}
