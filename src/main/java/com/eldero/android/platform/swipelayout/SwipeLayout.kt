/*
 * A swipe-to-reveal row whose first XML child is the content, with a horizontal row of buttons
 * built from actions added behind it and laid out against the content's right edge. A
 * ViewDragHelper drags the content between 0 and minus the row width, and every position change
 * moves the menu with it. On release the drag settles open, settles closed, or fires the first
 * action and closes. The opened flag holds the state: setOpened reports changes to stateListener
 * and the SwipeMenuListener, and onLayout places the content from it, which is how non-animated
 * open and close take effect.
 */
package com.eldero.android.platform.swipelayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 侧滑菜单条目：XML 中的子视图为正文，向左滑动露出右侧的菜单按钮（[actions]）。
 *
 * 松手时滑过菜单宽度一半则展开，否则收起；滑过整行宽度一半则触发第一个按钮
 * （[SwipeMenuListener.onFullyOpened]）。展开时点击正文只收起菜单。
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Added at index 0 in onFinishInflate, so it is drawn beneath the content.
     */
    private val menu = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var content: View? = null
    private var listener: SwipeMenuListener? = null
    private var opened = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Minimum movement before a touch counts as a horizontal drag; also the tolerance for a tap
     * that closes an open menu.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** Set by [ActionBindHelper] to record the open state under the item's key. */
    internal var stateListener: ((opened: Boolean) -> Unit)? = null

    /** 菜单按钮，从左到右排列 */
    var actions: List<SwipeAction> = emptyList()
        set(value) {
            field = value
            buildMenu()
        }

    /** 同 [actions] 赋值 */
    @JvmName("assignActions")
    fun setActions(actions: List<SwipeAction>) {
        this.actions = actions
    }

    fun setMenuListener(listener: SwipeMenuListener?) {
        this.listener = listener
    }

    /** 菜单是否展开 */
    fun isOpened(): Boolean = opened

    /**
     * A sensitivity of 1f keeps the helper's standard touch slop.
     */
    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        // Only the content is draggable, and only when there are buttons to reveal.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === content && actions.isNotEmpty()

        // A non-zero horizontal range lets the helper take over the drag even when the content's
        // children are clickable.
        override fun getViewHorizontalDragRange(child: View): Int = width

        // The content may move left by up to the whole row width but never right of its rest
        // position.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(-width, 0)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            layoutMenu(left)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val left = releasedChild.left
            // Example on a 1000 px row with a 300 px menu: releasing at left -600 fires the first
            // action and closes; at -200 it opens; at -100 it closes unless flung left.
            when {
                -left > width / 2 -> {
                    actions.firstOrNull()?.let { listener?.onFullyOpened(this@SwipeLayout, it) }
                    settle(false)
                }
                // xvel is negative for a leftward fling, so a quick flick opens even from a small
                // offset.
                xvel < -ViewConfiguration.get(context).scaledMinimumFlingVelocity || -left > menu.width / 2 -> settle(true)
                else -> settle(false)
            }
        }
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the first child is the content; this runs before the menu is added, so the menu is
        // never picked.
        content = if (childCount > 0) getChildAt(0) else null
        // Index 0 puts the menu behind the content; its final position comes from layoutMenu, not
        // from FrameLayout's gravity.
        addView(menu, 0, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).roundToInt()

    private fun buildMenu() {
        // Rebuilding from scratch drops the old buttons, and each new button captures its own
        // action.
        menu.removeAllViews()
        for (action in actions) {
            val button = TextView(context).apply {
                text = action.text
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setBackgroundColor(action.backgroundColor)
                setPadding(dp(20f), 0, dp(20f), 0)
                minWidth = dp(72f)
                // An icon of -1 or 0 is skipped; a set icon is drawn above the text at its
                // intrinsic size.
                if (action.icon != -1 && action.icon != 0) {
                    ContextCompat.getDrawable(context, action.icon)?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        setCompoundDrawables(null, it, null, null)
                    }
                }
                setOnClickListener {
                    listener?.onActionClicked(this@SwipeLayout, action)
                    // Every button click closes the menu, after the listener has run.
                    close(true)
                }
            }
            menu.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // A new menu width changes where the open content rests, so layout must run again.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val view = content ?: return
        // The content keeps its offset across layout passes, so an open menu stays open.
        val offset = if (opened) -menu.measuredWidth else 0
        view.offsetLeftAndRight(offset - view.left)
        // The menu is then placed against the content's new right edge.
        layoutMenu(view.left)
    }

    /** The menu sits right of the content and moves with it. */
    private fun layoutMenu(contentLeft: Int) {
        // Example: row width 1000 and content left -300 put a 300 px wide menu at 700 to 1000.
        val menuLeft = width + contentLeft
        menu.layout(menuLeft, 0, menuLeft + menu.measuredWidth, height)
    }

    private fun settle(open: Boolean) {
        val view = content ?: return
        val target = if (open) -menu.width else 0
        // smoothSlideViewTo returns true while movement remains, and computeScroll keeps the slide
        // going frame by frame.
        if (dragHelper.smoothSlideViewTo(view, target, view.top)) ViewCompat.postInvalidateOnAnimation(this)
        // The state flips when the slide starts, so listeners hear of open or closed before the
        // animation ends.
        setOpened(open)
    }

    private fun setOpened(open: Boolean) {
        // A request for the state already held reports nothing.
        if (opened == open) return
        opened = open
        stateListener?.invoke(open)
        if (open) listener?.onOpened(this) else listener?.onClosed(this)
    }

    /** 展开菜单 */
    fun open(animate: Boolean) {
        if (animate) settle(true) else {
            setOpened(true)
            // onLayout moves the content to the open position from the new flag.
            requestLayout()
        }
    }

    /** 收起菜单 */
    fun close(animate: Boolean) {
        if (animate) settle(false) else {
            // Any running slide is stopped so it does not fight the layout that puts the content
            // back at 0.
            dragHelper.abort()
            setOpened(false)
            requestLayout()
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Without actions the layout behaves as a plain FrameLayout.
        if (actions.isEmpty()) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                // A horizontal move takes the gesture from the list, so it does not scroll.
                if (dx > touchSlop && dx > abs(ev.y - downY)) parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                // With the menu open, a tap on the content closes the menu instead of clicking.
                val view = content
                // ev.x < view.right limits this to taps on the visible content, so taps on the
                // buttons still reach them.
                if (opened && view != null && ev.x < view.right && abs(ev.x - downX) < touchSlop) {
                    close(true)
                    return true
                }
            }
        }
        // Otherwise the helper decides whether a drag has begun and the gesture should be taken
        // from the children.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (actions.isEmpty()) return super.onTouchEvent(event)
        // Returning true keeps the gesture coming, so the helper sees every move and the release.
        dragHelper.processTouchEvent(event)
        return true
    }
}
