/*
 * Shows the results of a search for link messages within one chat, paging them into a list with a
 * loading, empty or error state. Keywords arrive from the activity-scoped ChatSearchStateHolder.
 * observeSearchKeyword starts getData, which sends a SearchConversation intent for LINK messages
 * through searchRequester on a fresh scope. onReceiveMVI passes the results to
 * viewStates.submitList, and observeListData collects viewStates.searchResult to switch the state
 * layout and feed the adapter. currentKeyword, pageNo and scope are shared by these steps: pageNo
 * is reset on refresh and advanced only when a full page comes back. Each row uses showLink to
 * pick one of three link layouts.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.im.R as ImR
import com.eldero.android.app.jim.im.data.model.search.SearchLinkResult
import com.eldero.android.app.jim.im.databinding.ImFragmentChatSearchLinkBinding
import com.eldero.android.app.jim.im.databinding.ImIncludeChatSearchLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchLinkBinding
import com.eldero.android.app.jim.im.domain.search.ConversationSearchIntent
import com.eldero.android.app.jim.im.domain.search.ConversationSearchRequester
import com.eldero.android.app.jim.im.ui.search.ChatSearchStateHolder
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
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
import com.eldero.android.platform.tiptools.toast.toast
import java.util.concurrent.CancellationException

/**
 * 聊天记录中搜索链接的页面
 */
class ChatSearchLinkFragment constructor() : BaseJIMFragment<ChatSearchLinkStateHolder, ImFragmentChatSearchLinkBinding>() {

    companion object {
        fun newInstance(): ChatSearchLinkFragment {
            return ChatSearchLinkFragment()
        }
    }

    /**
     * 请求的scope
     */
    private var scope: GScope? = null

    /**
     * 状态管理者实例
     */
    internal val activityViewStates: ChatSearchStateHolder by activityViewModels()


    /**
     * 请求实例
     */
    private val searchRequester: ConversationSearchRequester by viewModels()

    /**
     * 当前关键字
     */
    var currentKeyword = ""

    /**
     * 加载的页码
     */
    var pageNo = 1

    /**
     * 默认图片资源
     */
    internal val defaultImageRes = R.drawable.load_default_image

    /**
     * Only configures views; no request is sent here, because fetching starts from the keyword
     * collector registered in onReceive.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStateLayout()
        initMessageList()
    }

    override fun initData() {
    }

    override fun onTransmit() {
    }

    /**
     * Registers the result receiver before the collectors that can send requests. A request only
     * fires when a collected keyword differs from currentKeyword, so an empty first keyword
     * matches the initial value and sends nothing.
     */
    override fun onReceive() {
        onReceiveMVI()
        observeSearchKeyword()
        observeListData()
    }


    /**
     * Cancels any request still running, so only the newest request can deliver results or errors.
     * It then sends the current pageNo, which only onReceiveMVI advances. Example: after two full
     * pages pageNo is 3, so a load-more call asks for page 3, while a refresh asks for page 1
     * again.
     */
    internal fun getData(isRefresh: Boolean = false) {
        scope?.cancel()
        // newScope's finally block ignores the CancellationException from the scope cancelled
        // above, so replacing a request never shows the error page.
        scope = newScope()
        if (isRefresh) {
            pageNo = 1
        }
        searchRequester.transmit(
            scope!!,
            ConversationSearchIntent.SearchConversation(
                keyword = currentKeyword,
                chatType = activityViewStates.chatType,
                otherSideUserId = activityViewStates.otherSideUserId,
                groupId = activityViewStates.groupId,
                msgType = MsgType.LINK.code,
                pageNo = pageNo
            )
        )
    }

