/*
 * Shows one conversation's search hits (single chat or group) as a paged, mixed list of text
 * messages, contact cards, forwarded records, files, images or videos, and links, with the keyword
 * highlighted. initData copies the chat context from the activity-wide state holder. getData sends
 * a SearchConversation intent through searchRequester inside a fresh GScope. onReceiveMVI takes
 * the reply, updates pageNo and the no-more-data flag, and passes the results to
 * viewStates.submitList as a replacement on page 1 or an append on later pages. Tapping a hit
 * calls startConversationActivity, which opens the chat at that message's time and id.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.getDefaultAvatarRes
import com.eldero.android.app.jim.base.utils.getDefaultImageRes
import com.eldero.android.app.jim.im.data.model.search.SearchFileResult
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.eldero.android.app.jim.im.data.model.search.SearchLinkResult
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult
import com.eldero.android.app.jim.im.databinding.ImFragmentChatSearchAllBinding
import com.eldero.android.app.jim.im.databinding.ImIncludeChatSearchLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchAllFileBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchAllImageAndVideoBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchAllLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchForwardBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchMessageBinding
import com.eldero.android.app.jim.im.domain.search.ConversationSearchIntent
import com.eldero.android.app.jim.im.domain.search.ConversationSearchRequester
import com.eldero.android.app.jim.im.ui.search.ChatSearchStateHolder
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.replaceSpan
import java.util.concurrent.CancellationException
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.app.jim.utils.copyToClipboard

/**
 *  全部搜索
 */
internal class ChatSearchAllFragment constructor() : BaseJIMFragment<ConversationSearchAllStateHolder, ImFragmentChatSearchAllBinding>() {

    /**
     * State shared with the hosting activity. It supplies chatType, otherSideUserId, groupId and
     * groupName for both the request and the navigation.
     */
    val activityViewStates: ChatSearchStateHolder by activityViewModels()
    /**
     * Scoped to this fragment. It carries the search intents out through transmit and their
     * replies back through receive.
     */
    val searchRequester by viewModels<ConversationSearchRequester>()

    /**
     * Sent as the query in every request. It is also used to build the empty-state text and passed
     * to submitList.
     */
    var currentKeyword = ""
    /**
     * The next page to request. It is reset to 1 on refresh and raised by one only when a full
     * page comes back.
     */
    var pageNo: Int = 1

    /**
     * Holds the scope of the request in flight, so that getData can cancel it before starting
     * another.
     */
    var scope: GScope? = null

    override fun initData() {
        // Copies the chat context into this fragment's own state holder, where the bind and
        // navigation code read it.
        viewStates.chatType = activityViewStates.chatType
        viewStates.otherSideUserId = activityViewStates.otherSideUserId
        viewStates.groupId = activityViewStates.groupId
        viewStates.groupName = activityViewStates.groupName
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStateLayout()
        initMessageList()
    }

    override fun onReceive() {
        // Registers the intent-reply handler and the two lifecycle-bound collectors.
        onReceiveMVI()
        observeSearchKeyword()
        observeListData()
    }

    override fun onTransmit() {

    }

    /**
     * A new call cancels any pending request first, so at most one page is in flight and a late
     * reply from an old keyword cannot arrive. With reset false the current pageNo is kept, which
     * is how load-more asks for the next page.
     */
    fun getData(reset: Boolean = false) {
        scope?.cancel()
        scope = newScope()
        if (reset) {
            pageNo = 1
        }
        // The reply echoes pageNo back. onReceiveMVI uses it to decide between replacing and
        // appending.
        searchRequester.transmit(scope!!, ConversationSearchIntent.SearchConversation(currentKeyword, activityViewStates.chatType, activityViewStates.otherSideUserId, activityViewStates.groupId, pageNo = pageNo))
    }

