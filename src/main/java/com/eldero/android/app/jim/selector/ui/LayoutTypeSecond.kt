/*
 * Maps every item, at any position, to the one layout id given at construction.
 */
package com.eldero.android.app.jim.selector.ui

class LayoutTypeSecond(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int = layout
}
