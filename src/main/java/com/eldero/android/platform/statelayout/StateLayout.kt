/*
 * Switches a FrameLayout between its own XML children, which are the content, and loading, empty
 * and error views inflated when first needed. Every state change goes through show, which records
 * the status and tag, hides every state view except the target and shows or hides the content
 * children. It then calls that state's callback with the shown view, or this layout, as receiver.
 * statusView inflates a state's view on demand and wires its btn_refresh to refresh, which
 * re-enters loading and calls onRefresh with the stored tag.
 */
package com.eldero.android.platform.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * 缺省页布局：在正文、加载中、空数据、错误四种状态之间切换。
 *
 * 正文为 XML 中的子视图；其余三种状态的布局由 set*Layout 指定，首次显示时才创建。
 * 每次切换状态都会以显示的视图为接收者回调对应的 onXxx，并传入 show 时给出的 tag。
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated state views keyed by state; any child found here is never treated as content by
     * show.
     */
    private val statusViews = HashMap<Status, View>()
    private val statusLayouts = HashMap<Status, Int>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null
    /**
     * The tag of the last show call, reused by refresh and when a layout change redraws the
     * current state.
     */
    private var currentTag: Any? = null

    /** 当前状态 */
    var status: Status = Status.CONTENT
        private set

    /** 是否已经显示过正文 */
    var loaded: Boolean = false
        private set

    fun setEmptyLayout(@LayoutRes layout: Int) = setStatusLayout(Status.EMPTY, layout)

    fun setErrorLayout(@LayoutRes layout: Int) = setStatusLayout(Status.ERROR, layout)

    fun setLoadingLayout(@LayoutRes layout: Int) = setStatusLayout(Status.LOADING, layout)

    /**
     * A changed layout drops the view built from the old one; it is built again the next time its
     * state is shown.
     */
    private fun setStatusLayout(status: Status, @LayoutRes layout: Int) {
        // Setting the same layout again keeps the existing view and skips the redraw.
        if (statusLayouts[status] == layout) return
        statusLayouts[status] = layout
        statusViews.remove(status)?.let { removeView(it) }
        if (this.status == status) show(status, currentTag)
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { onEmpty = block }

    fun onError(block: View.(tag: Any?) -> Unit) = apply { onError = block }

    fun onLoading(block: View.(tag: Any?) -> Unit) = apply { onLoading = block }

    fun onContent(block: View.(tag: Any?) -> Unit) = apply { onContent = block }

    /**
     * 显示加载中时（refresh 为 true）回调，一般在此请求数据
     */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { onRefresh = block }

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    /**
     * @param refresh 是否回调 [onRefresh]
     */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show(Status.LOADING, tag)
        // onRefresh runs after the loading view is visible and its onLoading callback has run.
        if (refresh) onRefresh?.invoke(this, tag)
    }

    /** 以当前的 tag 重新进入加载中并回调 [onRefresh] */
    fun refresh() = showLoading(currentTag)

    private fun show(status: Status, tag: Any?) {
        this.status = status
        currentTag = tag
        // loaded stays true once content has been shown, even after later switches to other
        // states.
        if (status == Status.CONTENT) loaded = true
        val target = if (status == Status.CONTENT) null else statusView(status)
        // Every state view except the target is hidden; for content the target is null, so all of
        // them are.
        statusViews.values.forEach { if (it !== target) it.visibility = View.GONE }
        // The content children stay visible only while the content state is shown.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A child counts as content exactly when statusView did not inflate it.
            if (!statusViews.containsValue(child)) {
                child.visibility = if (status == Status.CONTENT) View.VISIBLE else View.GONE
            }
        }
        target?.visibility = View.VISIBLE
        // The callback's receiver is the state view, or this layout for content or for a state
        // that has no layout.
        val view = target ?: this
        when (status) {
            Status.EMPTY -> onEmpty?.invoke(view, tag)
            Status.ERROR -> onError?.invoke(view, tag)
            Status.LOADING -> onLoading?.invoke(view, tag)
            Status.CONTENT -> onContent?.invoke(view, tag)
        }
    }

    /** A state without a layout shows nothing of its own; only the content is hidden. */
    private fun statusView(status: Status): View? {
        statusViews[status]?.let { return it }
        val layout = statusLayouts[status] ?: return null
        // Both 0 and View.NO_ID mean that no layout is set.
        if (layout == View.NO_ID || layout == 0) return null
        // Passing this layout as root with attachToRoot false gives the view layout params from
        // its XML before addView adds it.
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        // a state page's refresh button reloads: loading again, with [onRefresh] called
        view.findViewById<View>(R.id.btn_refresh)?.setOnClickListener { refresh() }
        addView(view)
        statusViews[status] = view
        return view
    }
}
