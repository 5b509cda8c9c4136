/*
 * Shows image search results for one conversation in a four-column grid, with title rows spanning
 * the full width, inside a refresh layout that has empty, error and loading states. The keyword
 * comes from the activity-scoped ChatSearchStateHolder, and each new keyword resets paging and
 * calls getData. getData cancels the previous request scope and sends a SearchConversation intent
 * through ConversationSearchRequester. Replies reach onReceiveMVI, which hands results to
 * viewStates and moves to the next page only after a full page. observeListData then maps the list
 * to a layout state and diffs it into the adapter, and tapping a cell opens a video or photo
 * viewer through ARouter.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.data.model.im.ChatRecordPartial
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoTitle
import com.eldero.android.app.jim.im.databinding.ImFragmentChatSearchImageAndVideoBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchImageAndVideoBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchImageAndVideoTitleBinding
import com.eldero.android.app.jim.im.domain.search.ConversationSearchIntent
import com.eldero.android.app.jim.im.domain.search.ConversationSearchRequester
import com.eldero.android.app.jim.im.ui.search.ChatSearchStateHolder
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverGridLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.replaceSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.statelayout.Status
import com.luck.picture.lib.config.PictureSelectionConfig
import kotlinx.coroutines.CancellationException

/**
 * Instances are created through newInstance(). The no-arg constructor stays public so the
 * fragment manager can recreate the fragment.
 */
