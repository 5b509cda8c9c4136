/*
 * Keeps swipe menu state by item key across view recycling. bind installs each layout's
 * stateListener so opening and closing update openedKeys, and the close methods animate bound
 * layouts shut.
 */
package com.eldero.android.platform.swipelayout

/**
 * 在列表中把 [SwipeLayout] 与条目的 key 绑定：展开状态跟随条目而不是被复用的视图，
 * 并可收起其他条目的菜单，使同一时间只有一行展开
 */
class ActionBindHelper {

    private val layouts = LinkedHashMap<Any, SwipeLayout>()
    private val openedKeys = HashSet<Any>()

    /**
     * 把 [layout] 绑定到 [key]；复用的视图先与原来的 key 解绑，再按 [key] 记录的状态展开或收起
     */
    fun bind(key: Any, layout: SwipeLayout) {
        // A recycled layout loses its old key entry first, so one layout never answers to two
        // keys.
        layouts.entries.removeAll { it.value === layout }
        layouts[key] = layout
        layout.stateListener = { opened -> if (opened) openedKeys.add(key) else openedKeys.remove(key) }
        if (openedKeys.contains(key)) layout.open(false) else layout.close(false)
    }

    /** 收起除 [key] 之外所有已绑定条目的菜单 */
    fun closeOtherThan(key: Any) {
        openedKeys.retainAll { it == key }
        for ((k, layout) in layouts) if (k != key) layout.close(true)
    }

    /** 收起所有菜单 */
    fun closeAll() {
        openedKeys.clear()
        layouts.values.forEach { it.close(true) }
    }
}
