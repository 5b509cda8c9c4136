package com.eldero.android.platform.swipelayout

import android.view.View

/**
 * 侧滑菜单的事件
 */
interface SwipeMenuListener {

    /** 菜单完全展开 */
    fun onOpened(view: View)

    /** 菜单完全收起 */
    fun onClosed(view: View)

    /** 滑动超过整行宽度的一半后松手，触发第一个按钮（[quickAction]）；菜单随后收起 */
    fun onFullyOpened(view: View, quickAction: SwipeAction)

    /** 点击了菜单按钮；菜单随后收起 */
    fun onActionClicked(view: View, action: SwipeAction)
}
