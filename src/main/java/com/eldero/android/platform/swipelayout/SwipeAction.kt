/*
 * Immutable description of one swipe menu button: SwipeLayout builds the button from it and hands
 * it back to the listener on click. withBackgroundColor is a static factory with the same
 * arguments, whose text Kotlin callers may leave out to get an empty string.
 */
package com.eldero.android.platform.swipelayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * 侧滑菜单中的一个按钮
 *
 * @param actionId 按钮 id，点击时在 [SwipeMenuListener.onActionClicked] 中区分按钮
 * @param icon 图标，-1 或 0 表示没有
 * @param text 文字
 * @param backgroundColor 背景色
 */
class SwipeAction(
    val actionId: Int,
    @DrawableRes val icon: Int,
    val text: CharSequence,
    @ColorInt val backgroundColor: Int
) {
    companion object {
        @JvmStatic
        fun withBackgroundColor(
            actionId: Int,
            @DrawableRes icon: Int,
            text: CharSequence = "",
            @ColorInt backgroundColor: Int
        ): SwipeAction = SwipeAction(actionId, icon, text, backgroundColor)
    }
}
