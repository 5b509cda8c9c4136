/*
 * Spaces RecyclerView items and paints a divider into that space. getItemOffsets reserves size
 * pixels after each enabled item, and before the first when startVisible is set. onDraw paints the
 * drawable into the same gaps beneath the items, inset by the two margins. Both passes filter
 * items through enabled (onEnabled or typePool) and both call adjustOrientation, which overwrites
 * orientation whenever a plain linear manager is used, so a hand-set orientation only sticks with
 * a grid or other manager. The setters only change fields read at the next layout or draw, but
 * setDrawable also reads orientation, so set orientation first.
 */
package com.eldero.android.platform.recyclerviewx

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation
import kotlin.math.roundToInt

/**
 * 列表分割线：颜色或图片，可设宽度、两端缩进、首尾是否显示，以及只对部分条目类型生效
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /** 分割线方向；纵向列表用 HORIZONTAL，横向列表用 VERTICAL */
    var orientation = DividerOrientation.HORIZONTAL

    /** 第一个条目之前是否显示分割线 */
    var startVisible = false

    /** 最后一个条目之后是否显示分割线 */
    var endVisible = false

    /** 同时设置 [startVisible] 和 [endVisible] */
    var includeVisible: Boolean
        get() = startVisible && endVisible
        set(value) {
            startVisible = value
            endVisible = value
        }

    /** 只在这些条目类型（布局 id）之后显示分割线；null 表示全部 */
    var typePool: List<Int>? = null

    /** 加入 [typePool]：在这些条目类型（布局 id）之后显示分割线 */
    fun addType(@LayoutRes vararg type: Int) {
        // Appends to the current pool, starting from an empty list the first time. Duplicates are
        // kept but do no harm, since enabled only tests contains. A call with no types leaves an
        // empty, non-null pool, which matches no item.
        typePool = (typePool ?: emptyList()) + type.toList()
    }

    /**
     * Stays null until a setColor or setDrawable call, and then onDraw paints nothing while
     * getItemOffsets still reserves the gaps.
     */
    private var divider: Drawable? = null
    /**
     * Thickness in pixels, used both as the gap getItemOffsets reserves and as the thickness
     * onDraw paints.
     */
    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0
    /**
     * Painted under each divider across the item's full width or height, so the parts left bare by
     * the margins show this colour; transparent skips that paint.
     */
    private var background = Color.TRANSPARENT
    /**
     * When set, it alone decides for BindingViewHolder items, and typePool is not consulted for
     * them.
     */
    private var onEnabled: (BindingAdapter.BindingViewHolder.() -> Boolean)? = null

    /**
     * Multiplies by the screen density and rounds to nearest: 1.5 dp at density 2.0 gives 3 px,
     * and 0.5 dp at density 3.0 gives 1.5, which rounds to 2.
     */
    private fun dp(value: Float): Int = (value * context.resources.displayMetrics.density).roundToInt()

    /**
     * 分割线宽度
     * @param dp true 时 [width] 以 dp 计，否则以像素计
     */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) dp(width.toFloat()) else width
    }

    fun setColor(@ColorInt color: Int) {
        divider = ColorDrawable(color)
    }

    /** 颜色字符串，如 "#E0E2E3"；空字符串表示透明（只留间距） */
    fun setColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it can't read.
        setColor(if (color.isEmpty()) Color.TRANSPARENT else Color.parseColor(color))
    }

    fun setColorRes(@ColorRes color: Int) {
        setColor(ContextCompat.getColor(context, color))
    }

    /** 以图片作分割线；未设宽度时用图片本身的高（横向）或宽（纵向） */
    fun setDrawable(drawable: Drawable) {
        divider = drawable
        // A vertical divider's thickness runs along x and a horizontal one's along y. Any positive
        // dimension replaces size, so a setDivider call must come after this one to override it. A
        // ColorDrawable reports -1 and keeps the current size.
        val intrinsic = if (orientation == DividerOrientation.VERTICAL) drawable.intrinsicWidth else drawable.intrinsicHeight
        if (intrinsic > 0) size = intrinsic
    }

    fun setDrawable(@DrawableRes drawable: Int) {
        // A resource that resolves to null leaves the current divider as it was.
        setDrawable(ContextCompat.getDrawable(context, drawable) ?: return)
    }

    /** 分割线后面的背景色，在缩进部分可见 */
    fun setBackground(@ColorInt color: Int) {
        background = color
    }

    /**
     * 分割线两端的缩进
     * @param dp true 时以 dp 计，否则以像素计
     */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        // Margins shorten the divider along its length: left and right for horizontal dividers,
        // top and bottom for vertical ones. Whichever of setMargin and setHorizontalPadding runs
        // last wins.
        marginStart = if (dp) dp(start.toFloat()) else start
        marginEnd = if (dp) dp(end.toFloat()) else end
    }

    /** 分割线两端的缩进，以 dp 计 */
    fun setHorizontalPadding(start: Float, end: Float) {
        marginStart = dp(start)
        marginEnd = dp(end)
    }

    /** 由条目决定其后是否显示分割线 */
    fun onEnabled(block: BindingAdapter.BindingViewHolder.() -> Boolean) {
        onEnabled = block
    }

    private fun enabled(parent: RecyclerView, view: View): Boolean {
        val holder = parent.getChildViewHolder(view)
        if (holder is BindingAdapter.BindingViewHolder) {
            onEnabled?.let { return it.invoke(holder) }
        }
        // A null pool means every item; an empty pool means none.
        val types = typePool ?: return true
        return types.contains(holder.itemViewType)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        // With no adapter, count is 0, so last compares against -1 and is false for every real
        // position.
        val last = position == count - 1
        val first = position == 0
        // Disabled items reserve no space, not even the leading gap when the first item is
        // disabled.
        if (!enabled(parent, view)) return
        adjustOrientation(parent.layoutManager)
        // Every non-grid manager gives 1, so GRID then behaves like a one-column list.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                // The leading gap goes only on position 0 and only with startVisible. Every item
                // gets a trailing gap except the last, which gets one only with endVisible.
                if (first && startVisible) outRect.top = size
                if (!last || endVisible) outRect.bottom = size
            }
            DividerOrientation.VERTICAL -> {
                if (first && startVisible) outRect.left = size
                if (!last || endVisible) outRect.right = size
            }
            DividerOrientation.GRID -> {
                val column = position % spanCount
                // Each column gives up the same total width. With size 12 and 3 columns, columns
                // 0, 1 and 2 get left/right of 0/8, 4/4 and 8/0. That is 8 each, and neighbouring
                // columns add up to 12 between them.
                outRect.left = column * size / spanCount
                outRect.right = size - (column + 1) * size / spanCount
                // Rows after the first get no top gap, since the row above reserved one at its
                // bottom. The first row gets size on top only with startVisible.
                if (position >= spanCount || startVisible) outRect.top = if (position < spanCount) size else 0
                // Finds where the last row starts by counting items in groups of spanCount. 10
                // items in 3 columns leave a remainder of 1, so only position 9 is in the last
                // row. 9 items leave 0, so positions 6 to 8 are.
                val lastRow = position >= count - (count % spanCount).let { if (it == 0) spanCount else it }
                if (!lastRow || endVisible) outRect.bottom = size
            }
        }
    }

    /**
     * Draws before the children, so dividers lie under the item views; only attached children are
     * visited.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        adjustOrientation(parent.layoutManager)
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !enabled(parent, child)) continue
            val last = position == count - 1
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // Adding the translations makes dividers follow items while they are animated or
            // swiped.
            val tx = child.translationX.roundToInt()
            val ty = child.translationY.roundToInt()
            if (orientation == DividerOrientation.VERTICAL) {
                val top = child.top - lp.topMargin + marginStart + ty
                val bottom = child.bottom + lp.bottomMargin - marginEnd + ty
                if (position == 0 && startVisible) {
                    val right = child.left - lp.leftMargin + tx
                    // The first item's leading divider sits just left of its left margin, in the
                    // space getItemOffsets made there.
                    draw(canvas, drawable, Rect(right - size, top, right, bottom), Rect(right - size, child.top + ty, right, child.bottom + ty))
                }
                if (!last || endVisible) {
                    val left = child.right + lp.rightMargin + tx
                    draw(canvas, drawable, Rect(left, top, left + size, bottom), Rect(left, child.top + ty, left + size, child.bottom + ty))
                }
            } else {
                val left = child.left - lp.leftMargin + marginStart + tx
                val right = child.right + lp.rightMargin - marginEnd + tx
                if (position == 0 && startVisible) {
                    val bottom = child.top - lp.topMargin + ty
                    draw(canvas, drawable, Rect(left, bottom - size, right, bottom), Rect(child.left + tx, bottom - size, child.right + tx, bottom))
                }
                if (!last || endVisible) {
                    val top = child.bottom + lp.bottomMargin + ty
                    // Example: a child from x 0 to 300 with no layout margins, bottom 100, margins
                    // 16 and 16 and size 2. The divider gets bounds (16, 100, 284, 102), and the
                    // background first fills (0, 100, 300, 102).
                    draw(canvas, drawable, Rect(left, top, right, top + size), Rect(child.left + tx, top, child.right + tx, top + size))
                }
                // In GRID mode each item also gets a line on its right, drawn without margins
                // across the full cell height.
                if (orientation == DividerOrientation.GRID) {
                    val top = child.top - lp.topMargin + ty
                    val bottom = child.bottom + lp.bottomMargin + ty
                    val l = child.right + lp.rightMargin + tx
                    draw(canvas, drawable, Rect(l, top, l + size, bottom), Rect(l, top, l + size, bottom))
                }
            }
        }
    }

    /** A linear list's dividers run across it: horizontal lines in a vertical list, vertical ones in a horizontal list */
    private fun adjustOrientation(layoutManager: RecyclerView.LayoutManager?) {
        // GridLayoutManager extends LinearLayoutManager, so it is excluded here and keeps the
        // orientation the caller set.
        if (layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager) {
            orientation = if (layoutManager.orientation == RecyclerView.VERTICAL) DividerOrientation.HORIZONTAL else DividerOrientation.VERTICAL
        }
    }

    /**
     * Created on the first background paint and then reused; its colour is set before each use.
     */
    private val backgroundPaint by lazy { android.graphics.Paint() }

    private fun draw(canvas: Canvas, drawable: Drawable, bounds: Rect, full: Rect) {
        if (background != Color.TRANSPARENT) {
            backgroundPaint.color = background
            canvas.drawRect(full, backgroundPaint)
        }
        // Bounds are set again for every gap because one drawable instance serves them all.
        drawable.bounds = bounds
        drawable.draw(canvas)
    }
}
