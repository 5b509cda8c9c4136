/*
 * Always returns the configured layout and ignores both the item and the position.
 */
package com.eldero.android.app.jim.im.dev

internal class FixedLayoutTypeSelector2(private val layout: Int) :
    (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
