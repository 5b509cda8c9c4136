/*
 * Shows the file messages of one chat that match the keyword from the shared search screen, in a
 * paged list with loading, empty and error states. A keyword change from the activity-scoped state
 * resets paging and starts a request through the requester. The reply comes back in onReceiveMVI,
 * which passes the page to the fragment state and sets the next page number. The fragment state's
 * result flow then drives both the visible layout state and the list contents. onReceive must run
 * first so the receiver and collectors exist before any request is sent.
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
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.search.SearchFileResult
import com.eldero.android.app.jim.im.databinding.ImFragmentChatSearchFileBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchFileBinding
import com.eldero.android.app.jim.im.domain.search.ConversationSearchIntent
import com.eldero.android.app.jim.im.domain.search.ConversationSearchRequester
import com.eldero.android.app.jim.im.ui.search.ChatSearchStateHolder
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.replaceSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.statelayout.Status
import java.util.concurrent.CancellationException

/**
 * Instances are created through newInstance.
 */
class ChatSearchFileFragment constructor() :
    BaseJIMFragment<ChatSearchFileStateHolder, ImFragmentChatSearchFileBinding>() {
    /**
     * Scope of the request in flight; getData cancels it before starting the next, so a late reply
     * from an older keyword or page is dropped.
     */
    private var scope: GScope? = null
    /**
     * Starts empty, so a first empty keyword from the shared state matches it and is skipped by
     * observeSearchKeyword.
     */
    private var currentKeyword = ""
    /**
     * Shared with the host activity; supplies the keyword, chat type, peer user id, group id and
     * group name.
     */
    private val activityViewStates by activityViewModels<ChatSearchStateHolder>()
    private val searchRequester by viewModels<ConversationSearchRequester>()
    /**
     * Next page to request, starting at 1; it only moves forward after a reply that fills a whole
     * page.
     */
    private var pageNo = 1

    /**
     * Each call replaces the scope before sending, so only the newest request can finish; a
     * refresh also sends page 1 and discards the old paging.
     */
    private fun getData(isRefresh: Boolean = false) {
        scope?.cancel()
        scope = newScope()
        if (isRefresh) pageNo = 1
        // The request is limited to file messages through MsgType.FILE.code and carries whichever
        // of peer id or group id applies to the chat type.
        searchRequester.transmit(
            scope!!, ConversationSearchIntent.SearchConversation(
                currentKeyword,
                activityViewStates.chatType,
                activityViewStates.otherSideUserId,
                activityViewStates.groupId,
                MsgType.FILE.code,
                pageNo = pageNo
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStateLayout()
        initMessageList()
    }

    private fun initMessageList() {
        binding.rvMessageList.linear().divider {
            setDivider(1, false)
            setColor("#D5D7DD")
            setMargin(68, 0, true)
        }.setup {
            addType<SearchFileResult>(R.layout.im_item_chat_search_file)
            addType<RandomOffset>(R.layout.im_random_offset)
            onBind {
                // Items are read as Any because the list also holds RandomOffset entries, which
                // get no binding here.
                val model = getModel<Any?>()
                if (model is SearchFileResult) {
                    val bind = getBinding<ImItemChatSearchFileBinding>()
                    val item = model
                    bind.ivFileLogo.load(item.fileLogo)
                    // Marks each place where the search keyword occurs in the file name with a
                    // blue highlight span.
                    bind.tvFileName.text = item.fileName.replaceSpan(item.keyword) {
                        HighlightSpan(
                            Color.parseColor("#0078EF")
                        )
                    }
                    // Folders leave out the size part, so their line starts with the publisher and
                    // then the creation time.
                    bind.tvFileInfo.text =
                        ((if (!item.isFolder) "${item.fileSize} | "
                        else "") + "创建者：${item.publisher} | ${item.fileCreateTime}")
                }
            }
            onClick(R.id.cl_conversation_search_file) {
                val item = getModel<SearchFileResult>()
                // Only single and group chats open a chat; any other chat type ignores the click.
                when (activityViewStates.chatType) {
                    ChatType.SINGLE -> {
                        scopeLife {
                            // If the current user or the peer's name data cannot be found, the
                            // coroutine ends without opening anything.
                            val myInfo = viewStates.userService?.queryCurrentUserInfo() ?: return@scopeLife
                            // Looks up the locally stored remark and icon first and asks the
                            // service for the peer only when none is found, wrapping that reply
                            // into the same type.
                            val remarkAndIcon =
                                viewStates.userService?.getUserRemarkAndIcon(activityViewStates.otherSideUserId)
                                    ?: viewStates.userService?.getOtherSideUserInfo(
                                        myInfo.accessToken, activityViewStates.otherSideUserId
                                    )?.let {
                                        UserRemarkAndIcon(
                                            activityViewStates.otherSideUserId, it.remark, it.name, it.avatar
                                        )
                                    } ?: return@scopeLife
                            // In a chat with oneself the title is built from the current user's
                            // own name; otherwise the remark is used, or the real name when the
                            // remark is empty. createTime and msgId are passed so the chat can
                            // open at the matched message.
                            viewStates.imService?.jumpToChatActivity(
                                if (myInfo.userId == activityViewStates.otherSideUserId) "我（${myInfo.name}）"
                                else remarkAndIcon.remark.ifEmpty { remarkAndIcon.realName },
                                requireContext(),
                                ChatType.SINGLE,
                                activityViewStates.otherSideUserId,
                                null,
                                item.createTime,
                                item.msgId
                            )
                        }
                    }

                    // Group chats need no user lookup, so the chat opens at once with the group
                    // name and id.
                    ChatType.GROUP -> {
                        viewStates.imService?.jumpToChatActivity(
                            activityViewStates.groupName,
                            requireContext(),
                            ChatType.GROUP,
                            null,
                            activityViewStates.groupId,
                            item.createTime,
                            item.msgId
                        )
                    }

                    else -> {
                    }
                }
            }
            itemDifferCallback = object : ItemDifferCallback {
                // Returning a non-null payload for every changed pair means changed items are
                // reported with a payload instead of without one.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any = true
            }
        }
    }

    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        binding.refreshLayout.setEmptyLayout(BaseR.layout.im_layout_state_empty)
        binding.refreshLayout.setLoadingLayout(BaseR.layout.im_layout_state_content)
        binding.refreshLayout.setErrorLayout(BaseR.layout.im_layout_state_error)
        binding.refreshLayout.onLoading {
            findViewById<ImageView>(BaseR.id.iv_state).load(BaseR.drawable.im_ic_state_placeholder)
            findViewById<TextView>(BaseR.id.tv_state).text = "搜索会话中的文件"
        }
        binding.refreshLayout.onEmpty {
            findViewById<ImageView>(BaseR.id.iv_state).load(BaseR.drawable.im_ic_state_page_lost)
            // Long keywords are shortened to the first two characters and the last one
            val keyword = if (currentKeyword.length > 4) {
                // For example "abcdef" (length 6) becomes "ab...f", while "abcd" stays as it is.
                currentKeyword.substring(0, 2) + "..." + currentKeyword.last()
            } else {
                currentKeyword
            }
            // With no keyword, a plain no-files message is shown; otherwise the shortened keyword
            // is highlighted inside the message.
            findViewById<TextView>(BaseR.id.tv_state).text = if (keyword.isEmpty()) "未获取到相关文件"
            else "未搜索到“${keyword}”相关结果".replaceSpan(keyword) { HighlightSpan(Color.parseColor("#0078EF")) }
        }
        binding.refreshLayout.onError {
            findViewById<ImageView>(BaseR.id.iv_state).load(BaseR.drawable.im_ic_state_server_error)
            findViewById<TextView>(BaseR.id.tv_state).text = "服务器出错了"
            findViewById<TextView>(BaseR.id.tv_state_hint).text = "服务器出错了，请稍后再试"
            findViewById<Button>(BaseR.id.btn_refresh).text = "刷新"
        }
        // A pull refresh always starts again from page 1.
        binding.refreshLayout.onRefresh {
            pageNo = 1
            getData(true)
        }
        // Load more asks for pageNo, which onReceiveMVI moved forward after the last full page.
        binding.refreshLayout.onLoadMore {
            getData()
        }
    }

    private fun newScope(): GScope {
        // Runs when the request finishes. Cancellation by a newer getData is ignored, and errors
        // on later pages keep the list that is already shown.
        return netLifeScope().`finally` {
            if (it != null && it !is CancellationException) {
                if (pageNo == 1) {
                    binding.refreshLayout.showError()
                }
            }
        }
    }

    override fun initData() {}
    private fun observeListData() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.searchResult.collect {
                    // A null value means results are pending, and it shows loading. A list whose
                    // only item is one RandomOffset counts as empty.
                    if (it == null) {
                        binding.refreshLayout.showLoading()
                    } else if (it.isNotEmpty() && (it.size != 1 || it[0] !is RandomOffset)) {
                        binding.refreshLayout.showContent()
                    } else {
                        // When the layout is already empty, it passes through loading without a
                        // refresh first, so showEmpty is a change from another state rather than a
                        // repeat.
                        if (binding.refreshLayout.stateLayout?.status == Status.EMPTY) {
                            binding.refreshLayout.showLoading(refresh = false)
                        }
                        binding.refreshLayout.showEmpty()
                    }
                    // Non-empty results are copied with toList, so the differ gets a separate list
                    // from the one the state holds.
                    binding.rvMessageList.bindingAdapter.setDifferModels(
                        if (it.isNullOrEmpty()) it else it.toList()
                    )
                }
            }
        }
    }

    private fun observeSearchKeyword() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewStates.searchKeyword.collect {
                    // Repeated emissions of the same keyword do not trigger a new search.
                    if (it == currentKeyword) return@collect
                    currentKeyword = it
                    // Clearing the keyword empties the list and shows loading; a request is still
                    // sent for the empty keyword below.
                    if (it.isEmpty()) {
                        binding.refreshLayout.showLoading()
                        viewStates.clearList()
                        pageNo = 1
                    } else {
                        binding.rvMessageList.scrollToPosition(0)
                    }
                    getData(true)
                }
            }
        }
    }

    /**
     * The receiver is registered before the collectors start, so replies to requests started by
     * keyword changes are not missed.
     */
    override fun onReceive() {
        searchRequester.onReceiveMVI()
        observeSearchKeyword()
        observeListData()
    }

    private fun ConversationSearchRequester.onReceiveMVI() {
        receive(this@ChatSearchFileFragment) {
            when (it) {
                is ConversationSearchIntent.SearchConversation -> {
                    binding.refreshLayout.finish()
                    // Pages after the first are appended and page 1 replaces the list; the keyword
                    // is stored with the results for highlighting.
                    viewStates.submitList(currentKeyword, it.result, it.pageNo > 1)
                    // A short page ends paging. For example, 8 results with a pageSize of 20 turn
                    // off load more and leave pageNo unchanged, while 20 results move pageNo from
                    // 1 to 2.
                    if (it.result.size < it.pageSize) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        pageNo++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because every chat detail is read from the activity-scoped state.
         */
        fun newInstance(): ChatSearchFileFragment = ChatSearchFileFragment()
    }

    override fun onTransmit() {}
}
