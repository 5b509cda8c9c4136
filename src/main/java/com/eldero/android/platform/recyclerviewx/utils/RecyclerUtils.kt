/*
 * Extension functions that configure a RecyclerView in a chain. setup creates the BindingAdapter,
 * linear and grid install the scroll-switchable managers, and divider adds a DefaultDecoration.
 * models and setDifferModels forward data to the adapter. Every data accessor goes through
 * bindingAdapter, so it throws until setup has run.
 */
package com.eldero.android.platform.recyclerviewx.utils

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.DefaultDecoration
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverGridLayoutManager
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager

/**
 * 列表的 [BindingAdapter]；未经 [setup] 设置时抛出异常
 */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter
        ?: throw NullPointerException("RecyclerView without BindingAdapter, call setup first")

/** 同 [bindingAdapter] */
@JvmName("requireBindingAdapter")
fun RecyclerView.getBindingAdapter(): BindingAdapter = bindingAdapter

/** 列表的数据集，见 [BindingAdapter.models] */
var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        // Assignment throws too when the adapter isn't a BindingAdapter.
        bindingAdapter.models = value
    }

/** 同 [models] */
@JvmName("requireModels")
fun RecyclerView.getModels(): List<Any?>? = models

/** 同 [models] 赋值 */
@JvmName("assignModels")
fun RecyclerView.setModels(models: List<Any?>?) {
    this.models = models
}

/** 见 [BindingAdapter.setDifferModels] */
fun RecyclerView.setDifferModels(
    newModels: List<Any?>?,
    detectMoves: Boolean = true,
    commitCallback: Runnable? = null
) {
    bindingAdapter.setDifferModels(newModels, detectMoves, commitCallback)
}

/**
 * 设置线性布局（[HoverLinearLayoutManager]）
 * @param scrollEnabled 是否可滚动，嵌在可滚动容器中时可关闭
 */
fun RecyclerView.linear(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    // Replaces any layout manager already set.
    layoutManager = HoverLinearLayoutManager(context, orientation, reverseLayout).apply {
        setScrollEnabled(scrollEnabled)
        this.stackFromEnd = stackFromEnd
    }
    return this
}

/**
 * 设置网格布局（[HoverGridLayoutManager]）
 */
fun RecyclerView.grid(
    spanCount: Int = 1,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true
): RecyclerView {
    // spanCount defaults to 1, which lays out as a single column.
    layoutManager = HoverGridLayoutManager(context, spanCount, orientation, reverseLayout).apply {
        setScrollEnabled(scrollEnabled)
    }
    return this
}

/**
 * 以图片作分割线
 */
fun RecyclerView.divider(
    @DrawableRes drawable: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView = divider {
    // Orientation is set before setDrawable because setDrawable reads it to choose the drawable's
    // intrinsic width or height as the size.
    this.orientation = orientation
    setDrawable(drawable)
}

/**
 * 添加分割线，在 [block] 中设置 [DefaultDecoration]
 */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // Each call adds another decoration, so calling divider twice draws both.
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}

/**
 * 创建 [BindingAdapter] 并设为列表的适配器，在 [block] 中添加类型和回调
 */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    // The block runs before the adapter is attached, so types and callbacks are in place before
    // the list first uses it.
    adapter.block(this)
    this.adapter = adapter
    return adapter
}
