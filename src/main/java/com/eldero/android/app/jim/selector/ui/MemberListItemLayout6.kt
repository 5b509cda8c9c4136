/*
 * Supplies one fixed layout id, ignoring both the item and position arguments.
 */
package com.eldero.android.app.jim.selector.ui

class MemberListItemLayout6(private val layout: Int): Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
