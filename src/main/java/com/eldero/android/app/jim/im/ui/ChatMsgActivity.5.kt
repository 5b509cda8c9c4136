package com.eldero.android.app.jim.im.ui

import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.utils.getFileName
import com.eldero.android.app.jim.base.utils.getFileSuffix
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.tiptools.toast.toast

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {

    private var needToLocate = false
    private var loadTimesForFirstPage = 0

    private fun initTopToolbarOnBack() = binding.run {
        val adapter = rvChatMsg.bindingAdapter
        // While in toggle mode, back leaves selection mode and restores the input bar instead of
        // closing the screen.
        if (adapter.toggleMode) {
            adapter.toggle()
            includeBottomToolbar.llMoreFunction.gone()
            includeBottomToolbar.kbxvChatMsg.visible()
        } else {
            // The draft input is saved before finishing so it is kept after the screen closes.
            viewStates.saveState(binding.includeBottomToolbar.kbxvChatMsg.inputText)
            finish()
        }
    }

    // 初始化消息列表，拉下加载历史消息、拉上就绪加载最新消息
    private fun loadChatRecords(
        type: ChatType? = chatType,
        locateMessage: Boolean = true,
        loadType: LoadType = LoadType.HISTORY,
        firstScreen: Boolean = true,
    ) {
        if (needToLocate) {
            binding.refreshLayout.showLoading(refresh = false)
        }
        val requestTimePoint = if (locateMessage) {
            // Locating asks from just after timePoint, so a timePoint of 1000 is sent as 1001.
            timePoint + 1
        } else {
            when (loadType) {
                // Older messages are asked for strictly before the earliest loaded record, so the
                // boundary record is not fetched twice. With a first record at time 500 the
                // request uses 499; with no ChatRecord it falls back to timePoint - 1.
                LoadType.HISTORY -> ((binding.rvChatMsg.models?.firstOrNull() as? ChatRecord)?.time ?: timePoint) - 1
                LoadType.LATEST -> ((binding.rvChatMsg.models?.lastOrNull() as? ChatRecord)?.time ?: timePoint) + 1
            }
        }
        // 0 marks a fresh first screen whose result replaces the list. 1 marks a page whose result
        // is merged into the list by onChatRecordsLoaded.
        val isFirstScreen = if (locateMessage && !needToLocate) {
            0
        } else {
            1
        }

        // 请求作用域，出错时回调加载失败
        fun scope() = netLifeScope().catch { onChatRecordsLoadFailed() }

        when (type) {
            // Without a chat type no request is sent, but loadTimesForFirstPage is still
            // incremented.
            null -> Unit
            ChatType.GROUP -> requester.transmit(
                scope(),
                ChatMsgIntent.GetChatRecords(
                    groupId = groupId,
                    chatType = ChatType.GROUP,
                    timePoint = requestTimePoint,
                    isFirstScreen = isFirstScreen,
                    loadType = loadType,
                    needToLocate = firstScreen,
                )
            )
            else -> requester.transmit(
                scope(),
                ChatMsgIntent.GetChatRecords(
                    partnerId = partnerId,
                    timePoint = requestTimePoint,
                    isFirstScreen = isFirstScreen,
                    loadType = loadType,
                    needToLocate = firstScreen,
                )
            )
        }
        loadTimesForFirstPage++
    }

    // 观测 ViewStates 中的 chatRecords 数据
    private fun observeChatRecords() {
        scopeLife {
            // CREATED keeps records and results collected while the activity is stopped, so a
            // response arriving in the background is still applied.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewStates.chatRecordsFlow.collect { records ->
                    binding.rvChatMsg.models = records
                }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                requester.resultFlow.collect { intent ->
                    if (intent is ChatMsgIntent.GetChatRecords) onChatRecordsLoaded(intent)
                }
            }
        }
    }

    // 观测 ViewStates 中的 top bulletins 数据
    private fun observeTopBulletins() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.topBulletinsFlow.collect { bulletins ->
                    binding.llDocInfo.isGone = bulletins.isNullOrEmpty()
                }
            }
        }
    }

    // 失败回调
    fun onChatRecordsLoadFailed() {
        binding.refreshLayout.showContent()
        toast("系统繁忙，请稍后再试")
    }

    private fun onChatRecordsLoaded(intent: ChatMsgIntent.GetChatRecords) = binding.run {
        val records = intent.chatRecords?.sortedBy(ChatRecord::time).orEmpty()
        val isFirstScreen = intent.isFirstScreen == 1
        if (!needToLocate) refreshLayout.showContent()
        // Load-more stays open on a first screen or while locating, and is disabled for later
        // history pages.
        refreshLayout.setEnableLoadMore(isFirstScreen || needToLocate)
        // Defaults to the last record of this batch, so a first screen lands on the newest
        // message; for an empty batch this is -1.
        viewStates.scrollToIndex = records.size - 1
        viewStates.scrollOffset = 0
        // Only a first-screen result replaces the list outright. Any other value appends or
        // prepends to what is already shown.
        if (intent.isFirstScreen == 0) {
            viewStates.chatRecords = records
        } else {
            // An empty LATEST page means there is nothing newer, so loading more is closed off and
            // the current scroll position is left as it is.
            if (records.isEmpty() && intent.loadType == LoadType.LATEST) {
                refreshLayout.showContent()
                refreshLayout.setNoMoreData(true)
                return@run
            }
            refreshLayout.setNoMoreData(false)
            when (intent.loadType) {
                // Prepended history keeps the anchor record slightly below the top. A LATEST page
                // instead anchors on the first fully visible item, or -1 when the layout manager
                // is not a HoverLinearLayoutManager.
                LoadType.HISTORY -> viewStates.scrollOffset = -100
                LoadType.LATEST -> {
                    viewStates.scrollOffset = 100
                    viewStates.scrollToIndex = (rvChatMsg.layoutManager as? HoverLinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
                }
            }
            viewStates.addChatRecords(records, intent.loadType)
        }
    }


    fun onEditFile(record: ChatRecord) {
        val fileSuffixAppend = getFileSuffix(record.content).lowercase()
        if (fileSuffixAppend in AppConfig.previewByPreviewFileH5) {
            scopeNetLife {
                val previewUrl =
                    viewStates.fileService?.requestPreviewFile(record.msgId, chatType!!)
                // A null or empty preview URL ends the call silently, with no navigation and no
                // toast.
                if (previewUrl.isNullOrEmpty()) return@scopeNetLife
                ARouter.getInstance()
                    .build("/chat/InternalMatterActivity")
                    .withString("url", "$previewUrl&edit=1")
                    .withString("filePath", record.content)
                    .withString("title", record.content.getFileName())
                    .withString("from", "isEdit")
                    .withBoolean("isHaveEdit", true)
                    .withString("msgId", record.msgId)
                    .withString("chatType", chatType!!.code.toString())
                    .withString("redirectId", "")
                    .navigation()
            }
        } else {
            toast("暂不支持编辑该文件")
        }
    }


}
