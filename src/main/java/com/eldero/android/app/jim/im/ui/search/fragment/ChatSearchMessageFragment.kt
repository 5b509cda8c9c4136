/*
 * Shows paged search results for one conversation's messages and opens the chat at a tapped hit.
 * The keyword comes from the activity-scoped ChatSearchStateHolder. Each new keyword resets paging
 * and calls getData, which replaces the request scope and sends a SearchConversation intent for
 * text messages through ConversationSearchRequester. onReceiveMVI stores each reply in viewStates,
 * replacing on page 1 and appending after it, and also updates pageNo and hasMore. observeListData
 * collects viewStates.searchResult and drives the count label, the state layout and the adapter.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.R as ImR
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult
import com.eldero.android.app.jim.im.databinding.ImFragmentChatSearchMessageBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchMessageBinding
import com.eldero.android.app.jim.im.domain.search.ConversationSearchIntent
import com.eldero.android.app.jim.im.domain.search.ConversationSearchRequester
import com.eldero.android.app.jim.im.ui.search.ChatSearchStateHolder
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.replaceSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.statelayout.Status
import java.util.concurrent.CancellationException

/**
 * Instances are normally created through newInstance(); the public no-arg constructor lets the
 * fragment manager recreate the fragment.
 */
class ChatSearchMessageFragment constructor() : BaseJIMFragment<ChatSearchMessageStateHolder, ImFragmentChatSearchMessageBinding>() {

    companion object {
        fun newInstance() = ChatSearchMessageFragment()
    }

    /**
     * Scoped to the host activity, so the keyword and the chat type, user, group id and group name
     * are read from the same holder instance the activity uses.
     */
    private val activityViewStates by activityViewModels<ChatSearchStateHolder>()

    private val searchRequester: ConversationSearchRequester by viewModels()

    /**
     * The keyword last applied. It is used to skip repeated emissions, to highlight matches and to
     * build the empty-state text.
     */
    private var currentKeyword = ""

    /**
     * The next page to request. It starts at 1 and advances only after a full page arrives.
     */
    private var pageNo = 1

    /**
     * Read by the result-count label, which appends "+" while more pages may exist.
     */
    private var hasMore = true

    /**
     * Scope of the in-flight request. getData cancels it and replaces it on every call.
     */
    private var scope: GScope? = null

    override fun initData() {

        // Copies the conversation identity into this fragment's own state holder, so it does not
        // have to read the activity holder.
        viewStates.chatType = activityViewStates.chatType
        viewStates.otherSideUserId = activityViewStates.otherSideUserId
        viewStates.groupId = activityViewStates.groupId
        viewStates.groupName = activityViewStates.groupName

    }

    override fun initView(savedInstanceState: Bundle?) {
        initStateLayout()
        initMessageList()
    }

