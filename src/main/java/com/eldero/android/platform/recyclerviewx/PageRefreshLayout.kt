/*
 * Adds page-based pull-to-refresh and load-more to SmartRefreshLayout, wraps the content in a
 * StateLayout for loading, empty and error pages, and starts loading more early while a list is
 * scrolling. XML attributes are read in init, and onFinishInflate then wraps the content and finds
 * the RecyclerView. Each layout change of that list hooks the preload listener into its
 * BindingAdapter. Refresh and load-more events from the parent run the caller's blocks. The caller
 * then ends them through showContent, showEmpty or showError, which all go through finish.
 * Handlers given to onEmpty, onError, onLoading and onContent are dropped when registered before
 * inflation finishes or when stateEnabled is false, because stateLayout is still null then.
 */
package com.eldero.android.platform.recyclerviewx

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.platform.recyclerviewx.listener.OnBindViewHolderListener
import com.eldero.android.platform.statelayout.StateLayout
import com.eldero.android.platform.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider

/**
 * 分页刷新布局：下拉刷新、上拉加载（[SmartRefreshLayout]），带页码 [index]，
 * 以及加载中、空数据、错误的缺省页（正文包在 [StateLayout] 中）。
 *
 * 刷新时页码回到 [startIndex]；列表滚动到距末尾（[upFetchEnabled] 时为开头）[preloadIndex] 个条目时自动加载下一页。
 */
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    /** 刷新后的起始页码 */
    var startIndex = 1

    /** 当前页码，刷新时置为 [startIndex]，由调用方在加载成功后递增 */
    var index = startIndex

    /** 距列表末尾（[upFetchEnabled] 时为开头）多少个条目时预加载下一页；-1 表示不预加载 */
    var preloadIndex = 3

    /** 是否已成功加载过；已加载时 [showError] 默认不覆盖正文 */
    var loaded = false
        /**
         * Set to true only by a successful finish and never reset here, so once any page has
         * loaded, showError leaves the content visible unless isRefresh is passed.
         */
        private set

    /** 正文中的列表 */
    var rv: RecyclerView? = null
        private set

    /** 正文外的缺省页布局 */
    var stateLayout: StateLayout? = null
        private set

    /** 是否使用缺省页 */
    var stateEnabled = true

    /** 上拉刷新、下拉加载（如聊天记录） */
    var upFetchEnabled = false
        private set

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null
    /**
     * Holds the caller's own load-more setting. The code below toggles load more through
     * super.setEnableLoadMore, so its temporary changes never overwrite this value.
     */
    private var realEnableLoadMore = true
    private var contentId = View.NO_ID

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        set(value) {
            // Before initialize, stateLayout is null and the value is only stored. initialize
            // passes all three layouts to the StateLayout it creates.
            field = value
            stateLayout?.setEmptyLayout(value)
        }

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        set(value) {
            field = value
            stateLayout?.setErrorLayout(value)
        }

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        set(value) {
            field = value
            stateLayout?.setLoadingLayout(value)
        }

    /** 同 [emptyLayout] 赋值 */
    @JvmName("assignEmptyLayout")
    fun setEmptyLayout(@LayoutRes layout: Int) {
        emptyLayout = layout
    }

    /** 同 [errorLayout] 赋值 */
    @JvmName("assignErrorLayout")
    fun setErrorLayout(@LayoutRes layout: Int) {
        errorLayout = layout
    }

    /** 同 [loadingLayout] 赋值 */
    @JvmName("assignLoadingLayout")
    fun setLoadingLayout(@LayoutRes layout: Int) {
        loadingLayout = layout
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PageRefreshLayout)
        try {
            // upFetchEnabled has a private setter, so it can only be chosen in XML.
            upFetchEnabled = a.getBoolean(R.styleable.PageRefreshLayout_page_upFetchEnabled, false)
            stateEnabled = a.getBoolean(R.styleable.PageRefreshLayout_stateEnabled, true)
            contentId = a.getResourceId(R.styleable.PageRefreshLayout_page_rv, View.NO_ID)
            emptyLayout = a.getResourceId(R.styleable.PageRefreshLayout_empty_layout, View.NO_ID)
            errorLayout = a.getResourceId(R.styleable.PageRefreshLayout_error_layout, View.NO_ID)
            loadingLayout = a.getResourceId(R.styleable.PageRefreshLayout_loading_layout, View.NO_ID)
        } finally {
            a.recycle()
        }
        setOnRefreshLoadMoreListener(this)
    }

    override fun onFinishInflate() {
        // This runs before super.onFinishInflate, so the parent's inflation handling already sees
        // the StateLayout in the content's place.
        initialize()
        super.onFinishInflate()
    }

    /**
     * The content (the child named by page_rv, else the first child) is moved into a StateLayout
     * that takes its place, so the empty, error and loading pages replace only the content.
     */
    private fun initialize() {
        var content: View? = if (contentId != View.NO_ID) findViewById(contentId) else null
        // If page_rv is unset or not found, the first child is used. With no children, content
        // stays null.
        if (content == null && childCount > 0) content = getChildAt(0)
        if (stateEnabled) {
            val state = StateLayout(context)
            if (content != null) {
                // The content's index and layout params are reused so the StateLayout takes
                // exactly its slot.
                val index = indexOfChild(content)
                val params = content.layoutParams
                removeView(content)
                state.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(state, index, params)
            } else {
                // With no content, an empty StateLayout is still added so the state pages can
                // show.
                addView(state, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            state.setEmptyLayout(emptyLayout)
            state.setErrorLayout(errorLayout)
            state.setLoadingLayout(loadingLayout)
            // This calls the override onRefresh(RefreshLayout), so a retry from a state page also
            // resets index to startIndex.
            state.onRefresh { onRefresh(this@PageRefreshLayout) }
            stateLayout = state
        }
        // Either the content itself or the first RecyclerView found inside it. rv stays null if
        // there is none.
        rv = content as? RecyclerView ?: (content as? ViewGroup)?.findRecyclerView()
        // This hooks in on every layout change because the adapter may be set after inflation.
        // attachPreload ignores repeats.
        rv?.let { list ->
            list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> attachPreload(list) }
        }
        if (upFetchEnabled) {
            // The list is reversed in meaning: pulling at the end refreshes, the start loads more.
            // The layout is flipped (loading more above the content, refresh below it) and its
            // content flipped back upright, so the content's two ends are read the other way round.
            scaleY = -1f
            (stateLayout ?: content)?.scaleY = -1f
            setEnableNestedScroll(false)
            // The boundary checks are swapped to match the flipped layout: refresh is allowed
            // where the content could load more, and the reverse.
            setScrollBoundaryDecider(object : SimpleBoundaryDecider() {
                override fun canRefresh(content: View) = super.canLoadMore(content)
                override fun canLoadMore(content: View) = super.canRefresh(content)
            })
        }
    }

    /**
     * A depth-first search in child order that returns the first RecyclerView it finds, or null.
     */
    private fun ViewGroup.findRecyclerView(): RecyclerView? {
        for (i in 0 until childCount) {
            when (val child = getChildAt(i)) {
                is RecyclerView -> return child
                is ViewGroup -> child.findRecyclerView()?.let { return it }
            }
        }
        return null
    }

    private val preload = object : OnBindViewHolderListener {
        override fun onBindViewHolder(
            rv: RecyclerView,
            adapter: BindingAdapter,
            holder: BindingAdapter.BindingViewHolder,
            position: Int
        ) {
            // The scrolling check keeps binds during idle layouts or data updates from starting a
            // load. For example, with itemCount 20 and preloadIndex 3, binding position 17, 18 or
            // 19 triggers a load; with upFetchEnabled, positions 0, 1 and 2 do.
            if (mEnableLoadMore && !mFooterNoMoreData && preloadIndex != -1 &&
                rv.scrollState != RecyclerView.SCROLL_STATE_IDLE &&
                (if (upFetchEnabled) position < preloadIndex else adapter.itemCount - preloadIndex <= position)
            ) {
                // The load is deferred out of the bind pass. The state check means that of several
                // binds posted close together, only the first starts loading, because it moves the
                // state to Loading.
                post {
                    if (state == RefreshState.None) {
                        notifyStateChanged(RefreshState.Loading)
                        onLoadMore(this@PageRefreshLayout)
                    }
                }
            }
        }
    }

    private fun attachPreload(list: RecyclerView) {
        // Only a BindingAdapter gets preloading. Any other adapter is silently skipped.
        val adapter = list.adapter as? BindingAdapter ?: return
        if (!adapter.onBindViewHolders.contains(preload)) adapter.onBindViewHolders.add(preload)
    }

    // <editor-fold desc="回调">

    /** 刷新（下拉、[refresh]、[showLoading]）时回调，此时 [index] 已回到 [startIndex] */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        // Returns this so the calls can be chained.
        onRefresh = block
        return this
    }

    /** 加载更多时回调；未设置时加载更多也走 [onRefresh] 的回调 */
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onEmpty(block)
        return this
    }

    fun onError(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onError(block)
        return this
    }

    fun onLoading(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onLoading(block)
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onContent(block)
        return this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load more is switched off during the refresh only if the caller wants it enabled at all.
        // finish switches it back on.
        setNoMoreData(false)
        if (realEnableLoadMore) super.setEnableLoadMore(false)
        // index is reset before the block runs, so the block reads startIndex.
        index = startIndex
        onRefresh?.invoke(this)
    }

    /**
     * index is left unchanged here. The block loads whatever page index currently names.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (onLoadMore ?: onRefresh)?.invoke(this)
    }

    // </editor-fold>

    // <editor-fold desc="状态">

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        realEnableLoadMore = enabled
        return super.setEnableLoadMore(enabled)
    }

    /**
     * 刷新：正文显示时以下拉动画刷新，否则显示加载中并刷新
     */
    fun refresh() {
        val state = stateLayout
        // With no StateLayout, or while the content is shown, autoRefresh is used. Otherwise the
        // loading page is shown.
        if (state == null || state.status == Status.CONTENT) autoRefresh() else showLoading()
    }

    /**
     * 显示加载中缺省页
     * @param refresh 是否同时刷新（回调 [onRefresh]）
     */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        val state = stateLayout
        if (stateEnabled && state != null) {
            // refresh is false here because this method starts the refresh itself below.
            state.showLoading(tag, refresh = false)
        }
        if (refresh) {
            // Marking the state Refreshing makes a later finish end a refresh rather than a
            // load-more.
            notifyStateChanged(RefreshState.Refreshing)
            onRefresh(this)
        }
    }

    /** 显示空数据缺省页，并结束刷新（没有更多） */
    fun showEmpty(tag: Any? = null) {
        if (stateEnabled) stateLayout?.showEmpty(tag)
        // success keeps its default of true, so an empty result still sets loaded and turns off
        // further loading.
        finish(hasMore = false)
    }

    /**
     * 显示错误缺省页，并以失败结束刷新
     * @param isRefresh true 时即使已加载过正文也显示
     */
    fun showError(tag: Any? = null, isRefresh: Boolean = false) {
        // finish(false) ends with failure while keeping hasMore true, so loading more can be tried
        // again.
        if (stateEnabled && (isRefresh || !loaded)) stateLayout?.showError(tag)
        finish(false)
    }

    /**
     * 显示正文，并结束刷新
     * @param hasMore 是否还有下一页
     */
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        if (stateEnabled) stateLayout?.showContent(tag)
        finish(hasMore = hasMore)
    }

    /**
     * 结束刷新或加载更多
     * @param success 是否成功
     * @param hasMore 是否还有下一页；false 时不能再加载更多
     */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        // The state is captured before anything else changes, and it decides which kind of finish
        // is called.
        val current = state
        if (success) loaded = true
        // Loading more is offered only while the content is shown.
        if (realEnableLoadMore) {
            // For example, after showEmpty the status is not CONTENT, so load more stays off even
            // if the caller enabled it.
            super.setEnableLoadMore(stateLayout == null || stateLayout?.status == Status.CONTENT)
        }
        // A refresh in progress or just finishing is ended as a refresh. Anything else, such as a
        // preload that set Loading, is ended as a load-more.
        if (current == RefreshState.Refreshing || current == RefreshState.RefreshFinish) {
            if (hasMore) finishRefresh(success) else finishRefreshWithNoMoreData()
        } else {
            if (hasMore) finishLoadMore(success) else finishLoadMoreWithNoMoreData()
        }
    }

    // </editor-fold>
}