    private fun initMessageList() {
        // 12-unit dividers in the background color; the list holds SearchLinkResult rows and
        // RandomOffset items, each with its own layout.
        binding.rvMessageList.linear().divider {
            setDivider(12, true)
            setColor(requireContext().color(R.color.md_theme_light_background))
        }.setup {
            addType<SearchLinkResult>(ImR.layout.im_item_chat_search_link)
            addType<RandomOffset>(ImR.layout.im_random_offset)
            onBind {
                when (val model = getModel<Any?>()) {
                    is SearchLinkResult -> {
                        // The generated binding is created once per holder and cached in
                        // viewBinding, so a recycled holder reuses it on later binds.
                        var finalBinding: ImItemChatSearchLinkBinding
                        if (viewBinding == null) {
                            finalBinding = ImItemChatSearchLinkBinding.bind(itemView).also { viewBinding = it }
                        } else {
                            finalBinding = viewBinding as ImItemChatSearchLinkBinding
                        }
                        // 设置头像
                        finalBinding.ivAvatar.load(model.avatar) {
                            crossfade(true)
                            transformations(RoundedCornersTransformation(6f.dpToPx()))
                            placeholder(defaultImageRes)
                            error(defaultImageRes)
                        }
                        finalBinding.tvName.text = model.title
                        finalBinding.tvMsgListTime.text = model.time
                        // Rows are recycled, so showLink must reset every link layout on each bind
                        // rather than assume a fresh view.
                        showLink(finalBinding.includeLink, model)
                    }
                }
            }
            // Group chats navigate straight away with the stored group name. Single chats first
            // need a display title, which may require a lookup, so that branch runs in scopeLife.
            onClick(ImR.id.cl_conversation_search_link) {
                val model = getModel<SearchLinkResult>()
                when (activityViewStates.chatType) {
                    ChatType.GROUP -> {
                        // 跳转到对应的聊天页面
                        this@ChatSearchLinkFragment.viewStates.imService?.jumpToChatActivity(
                            activityViewStates.groupName,
                            requireContext(),
                            ChatType.GROUP,
                            activityViewStates.groupId,
                            null,
                            model.createTime,
                            model.msgId
                        )
                    }
                    ChatType.SINGLE -> {
                        // 单聊的title跳转的时候需要进行判断
                        scopeLife {
                            // 跳转到具体页面
                            // 1. 获取当前用户userId信息
                            val user =
                                this@ChatSearchLinkFragment.viewStates.userService?.queryCurrentUserInfo() ?: return@scopeLife
                            // 2. 获取对方用户的备注和头像
                            var otherSideUserRemarkAndIcon =
                                this@ChatSearchLinkFragment.viewStates.userService?.getUserRemarkAndIcon(activityViewStates.otherSideUserId)
                            // No locally stored remark and icon means a lookup with the user's
                            // access token. If that also returns null, the click does nothing.
                            otherSideUserRemarkAndIcon = otherSideUserRemarkAndIcon ?: run {
                                // 获取对方用户相关的信息
                                val otherSideUserInfo = this@ChatSearchLinkFragment.viewStates.userService?.getOtherSideUserInfo(
                                    user.accessToken,
                                    activityViewStates.otherSideUserId
                                ) ?: return@scopeLife
                                UserRemarkAndIcon(
                                    activityViewStates.otherSideUserId,
                                    otherSideUserInfo.remark,
                                    otherSideUserInfo.name,
                                    otherSideUserInfo.avatar
                                )
                            }
                            // 通过逻辑判断拼接title
                            val title = if (user.userId == activityViewStates.otherSideUserId) {
                                "我（${user.name}）"
                            } else {
                                otherSideUserRemarkAndIcon.remark.ifEmpty {
                                    otherSideUserRemarkAndIcon.realName
                                }
                            }
                            // 跳转到具体的界面
                            this@ChatSearchLinkFragment.viewStates.imService?.jumpToChatActivity(
                                title,
                                requireContext(),
                                ChatType.SINGLE,
                                activityViewStates.otherSideUserId,
                                null,
                                model.createTime,
                                model.msgId
                            )
                        }
                    }
                    else -> {}
                }
            }
            // Returns a non-null payload for every changed item pair, so the differ reports
            // changes as payload updates and does not treat them as plain replacements.
            itemDifferCallback = object : ItemDifferCallback {
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                    return true
                }
            }
        }
    }


    /**
     * 初始化状态布局
     */
    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        binding.refreshLayout.apply {
            setEmptyLayout(R.layout.im_layout_state_empty)
            // The content layout also serves as the loading view; onLoading fills it with a
            // placeholder image and a hint text.
            setLoadingLayout(R.layout.im_layout_state_content)
            setErrorLayout(R.layout.im_layout_state_error)
            onLoading {
                val ivState = findViewById<ImageView>(R.id.iv_state)
                val tvState = findViewById<TextView>(R.id.tv_state)
                ivState.load(R.drawable.im_ic_state_placeholder)
                tvState.text = "搜索会话中的链接"
            }
            onEmpty {
                // 未搜索到相关关键字
                val ivState = findViewById<ImageView>(R.id.iv_state)
                val tvState = findViewById<TextView>(R.id.tv_state)
                ivState.load(R.drawable.im_ic_state_page_lost)
                // Long keywords are shortened to two characters, an ellipsis and the last
                // character. For example, "keyword12" (9 characters) becomes "ke...2" and "abcde"
                // becomes "ab...e", while "abcd" (4 characters) stays as it is.
                val shortKey = if (currentKeyword.length > 4) {
                    "${currentKeyword.substring(0, 2)}...${currentKeyword.last()}"
                } else {
                    currentKeyword
                }
                // An empty keyword gets a generic message. Otherwise the shortened keyword is
                // highlighted inside the not-found message.
                tvState.text = if (shortKey.isEmpty()) {
                    "未获取到相关链接"
                } else {
                    "未搜索到“$shortKey”相关结果".replaceSpan(shortKey) {
                        HighlightSpan(Color.parseColor("#0078EF"))
                    }
                }
            }
            onError {
                val ivState = findViewById<ImageView>(R.id.iv_state)
                val tvState = findViewById<TextView>(R.id.tv_state)
                val tvStateHint = findViewById<TextView>(R.id.tv_state_hint)
                val btnRefresh = findViewById<Button>(R.id.btn_refresh)
                ivState.load(R.drawable.im_ic_state_server_error)
                tvState.text = "服务器出错了"
                tvStateHint.text = "服务器出错了，请稍后再试"
                btnRefresh.text = "刷新"
            }
            onRefresh {
                this@ChatSearchLinkFragment.pageNo = 1
                getData(true)
            }
            // Requests the page that onReceiveMVI last advanced to, without resetting.
            onLoadMore {
                getData(false)
            }
        }
    }


    private fun newScope(): GScope {
        // The finally block receives the failure, or null on success. Cancellations come from
        // getData replacing the scope and are skipped.
        return netLifeScope().finally {
            if (it != null) {
                // 处理异常情况
                if (it is CancellationException) {
                    return@finally
                }
                // The error page is shown only when the first page fails. A failed later page
                // leaves the rows already shown in place.
                when (pageNo) {
                    1 -> {
                        binding.refreshLayout.showError()
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * 搜索的数据
     */
    private fun observeListData() {
        scopeLife {
            // Collection runs only while the view is at least STARTED and restarts on return, so
            // the latest emitted list is re-applied after the user comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.searchResult.collect {
                    when {
                        // null means nothing has been loaded for the current keyword yet, so the
                        // loading view is shown.
                        it == null -> {
                            binding.refreshLayout.showLoading()
                        }
                        // A list holding only one RandomOffset has no real result and falls
                        // through to the empty branch.
                        it.isNotEmpty() && !(it.size == 1 && it[0] is RandomOffset) -> {
                            binding.refreshLayout.showContent()
                        }
                        else -> {
                            val refreshLayout = binding.refreshLayout
                            // When the layout is already EMPTY, it is moved to loading first. This
                            // way showEmpty is reached from a different status and the empty view
                            // is applied again, for example for a new keyword that also finds
                            // nothing.
                            if (refreshLayout.stateLayout?.status == Status.EMPTY) {
                                refreshLayout.showLoading(null, false)
                            }
                            refreshLayout.showEmpty()
                        }
                    }
                    // Null or empty lists go to the adapter unchanged. Any other list is copied
                    // with toList() first.
                    binding.rvMessageList.bindingAdapter.setDifferModels(
                        if (it.isNullOrEmpty()) {
                            // 列表为null或为空时直接传入
                            it
                        } else {
                            it.toList()
                        }
                    )
                }
            }
        }
    }


    /**
     * 观察关键字变化
     */
    private fun observeSearchKeyword() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Repeated emissions of the current keyword are dropped, so the same search is not
                // sent twice.
                activityViewStates.searchKeyword.collect {
                    if (it == currentKeyword) {
                        return@collect
                    }
                    currentKeyword = it
                    // An empty keyword clears the list and resets paging before a refresh request.
                    // A non-empty keyword only scrolls to the top, since the refresh will replace
                    // the list.
                    if (it.isEmpty()) {
                        // 为空，直接显示加载中的数据。设置当前列表为空
                        binding.refreshLayout.showLoading()
                        this@ChatSearchLinkFragment.viewStates.clearList()
                        // 同时设置页数
                        pageNo = 1
                    } else {
                        // 不为空，让列表滚动到顶部
                        binding.rvMessageList.scrollToPosition(0)
                    }
                    // 重新请求数据
                    getData(true)
                }
            }
        }
    }


    private fun onReceiveMVI() {
        // pageNo is taken from the returned intent, not from the field. Page 1 replaces the list,
        // and any other page is submitted with the extra true argument.
        searchRequester.receive(this) {
            when (it) {
                is ConversationSearchIntent.SearchConversation -> {
                    if (it.pageNo == 1) {
                        viewStates.submitList(currentKeyword, it.result)
                    } else {
                        viewStates.submitList(currentKeyword, it.result, true)
                    }
                    // 如果少于指定数量，则表示没有更多消息了
                    if (it.result.size < it.pageSize) {
                        // 没有更多消息
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        // 有更多消息
                        pageNo++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * 包含内容信息
     */
    private fun showContent(binding: ImIncludeChatSearchLinkBinding, linkMessage: SearchLinkResult, url: String) {
        // Used when the message has text besides its URL. The text is shown with the keyword
        // highlighted, and the link card below it is built from the extracted url.
        binding.llContent.visible()
        binding.tvContent.text = linkMessage.content.replaceSpan(linkMessage.keyword) {
            HighlightSpan(Color.parseColor("#0078EF"))
        }
        binding.jmRoundClLinkCardInside.visible()
        val llLinkCardView = binding.includeLinkCardInside
        val linkData = linkMessage.linkData
        llLinkCardView.apply {
            tvTitle.text = linkData?.title
            // An empty or missing description falls back to the extracted URL, so the card never
            // shows a blank body.
            tvContent.text = linkData?.description.takeUnless { it.isNullOrEmpty() } ?: url
            ivLink.load(linkData?.icon) {
                crossfade(true)
                transformations(RoundedCornersTransformation(4f.dpToPx()))
                placeholder(defaultImageRes)
                error(defaultImageRes)
            }
            includeSingleLink.apply {
                tvLink.text = url
                // Copies only the extracted URL, not the surrounding message text.
                ivCopy.onAvoidDuplicateClick {
                    // 将文本设置到剪贴板中
                    val clipboard = ClipData.newPlainText("Label", url)
                    val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(clipboard)
                    toast("复制成功")
                }
            }
        }
    }


    /**
     * 展示链接
     */
    internal fun showLink(binding: ImIncludeChatSearchLinkBinding, linkMessage: SearchLinkResult) {
        // Only the first URL match in the content is used. With no match, matchedUrl is "".
        val matched = PatternUtils.LINK_URL.matcher(linkMessage.content)
        val matchedUrl = if (matched.find()) {
            matched.group()
        } else {
            ""
        }
        // 判断是否需要显示content
        val isShowContent = linkMessage.content != matchedUrl
        // 先隐藏所有的链接样式
        binding.jmRoundClLinkCard.gone()
        binding.jmRoundClSingleLink.gone()
        binding.llContent.gone()
        binding.jmRoundClLinkCardInside.gone()
        // 首先判断是linkMsg or linkMSg with text or SingleLinkMsg
        val linkData = linkMessage.linkData
        // The plain single-link layout is used unless linkMsg is 1 and linkData carries a
        // non-empty title. For example, linkMsg 1 with title "" still gets the single link.
        if (linkMessage.linkMsg != 1 || linkData == null || !(linkData.title.length > 0)) {
            // 当前链接信息不包含在内，属于信息不全的话
            showSingleLink(binding, linkMessage)
        } else {
            // 表示linkCard含有title并且不为空，需要进行相关的设置
            if (isShowContent) {
                // 显示含有内容信息的linkCard
                showContent(binding, linkMessage, matchedUrl)
            } else {
                // 直接展示linkCard
                showLinkCard(binding, linkMessage)
            }
        }
    }


    /**
     * 展示链接
     */
    private fun showLinkCard(binding: ImIncludeChatSearchLinkBinding, linkMessage: SearchLinkResult) {
        // Reached only when the content equals the matched URL, so content here is the URL itself;
        // it is used as the description fallback, the link text and the copied text.
        val content = linkMessage.content
        // 普通数据，直接显示即可
        binding.jmRoundClLinkCard.visible()
        val llLinkCardView = binding.includeLinkCard
        val linkData = linkMessage.linkData
        llLinkCardView.apply {
            tvTitle.text = linkData?.title
            tvContent.text = linkData?.description.takeUnless { it.isNullOrEmpty() } ?: content
            ivLink.load(linkData?.icon) {
                crossfade(true)
                transformations(RoundedCornersTransformation(4f.dpToPx()))
                placeholder(defaultImageRes)
                error(defaultImageRes)
            }
            includeSingleLink.apply {
                tvLink.text = content
                ivCopy.onAvoidDuplicateClick {
                    // 将文本设置到剪贴板中
                    val clipboard = ClipData.newPlainText("Label", content)
                    val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(clipboard)
                    toast("复制成功")
                }
            }
        }
    }


    /**
     * Shows and copies the whole message content as the link text, even when it holds text besides
     * a URL.
     */
    private fun showSingleLink(binding: ImIncludeChatSearchLinkBinding, linkMessage: SearchLinkResult) {
        val content = linkMessage.content
        // 普通数据，直接显示即可
        binding.jmRoundClSingleLink.visible()
        val llIncludeSingleLinkView = binding.vIncludeSingleLink
        llIncludeSingleLinkView.apply {
            tvLink.text = content
            ivCopy.onAvoidDuplicateClick {
                // 将文本设置到剪贴板中
                val clipboard = ClipData.newPlainText("Label", content)
                val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipboard)
                toast("复制成功")
            }
        }
    }
}