    /**
     * Each state callback looks up the same view ids, which is the pattern this lint check flags.
     */
    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        binding.refreshLayout.apply {

            emptyLayout = R.layout.im_layout_state_empty
            // The loading state reuses the content layout and only swaps its image and text.
            loadingLayout = R.layout.im_layout_state_content
            errorLayout = R.layout.im_layout_state_error

            onLoading {
                val loadingImageView = findViewById<ImageView>(R.id.iv_state)
                val loadingTextView = findViewById<TextView>(R.id.tv_state)
                loadingImageView.load(R.drawable.im_ic_state_placeholder)
                loadingTextView.text = "搜索会话中的消息"
            }

            onEmpty {
                val emptyImageView = findViewById<ImageView>(R.id.iv_state)
                val emptyTextView = findViewById<TextView>(R.id.tv_state)
                emptyImageView.load(R.drawable.im_ic_state_page_lost)
                // Long keywords are shortened for display. For example, "abcdef" (6 chars) becomes
                // "ab...ef", while a keyword of 4 chars or fewer is shown whole. The highlight is
                // applied to the shortened form so it matches the displayed text.
                val curKeyword = if(currentKeyword.length > 4){
                    currentKeyword.substring(0,2) + "..." + currentKeyword.takeLast(2)
                }else {
                    currentKeyword
                }
                emptyTextView.text = "未搜索到“$curKeyword”相关结果"
                    .replaceSpan(curKeyword,) {
                        HighlightSpan(Color.parseColor("#0078EF"))
                    }
            }

            onError {
                val errorImageView = findViewById<ImageView>(R.id.iv_state)
                val errorTextView = findViewById<TextView>(R.id.tv_state)
                val errorHintView = findViewById<TextView>(R.id.tv_state_hint)
                val refreshButton = findViewById<Button>(R.id.btn_refresh)
                errorImageView.load(R.drawable.im_ic_state_server_error)
                errorTextView.text = "服务器出错了"
                errorHintView.text = "服务器出错了，请稍后再试"
                refreshButton.text = "刷新"
            }

            // Pull-to-refresh restarts from page 1.
            onRefresh {
                pageNo = 1
                getData(true)
            }

            //监听加载更多事件 onLoadMore
            onLoadMore {
                // Load-more requests pageNo, which onReceiveMVI has already advanced past the last
                // full page.
                getData()
            }
        }
    }


    /**
     * The finally callback shows the error layout only for a real failure on page 1, and then only
     * when a failure is passed in. Cancellations are ignored because getData cancels the previous
     * scope on every call. Failures on later pages leave the loaded list visible.
     */
    private fun newScope(): GScope {
        return netLifeScope().`finally` { throwable ->
            val isCancellationException = throwable is CancellationException
            if (throwable != null && !isCancellationException && pageNo == 1) {
                binding.refreshLayout.showError()
            }
        }
    }

    private fun initMessageList() {

        binding.rvMessageList.linear().divider {
            setDivider(1, false)
            setColor("#E1E3E5")
            setMargin(68, 0, true)
        }.setup {

            addType<SearchMessageResult>(ImR.layout.im_item_chat_search_message)
            // RandomOffset rows share the list but are excluded from the result count.
            addType<RandomOffset>(ImR.layout.im_random_offset)

            onBind {
                getModel<Any>().apply {
                    // Rows that are not SearchMessageResult bind nothing.
                    if (this !is SearchMessageResult) return@onBind
                    val vb = getBinding<ImItemChatSearchMessageBinding>()
                    vb.ivAvatar.load(avatar) {
                        crossfade(true)
                        transformations(RoundedCornersTransformation(dpToPx(6f)))
                        placeholder(R.drawable.ic_default_avatar)
                        error(R.drawable.ic_default_avatar)
                    }
                    vb.includeMsgListContent.tvMsgListName.text = title
                    // Matches are highlighted using the keyword current at bind time.
                    vb.includeMsgListContent.tvMsgListContent.text = content.replaceSpan(currentKeyword) {
                        HighlightSpan(Color.parseColor("#0078EF"))
                    }
                    vb.includeMsgListContent.tvMsgListTime.text = time
                }
            }

            // A tap on either the row container or its content text opens the chat.
            onClick(ImR.id.cl_conversation_search_message, ImR.id.tv_msg_list_content) {
                getModel<SearchMessageResult>().apply {
                    when (activityViewStates.chatType) {
                        ChatType.SINGLE -> {
                            // Single chats need a display name for the peer. If the current user
                            // can't be read, nothing opens. The peer's remark and icon come from
                            // getUserRemarkAndIcon first and are otherwise fetched with the access
                            // token. If that fetch also yields nothing, nothing opens.
                            scopeLife {
                                val curUserInfo = viewStates.userService?.queryCurrentUserInfo()
                                ?: return@scopeLife
                                val otherSideUserInfo = viewStates.userService?.getUserRemarkAndIcon(activityViewStates.otherSideUserId)
                                    ?: run {
                                        val userInfo = viewStates.userService?.getOtherSideUserInfo(
                                            curUserInfo.accessToken,
                                            activityViewStates.otherSideUserId
                                        ) ?: return@scopeLife
                                        UserRemarkAndIcon(activityViewStates.otherSideUserId, userInfo.remark, userInfo.name, userInfo.avatar)
                                    }
                                // When the peer is the current user, the label is "我（name）".
                                // Otherwise the remark is used, falling back to realName when the
                                // remark is empty.
                                val otherSideUserName = if (curUserInfo.userId == activityViewStates.otherSideUserId) {
                                    "我（${curUserInfo.name}）"
                                }else {
                                    otherSideUserInfo.run { remark.ifEmpty { realName } }
                                }
                                // Passes the hit's createTime and msgId along with the peer id.
                                // The group id is null.
                                viewStates.imService?.jumpToChatActivity(
                                    otherSideUserName, requireContext(),
                                    ChatType.SINGLE,
                                    activityViewStates.otherSideUserId,
                                    null,
                                    createTime,
                                    msgId
                                )
                            }
                        }

                        // Group chats use the group name held in activity state and need no
                        // lookup.
                        ChatType.GROUP -> {
                            viewStates.imService?.jumpToChatActivity(
                                activityViewStates.groupName, requireContext(),
                                ChatType.GROUP,
                                null,
                                activityViewStates.groupId,
                                createTime,
                                msgId
                            )
                        }

                        else -> {}
                    }
                }
            }

            itemDifferCallback = object : ItemDifferCallback {
                // Returning a non-null payload for every changed item lets a DiffUtil-based
                // adapter rebind rows in place instead of treating each change as a full
                // replacement.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any {
                    return true
                }
            }
        }
    }

    private fun getData(reset: Boolean = false) {
        // Cancelling first means a stale response from an earlier keyword or page is dropped. Its
        // cancellation is ignored in newScope.
        scope?.cancel()
        scope = newScope()
        // reset forces page 1. Otherwise the pageNo advanced by the last response is kept.
        pageNo = if (reset) 1 else pageNo
        // The non-null assertion holds because scope was assigned just above.
        searchRequester.transmit(
            scope!!,
            ConversationSearchIntent.SearchConversation(
                keyword = currentKeyword,
                chatType = activityViewStates.chatType,
                otherSideUserId = activityViewStates.otherSideUserId,
                groupId = activityViewStates.groupId,
                pageNo = pageNo,
                msgType = MsgType.TEXT.code
            )
        )
    }

    override fun onTransmit() {
    }

    override fun onReceive() {
        // Registers the reply handler before the keyword and list collectors start.
        onReceiveMVI()
        observeSearchKeyWord()
        observeListData()
    }

    private fun onReceiveMVI() {
        searchRequester.receive(this) {

            when (it) {

                is ConversationSearchIntent.SearchConversation -> {

                    // Page 1 replaces the list, and later pages are appended.
                    if (it.pageNo == 1) {
                        viewStates.submitList(currentKeyword, it.result)
                    } else {
                        viewStates.submitList(currentKeyword, it.result, true)
                    }

                    // A short page ends paging. For example, with pageSize 20, a reply of 12
                    // results disables load-more. A reply of exactly 20 moves pageNo to 2 and
                    // keeps load-more enabled. If the following page is then empty, it ends
                    // paging.
                    if (it.result.size < it.pageSize) {
                        hasMore = false
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        pageNo++
                        hasMore = true
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }

                else -> {}

            }

        }
    }

    private fun observeSearchKeyWord() {
        scopeLife {
            // Collection restarts each time the view reaches STARTED. The equality check stops a
            // replayed keyword from triggering a fresh search.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewStates.searchKeyword.collect {
                    if (it == currentKeyword) return@collect
                    currentKeyword = it
                    // An empty keyword clears the list and shows loading, but a request is still
                    // sent with the empty keyword.
                    if (currentKeyword.isEmpty()) {
                        binding.refreshLayout.showLoading()
                        viewStates.clearList()
                        pageNo = 1
                    } else {
                        // A new non-empty keyword scrolls back to the top before the first page
                        // replaces the list.
                        binding.rvMessageList.scrollToPosition(0)
                    }
                    getData(true)
                }
            }
        }
    }

    private fun observeListData() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.searchResult.collect {
                    // RandomOffset rows are not counted and a null list counts as 0. For example,
                    // 20 hits plus one RandomOffset row with hasMore set show "20+条相关聊天记录".
                    binding.tvResultCount.text = "${it?.count { item -> item !is RandomOffset } ?: 0}${
                        if (hasMore) "+" else ""
                    }条相关聊天记录"
                    if (it == null) {
                        binding.refreshLayout.showLoading()
                    } else if (it.isEmpty() || it.size == 1 && it[0] is RandomOffset) {
                        // If the layout is already EMPTY, it is moved out of that state before
                        // showEmpty is called again. This way the empty state is entered anew for
                        // the current keyword.
                        if (binding.refreshLayout.stateLayout?.status == Status.EMPTY) {
                            binding.refreshLayout.showLoading(null, false)
                        }
                        binding.refreshLayout.showEmpty()
                    } else {
                        binding.refreshLayout.showContent()
                    }

                    // Non-empty lists are copied into a new list before they reach the differ, so
                    // it does not receive the state holder's own list instance. Null and empty
                    // lists pass through unchanged.
                    val safeResult = if (it == null || it.isEmpty()) it else {
                        it.toMutableList()
                    }

                    binding.rvMessageList.getBindingAdapter().setDifferModels(safeResult)
                }
            }
        }
    }
}