    fun initMessageList() {
        // Registers one layout per result class. SearchMessageResult uses InitMessageListItemType
        // and can map to the card, forward or plain message layout.
        binding.rvMessageList.linear().divider {}.setup {
            addType<SearchMessageResult>(InitMessageListItemType)
            addType<SearchFileResult>(R.layout.im_item_chat_search_all_file)
            addType<SearchImageAndVideoResult>(R.layout.im_item_chat_search_all_image_and_video)
            addType<SearchLinkResult>(R.layout.im_item_chat_search_all_link)
            addType<RandomOffset>(R.layout.im_random_offset)
            onBind {
                when (val model = getModel<Any>()) {
                    is SearchMessageResult -> {
                        // The same model class can land in three layouts. This branch binds by the
                        // view type the adapter chose, and any type other than card or forward
                        // falls back to the plain message binding.
                        if (itemViewType == R.layout.im_item_chat_search_card) {
                            onSearchCardBind(ImItemChatSearchCardBinding.bind(this.itemView), model)
                        } else if (itemViewType == R.layout.im_item_chat_search_forward) {
                            onSearchForwardBind(ImItemChatSearchForwardBinding.bind(this.itemView), model)
                        } else {
                            onSearchMessageBind(ImItemChatSearchMessageBinding.bind(this.itemView), model)
                        }
                    }

                    is SearchFileResult -> {
                        onSearchFileBind(ImItemChatSearchAllFileBinding.bind(this.itemView), model)
                    }

                    is SearchImageAndVideoResult -> {
                        onSearchImageAndVideoBind(ImItemChatSearchAllImageAndVideoBinding.bind(this.itemView), model)
                    }

                    is SearchLinkResult -> {
                        onSearchLinkBind(ImItemChatSearchAllLinkBinding.bind(this.itemView), model)
                    }
                }
            }
            // All listed container ids lead to the same jump. Models not matched below, such as
            // RandomOffset, ignore the click.
            onClick(
                R.id.cl_conversation_search_message,
                R.id.cl_conversation_search_card,
                R.id.cl_conversation_search_forward,
                R.id.cl_conversation_search_all_file,
                R.id.cl_conversation_search_all_image_and_video,
                R.id.cl_conversation_search_all_link,
                R.id.tv_msg_list_content
            ) {
                when (val model = getModel<Any>()) {
                    is SearchMessageResult -> {
                        startConversationActivity(model.createTime, model.msgId)
                    }

                    is SearchFileResult -> {
                        startConversationActivity(model.createTime, model.msgId)
                    }

                    is SearchImageAndVideoResult -> {
                        startConversationActivity(model.createTime, model.msgId)
                    }

                    is SearchLinkResult -> {
                        startConversationActivity(model.createTime, model.msgId)
                    }
                }
            }
            // Items count as the same only when they are equal, so a changed item is treated as a
            // removal plus an insertion rather than an update.
            setItemDifferCallback(object : ItemDifferCallback {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return oldItem == newItem
                }

            })
        }
    }

    @SuppressLint("CutPasteId")
    fun initStateLayout() {
        binding.refreshLayout.apply {
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setLoadingLayout(BaseR.layout.im_layout_state_content)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            onLoading {
            }
            // Builds the empty-state text. With no keyword it says no related chat records were
            // found; otherwise it reports no results for the keyword and highlights it through
            // replaceSpan.
            onEmpty {
                val emptyImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val tvState = findViewById<TextView>(BaseR.id.tv_state)
                emptyImageView.load(BaseR.drawable.im_ic_state_page_lost)
                // 关键字过长时只保留前两个字和最后一个字
                val builderName = if (currentKeyword.length > 4) currentKeyword.substring(0, 2) + "..." + currentKeyword.last()
                else currentKeyword
                tvState.text = if (builderName.isEmpty()) "未获取到相关聊天记录" else "未搜索到“${builderName}”相关结果".replaceSpan(builderName) {

                }
            }
            onError { }
            // Setting pageNo here and passing reset=true both start the reload from page 1.
            onRefresh {
                pageNo = 1
                getData(true)
            }
            // Uses the pageNo that onReceiveMVI already advanced after the last full page.
            onLoadMore {
                getData()
            }
        }
    }

    fun newScope(): GScope {
        // The finally block runs when the request scope ends. A null throwable means success, and
        // nothing is done.
        return netLifeScope().finally { throwable ->
            if (throwable != null) {
                // Cancellation comes from getData replacing this scope, so it is not treated as a
                // failure.
                when (throwable) {
                    is CancellationException -> {
                        return@finally
                    }
                }
                // The error layout is shown only for a failed first page. A failed load-more keeps
                // the rows already shown.
                if (pageNo == 1) binding.refreshLayout.showError()
            }
        }
    }

    fun observeListData() {
        scopeLife {
            // repeatOnLifecycle starts the collection each time the view reaches STARTED and
            // cancels it when the view drops below, so nothing is collected while the view is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectListData()
            }
        }
    }

    fun observeSearchKeyword() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectSearchKeyword()
            }
        }
    }

    fun onReceiveMVI() {
        searchRequester.receive(this) {
            when (it) {
                is ConversationSearchIntent.SearchConversation -> {
                    viewStates.userInfo = it.userInfo
                    // A short page means the end. For example, with pageSize 20, receiving 20 rows
                    // moves pageNo from 1 to 2 and enables load-more, while receiving 7 rows turns
                    // load-more off and leaves pageNo unchanged.
                    if (it.result.size < it.pageSize) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        pageNo++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                    // Page 1 replaces the whole list, as for a new keyword or a refresh. Any later
                    // page is appended, as the third argument true requests.
                    if (it.pageNo == 1) {
                        viewStates.submitList(currentKeyword, it.result)
                    } else {
                        viewStates.submitList(currentKeyword, it.result, true)
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Decodes the message content as a BusinessCard. The card's name is highlighted by the
     * keyword, and the card is labelled as a group card or a user card by its type.
     */
    fun onSearchCardBind(binding: ImItemChatSearchCardBinding, model: SearchMessageResult) {
        binding.ivAvatar.load(model.avatar) {
            crossfade(true)
            error(getDefaultAvatarRes())
            placeholder(getDefaultAvatarRes())
            transformations(
                RoundedCornersTransformation(
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx()
                )
            )
        }
        binding.includeMsgListContent.apply {
            tvMsgListName.text = model.title
            imChatRecordCard.apply {
                // Empty content skips the decoding entirely. If decoding throws, the error is
                // logged and the card fields are not set.
                model.content.takeIf(String::isNotEmpty)?.also {
                    try {
                        val json = JIMWebServerConverter.jsonDecoder.decodeFromString(BusinessCard.serializer(), it)
                        scopeLife {
                            tvName
                        }
                        tvName.text = if (model.keyword.isNotEmpty()) {
                            json.name.replaceSpan(model.keyword) {

                            }
                        } else json.name
                        tvCard.text = when (json.type) {
                            BusinessCard.Type.GROUP -> "群名片"
                            BusinessCard.Type.USER -> "名片"
                        }
                    } catch (e: Exception) {
                        LogDog.e(e, TAG)
                    }
                }
            }
            tvMsgListTime.text = model.time
        }
    }

    /**
     * Folders show only "creator: publisher". Files prefix the size, for example "2 MB | creator:
     * …".
     */
    fun onSearchFileBind(binding: ImItemChatSearchAllFileBinding, model: SearchFileResult) {
        binding.ivAvatar.load(model.avatar) {
            crossfade(true)
            error(getDefaultAvatarRes())
            placeholder(getDefaultAvatarRes())
            transformations(
                RoundedCornersTransformation(
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx()
                )
            )
        }
        binding.includeMsgListContent.apply {
            tvMsgListName.text = model.title
            includeMsgListContent.apply {
                ivFileLogo.load(model.fileLogo) {
                    crossfade(true)
                }
                // 文件名
                tvFileName.text = if (model.keyword.isNotEmpty()) {
                    model.fileName.replaceSpan(model.keyword) {

                    }
                } else model.fileName
                // 文件详情
                tvFileInfo.text = "${if (model.isFolder) "" else "${model.fileSize} | "}创建者：${model.publisher}"
            }
            tvMsgListTime.text = model.time
        }
    }

    /**
     * Renders a forwarded chat-record bubble with a title and a preview, both highlighted by the
     * keyword.
     */
    fun onSearchForwardBind(binding: ImItemChatSearchForwardBinding, model: SearchMessageResult) {
        binding.ivAvatar.load(model.avatar) {
            crossfade(true)
            error(getDefaultAvatarRes())
            placeholder(getDefaultAvatarRes())
            transformations(
                RoundedCornersTransformation(
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx()
                )
            )
        }
        binding.includeMsgListContent.apply {
            tvMsgListName.text = model.title
            imChatRecordForward.apply {
                llForward.updateLayoutParams<ViewGroup.LayoutParams> {
                    // Fixes the bubble at 70% of the screen width. For example, 1080 px gives 756.
                    width = (getScreenWidth() * 0.7).toInt()
                }
                // Group records get a fixed group title. Single-chat records get "A and B's chat
                // history" only when both names are non-empty; otherwise the title is null. Any
                // other chat type gives an empty title.
                tvForwardTitle.text = when (model.extras?.chatType) {
                    ChatType.GROUP -> "群聊的聊天记录"
                    ChatType.SINGLE -> {
                        model.extras.fromName.takeIf(String::isNotEmpty)?.let { fromName ->
                            model.extras.toName.takeIf(String::isNotEmpty)?.let { toName ->
                                val title = fromName + "和" + toName + "的聊天记录"
                                if (model.keyword.isNotEmpty()) {
                                    title.replaceSpan(model.keyword) {

                                    }
                                } else title
                            }
                        }
                    }

                    else -> ""
                }
                tvForwardContent.apply {
                    setIgnoreLink(true)
                    text = if (model.keyword.isNotEmpty()) {
                        model.extras?.showContent?.replaceSpan(model.keyword) {

                        }
                    } else model.extras?.showContent
                }
            }
            tvMsgListTime.text = model.time
        }
    }

    /**
     * Shows the play icon only for videos. The cover loads from the model's url with a default
     * image on failure.
     */
    fun onSearchImageAndVideoBind(binding: ImItemChatSearchAllImageAndVideoBinding, model: SearchImageAndVideoResult) {
        binding.ivAvatar.load(model.avatar) {
            crossfade(true)
            error(getDefaultAvatarRes())
            placeholder(getDefaultAvatarRes())
            transformations(
                RoundedCornersTransformation(
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx()
                )
            )
        }
        binding.includeMsgListContent.apply {
            tvMsgListName.text = model.title
            includeMsgListContent.apply {
                if (model.isVideo) ivPlay.visible() else ivPlay.gone()
                ivCover.load(model.url) {
                    crossfade(true)
                    error(getDefaultImageRes())
                    placeholder(getDefaultImageRes())
                    transformations(
                        RoundedCornersTransformation(
                            6f.dpToPx(),
                            6f.dpToPx(),
                            6f.dpToPx(),
                            6f.dpToPx()
                        )
                    )
                }
                // A null url shows a toast instead of opening the media. Otherwise the click is
                // passed to ChatSearchAllFragmentImageClickHandler.
                root.onAvoidDuplicateClick {
                    if (model.url == null) {
                        "Url is null".toast()
                    } else {
                        ChatSearchAllFragmentImageClickHandler(model, this@ChatSearchAllFragment).invoke(it)
                    }
                }
            }
            tvMsgListTime.text = model.time
        }
    }

    fun onSearchLinkBind(binding: ImItemChatSearchAllLinkBinding, model: SearchLinkResult) {
        binding.ivAvatar.load(model.avatar) {
            crossfade(true)
            error(getDefaultAvatarRes())
            placeholder(getDefaultAvatarRes())
            transformations(
                RoundedCornersTransformation(
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx()
                )
            )
        }
        binding.includeMsgListContent.apply {
            tvMsgListName.text = model.title
            // Link hits are laid out by showLink, which picks one of three forms.
            showLink(includeMsgListContent, model)
            tvMsgListTime.text = model.time
        }
    }

    fun onSearchMessageBind(binding: ImItemChatSearchMessageBinding, model: SearchMessageResult) {
        binding.ivAvatar.load(model.avatar) {
            crossfade(true)
            error(getDefaultAvatarRes())
            placeholder(getDefaultAvatarRes())
            transformations(
                RoundedCornersTransformation(
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx(),
                    6f.dpToPx()
                )
            )
        }
        binding.includeMsgListContent.apply {
            tvMsgListName.text = model.title
            tvMsgListContent.apply {
                // Passes the current user's id to setAtMsg, if it is known, before the text is
                // set.
                viewStates.userInfo?.userId?.let { setAtMsg(it, null) }
                text = if (model.keyword.isNotEmpty()) {
                    // The content is trimmed before the keyword is highlighted, so any leading or
                    // trailing whitespace is not shown.
                    model.content.trim().replaceSpan(model.keyword) {

                    }
                } else model.content.trim()
            }
            tvMsgListTime.text = model.time
        }
    }

    /**
     * Used when the message holds text besides the URL. The full content, with the keyword
     * highlighted, is shown above an inner card, and the copy button copies only the extracted
     * url.
     */
    fun showContent(binding: ImIncludeChatSearchLinkBinding, model: SearchLinkResult, url: String) {
        binding.llContent.visible()
        binding.tvContent.text = if (model.keyword.isNotEmpty()) {
            model.content.replaceSpan(model.keyword) {

            }
        } else model.content
        binding.jmRoundClLinkCardInside.visible()
        binding.includeLinkCardInside.apply {
            // 标题
            tvTitle.text = model.linkData?.title
            // 简介
            tvContent.text = model.linkData?.description.takeIf { !it.isNullOrEmpty() } ?: url
            ivLink.load(model.linkData?.icon) {
                crossfade(true)
                error(getDefaultImageRes())
                placeholder(getDefaultImageRes())
                transformations(RoundedCornersTransformation(4f.dpToPx(), 4f.dpToPx(), 4f.dpToPx(), 4f.dpToPx()))
            }
            includeSingleLink.apply {
                tvLink.text = url
                ivCopy.onAvoidDuplicateClick {
                    copyToClipboard(url)
                    getString(com.eldero.android.app.jim.R.string.im_link_copy_success).toast()
                }
            }
        }
    }

    /**
     * Extracts the first URL in the content; without a match the whole content is treated as the
     * link. hasContent is true when the content has text beyond the URL. For example, "see "
     * followed by a URL yields that URL and hasContent true.
     */
    fun showLink(binding: ImIncludeChatSearchLinkBinding, model: SearchLinkResult) {
        val urlMatcher = PatternUtils.LINK_URL.matcher(model.content)
        val link = if (urlMatcher.find()) urlMatcher.group() else model.content
        val hasContent = model.content != link
        // All four containers are hidden first so that a reused row does not keep a layout from an
        // earlier item; exactly one is then shown below.
        binding.jmRoundClLinkCard.gone()
        binding.jmRoundClSingleLink.gone()
        binding.llContent.gone()
        binding.jmRoundClLinkCardInside.gone()

        // A card is drawn only when linkMsg is 1 and the preview has a non-empty title. Everything
        // else is shown as a bare link.
        if (model.linkMsg == 1 && model.linkData != null && model.linkData?.title?.isNotEmpty() == true) {
            if (hasContent) {
                // 有链接加消息内容
                showContent(binding, model, link)
            } else {
                // 只有链接和卡片
                showLinkCard(binding, model)
            }
        } else {
            // 纯链接不带卡片
            showSingleLink(binding, model)
        }
    }

    /**
     * Shows the preview card alone. Here the whole content is the URL, so it is used both for
     * display and for copying.
     */
    fun showLinkCard(binding: ImIncludeChatSearchLinkBinding, model: SearchLinkResult) {
        val url = model.content
        binding.jmRoundClLinkCard.visible()
        binding.includeLinkCard.apply {
            tvTitle.text = model.linkData?.title
            tvContent.text = model.linkData?.description.takeIf { !it.isNullOrEmpty() } ?: url
            ivLink.load(model.linkData?.icon) {
                crossfade(true)
                error(getDefaultImageRes())
                placeholder(getDefaultImageRes())
                transformations(RoundedCornersTransformation(4f.dpToPx(), 4f.dpToPx(), 4f.dpToPx(), 4f.dpToPx()))
            }
            includeSingleLink.apply {
                tvLink.text = url
                ivCopy.onAvoidDuplicateClick {
                    copyToClipboard(url)
                    getString(com.eldero.android.app.jim.R.string.im_link_copy_success).toast()
                }
            }
        }
    }

    /**
     * Shows only the raw content as a link, with a copy button.
     */
    fun showSingleLink(binding: ImIncludeChatSearchLinkBinding, model: SearchLinkResult) {
        val url = model.content
        binding.jmRoundClSingleLink.visible()
        binding.vIncludeSingleLink.apply {
            tvLink.text = url
            ivCopy.onAvoidDuplicateClick {
                copyToClipboard(url)
                getString(com.eldero.android.app.jim.R.string.im_link_copy_success).toast()
            }
        }
    }

    /**
     * Opens the chat positioned at the given message. Single chats resolve a display name in a
     * coroutine first, group chats jump straight away with the stored group name, and other chat
     * types do nothing.
     */
    fun startConversationActivity(createTime: Long, msgId: String) {
        when (activityViewStates.chatType) {
            ChatType.SINGLE -> {
                scopeLife {
                    // Without the logged-in user, nothing happens.
                    val user = viewStates.userInfo ?: return@scopeLife
                    var remarkAndIcon = viewStates.userService?.getUserRemarkAndIcon(activityViewStates.otherSideUserId)
                    if (remarkAndIcon == null) {
                        // 本地没有备注信息时从服务端获取对方资料
                        val otherData = viewStates.userService?.getOtherSideUserInfo(user.accessToken, activityViewStates.otherSideUserId) ?: return@scopeLife
                        remarkAndIcon = UserRemarkAndIcon(activityViewStates.otherSideUserId, otherData.remark, otherData.name, otherData.avatar)
                    }
                    // A chat with oneself is titled "Me (name)". Otherwise the remark is used, or
                    // the real name when the remark is empty.
                    val name = if (user.userId == activityViewStates.otherSideUserId) {
                        "我（${user.name}）"
                    } else with(remarkAndIcon) {
                        remark.ifEmpty { realName }
                    }
                    viewStates.imService?.jumpToChatActivity(
                        name, requireContext(), ChatType.SINGLE, activityViewStates.otherSideUserId, null, createTime, msgId
                    )
                }
            }

            ChatType.GROUP -> {
                viewStates.imService?.jumpToChatActivity(
                    activityViewStates.groupName, requireContext(), ChatType.GROUP, null, activityViewStates.groupId, createTime, msgId
                )
            }

            else -> {

            }
        }
    }

    companion object {
        /**
         * Tag passed to LogDog when decoding a card fails.
         */
        private const val TAG = "ConversationSearchAllFragment"
        fun newInstance() = ChatSearchAllFragment()
    }

}
