/*
 * Returns the layout id it was built with, whatever item and position it is given.
 */
package com.eldero.android.app.jim.selector.ui.search

class LayoutTypeProvider4(val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
