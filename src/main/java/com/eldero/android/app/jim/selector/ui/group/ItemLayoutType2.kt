/*
 * Returns the layout id given at construction for every item and position, ignoring both
 * arguments.
 */
package com.eldero.android.app.jim.selector.ui.group

class ItemLayoutType2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