class ChatSearchImageAndVideoFragment constructor() :
    BaseJIMFragment<ChatSearchImageAndVideoStateHolder, ImFragmentChatSearchImageAndVideoBinding>() {

    companion object {

        fun newInstance() = ChatSearchImageAndVideoFragment()
    }

    /**
     * Scope of the latest request; getData cancels it before creating the next one, so only one
     * request is active at a time.
     */
    private var scope: GScope? = null

    /**
     * Shared with the host activity; it supplies the keyword flow plus chatType, otherSideUserId
     * and groupId for every request and viewer launch.
     */
    private val activityViewStates by activityViewModels<ChatSearchStateHolder>()
    private val searchRequester by viewModels<ConversationSearchRequester>()

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStateLayout()
        initMessageList()
    }

    override fun onTransmit() {

    }

    /**
     * The reply receiver is registered before the keyword and list observers start, so replies to
     * the first getData call have a listener.
     */
    override fun onReceive() {
        onReceiveMVI()
        observeSearchKeyword()
        observeListData()
    }

    /**
     * Last keyword acted on; used to drop repeated emissions, in the empty-state message and when
     * submitting results.
     */
    private var currentKeyword = ""
    /**
     * Next page to request, starting at 1; refresh and new keywords reset it, and onReceiveMVI
     * advances it only after a full page.
     */
    private var pageNo = 1

    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        binding.refreshLayout.apply {
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setLoadingLayout(BaseR.layout.im_layout_state_content)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            onLoading {
            }

            onEmpty {
                val ivState = findViewById<ImageView>(BaseR.id.iv_state)
                val tvState = findViewById<TextView>(BaseR.id.tv_state)

                val imageRequest = ImageRequest.Builder(ivState.context).apply {
                    data(BaseR.drawable.im_ic_state_page_lost)
                }
                ivState.context.imageLoader.enqueue(imageRequest.target(ivState).build())

                // Long keywords are shortened to the first two characters, "..." and the last character
                var keyword: String? = currentKeyword
                // Keywords longer than 4 characters are cut: "abcdefg" becomes "ab...g", while
                // "abcd" stays whole.
                keyword = if (currentKeyword.length > 4) {
                    currentKeyword.substring(0, 2) + "..." + currentKeyword.last()
                } else {
                    currentKeyword
                }
                // An empty keyword becomes null, so the generic message without a highlighted span
                // is shown.
                keyword = keyword?.ifEmpty { null }

                // The shortened keyword inside the message gets a HighlightSpan with the colour
                // #0078EF.
                val text = if (keyword == null) {
                    null
                } else {
                    "未搜索到“${keyword}”相关结果".replaceSpan(keyword) {
                        HighlightSpan(
                            Color.parseColor("#0078EF")
                        )
                    }
                } ?: "未搜索到相关结果"

                tvState.text = text
            }

            // Fills the shared error layout with the server-error image, a title, a hint and the
            // refresh button label.
            onError {
                val ivState = findViewById<ImageView>(BaseR.id.iv_state)
                val tvState = findViewById<TextView>(BaseR.id.tv_state)
                val tvStateHint = findViewById<TextView>(BaseR.id.tv_state_hint)
                val btnRefresh = findViewById<Button>(BaseR.id.btn_refresh)

                val imageRequest = ImageRequest.Builder(ivState.context).apply {
                    data(BaseR.drawable.im_ic_state_server_error)
                }
                ivState.context.imageLoader.enqueue(imageRequest.target(ivState).build())
                tvState.text = "服务器出错了"

                tvStateHint.text = "服务器出错了，请稍后再试"
                btnRefresh.text = "刷新"
            }

            // Pull-to-refresh restarts from the first page.
            onRefresh {
                pageNo = 1
                getData(true)
            }

            // Uses the current pageNo, which onReceiveMVI already advanced after the previous full
            // page.
            onLoadMore {
                getData()
            }
        }
    }

    private fun initMessageList() {
        binding.rvMessageList.apply {
            // Four columns: result cells take one span each.
            layoutManager = HoverGridLayoutManager(context, 4).apply {
                setScrollEnabled(true)
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(
                        position: Int
                    ): Int {
                        // Negative positions, such as a missing adapter position, get one span
                        // without asking the adapter.
                        if (position < 0) {
                            return 1
                        }
                        val viewType = binding.rvMessageList.getBindingAdapter().getItemViewType(position)
                        // Title rows take all 4 spans, so each group of results starts on a new
                        // row; every other type, RandomOffset included, takes 1.
                        return if (viewType == R.layout.im_item_chat_search_image_and_video_title) {
                            4
                        } else {
                            1
                        }
                    }
                }
            }

            setup {
                addType<SearchImageAndVideoResult>(R.layout.im_item_chat_search_image_and_video)

                addType<SearchImageAndVideoTitle>(R.layout.im_item_chat_search_image_and_video_title)
                // observeListData treats a list holding only a RandomOffset as empty.
                addType<RandomOffset>(R.layout.im_random_offset)

                // Only results and titles need binding; RandomOffset items are left as inflated.
                onBind {
                    val itemModel = getModel<Any?>()
                    if (itemModel is SearchImageAndVideoResult) {
                        val binding = getBinding<ImItemChatSearchImageAndVideoBinding>()
                        onSearchImageAndVideoBind(binding, itemModel)
                    } else if (itemModel is SearchImageAndVideoTitle) {
                        val binding = getBinding<ImItemChatSearchImageAndVideoTitleBinding>()
                        binding.tvTitle.text = itemModel.title
                    }
                }

                // Every changed item gets a non-null payload (true) when the differ compares old
                // and new models.
                itemDifferCallback = object : ItemDifferCallback {
                    override fun getChangePayload(
                        oldItem: Any,
                        newItem: Any
                    ): Any? {
                        return true
                    }
                }
            }
        }
    }

    /**
     * Errors from a cancelled scope are ignored because getData cancels the old scope for every
     * new request. Other failures show the error page only while loading page 1, so a failed
     * load-more leaves the shown results in place.
     */
    private fun newScope(): GScope {
        return netLifeScope().finally { throwable ->
            if (throwable != null) {
                if (throwable is CancellationException) {
                    return@finally
                }
                if (pageNo == 1) binding.refreshLayout.showError()
            }
        }
    }

    /**
     * With bNewScope true the request always asks for page 1; otherwise it asks for the page in
     * pageNo.
     */
    private fun getData(bNewScope: Boolean = false) {
        scope?.cancel()
        scope = newScope()
        if (bNewScope) {
            pageNo = 1
        }
        // Requests MsgType.IMAGE with pageSize 30, which onReceiveMVI compares with the result
        // size to decide whether more pages exist.
        searchRequester.transmit(
            scope!!,
            ConversationSearchIntent.SearchConversation(
                keyword = currentKeyword,
                chatType = activityViewStates.chatType,
                otherSideUserId = activityViewStates.otherSideUserId,
                groupId = activityViewStates.groupId,
                msgType = MsgType.IMAGE.code,
                pageNo = pageNo,
                pageSize = 30
            )
        )
    }

    private fun onReceiveMVI() {
        searchRequester.receive(this) {
            when (it) {
                is ConversationSearchIntent.SearchConversation -> {
                    // Page 1 replaces the list; later pages are appended via isLoadMore.
                    if (it.pageNo == 1) {
                        viewStates.submitList(currentKeyword, it.result)
                    } else {
                        viewStates.submitList(currentKeyword, it.result, isLoadMore = true)
                    }
                    // With pageSize 30, 30 results advance pageNo from 1 to 2 and keep load-more
                    // on, while 12 results turn it off and leave pageNo unchanged.
                    if (it.result.size < it.pageSize) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        pageNo++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }
            }
        }
    }

    private fun observeSearchKeyword() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewStates.searchKeyword.collect {
                    // An emission equal to the keyword already handled is ignored, so it does not
                    // reload results.
                    if (it == currentKeyword) {
                        return@collect
                    }
                    currentKeyword = it
                    // Clearing the keyword shows loading, empties the list and resets paging, and
                    // getData still runs with the empty keyword.
                    if (currentKeyword.isEmpty()) {
                        binding.refreshLayout.showLoading()
                        viewStates.clearList()
                        pageNo = 1
                    } else {
                        // A new non-empty keyword scrolls to the top so the new results start at
                        // the first row.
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
                    // A null list triggers refresh on the refresh layout instead of showing a
                    // state.
                    if (it == null) {
                        binding.refreshLayout.refresh()
                    } else if (it.isEmpty() || (it.size == 1 && it[0] is RandomOffset)) {
                        // If the layout is already EMPTY it passes through loading without
                        // refreshing, so showEmpty is called again from another status and onEmpty
                        // rebuilds its text.
                        if (binding.refreshLayout.stateLayout?.status == Status.EMPTY) {
                            binding.refreshLayout.showLoading(refresh = false)
                        }
                        binding.refreshLayout.showEmpty()
                    } else {
                        binding.refreshLayout.showContent()
                    }
                    // Non-empty lists are copied with toList before diffing; null or empty lists
                    // are passed as they are.
                    binding.rvMessageList.getBindingAdapter().setDifferModels(
                        when {
                            it.isNullOrEmpty() -> it

                            else               -> it.toList()
                        }
                    )
                }
            }
        }
    }

    private fun onSearchImageAndVideoBind(binding: ImItemChatSearchImageAndVideoBinding, result: SearchImageAndVideoResult) {
        val ivPlay = binding.ivPlay
        // The play icon appears only on video results.
        if (result.isVideo) {
            ivPlay.visible()
        } else {
            ivPlay.gone()
        }

        binding.ivCover.apply {
            val srcMsg = result.url
            load(srcMsg) {
                crossfade(true)
                // All four corners are rounded by 6 dp, and the same default drawable is used
                // while loading and on failure.
                transformations(
                    RoundedCornersTransformation(
                        topLeft = 6f.dpToPx(),
                        topRight = 6f.dpToPx(),
                        bottomLeft = 6f.dpToPx(),
                        bottomRight = 6f.dpToPx()
                    )
                )
                placeholder(BaseR.drawable.load_default_image)
                error(BaseR.drawable.load_default_image)
            }
        }

        // Video results open the video viewer; all other results open the photo viewer with a
        // single image.
        binding.root.onAvoidDuplicateClick {
            if (result.isVideo) {
                // Passes the video url, sender name and avatar, chat context, createTime and msgId
                // to the video viewer.
                ARouter.getInstance().build("/photobrowse/VideoBrowseActivity")
                    .withString("videoUrl", result.url) // 视频地址
                    .withString("name", result.sendName) // 发送人姓名
                    .withString("icon", result.avatar) // 发送人头像记录
                    .withParcelable("chatType", activityViewStates.chatType)
                    .withString("otherSideUserId", activityViewStates.otherSideUserId)
                    .withString("groupId", activityViewStates.groupId)
                    .withLong("createTime", result.createTime)
                    .withString("msgId", result.msgId)
                    .navigation()
            } else {
                val url = result.url
                // The gif check comes first, so a url containing ".gif" is never rewritten.
                // Otherwise every ".jpg" becomes "preview.jpg", so ".../a.jpg" turns into
                // ".../apreview.jpg".
                var imgsrc = if (url.contains(".gif")) {
                    url
                } else if (url.contains(".jpg")) {
                    url.replace(".jpg", "preview.jpg")
                } else {
                    url
                }
                // The viewer gets a one-item image list opened at position 0.
                val imgs = ArrayList<String>()
                imgs.add(imgsrc)
                val bundle = Bundle()
                bundle.putStringArrayList("PIC_IMGS", imgs)
                bundle.putInt("CUR_POSITION", 0)
                bundle.putInt("chatType", activityViewStates.chatType.code)
                bundle.putString("from", "SearchPage")
                // One record with speaker MYSELF carries the sender's avatar and name for the
                // viewer.
                val chatRecordArray =
                    ArrayList<ChatRecordPartial?>(
                        listOf(
                            ChatRecordPartial(
                                speaker = Speaker.MYSELF,
                                avatar = result.avatar,
                                extras = NormalMsgExtra(result.sendName)
                            )
                        )
                    )
                bundle.putParcelableArrayList("CONVER_ENTITY", chatRecordArray)
                ARouter.getInstance().build("/chat/PhotoViewActivity")
                    .withBundle("picBundle", bundle)
                    .withString("otherSideUserId", activityViewStates.otherSideUserId)
                    .withString("groupId", activityViewStates.groupId)
                    .withLong("createTime", result.createTime)
                    .withString("msgId", result.msgId)
                    .navigation()
                // Applies the enter transition right after starting the photo viewer.
                requireActivity().overridePendingTransition(
                    PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation,
                    R.anim.im_picture_anim_fade_in
                )
            }
        }
    }
}
