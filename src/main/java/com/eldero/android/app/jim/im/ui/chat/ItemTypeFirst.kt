/*
 * Maps any item and position to one fixed layout value.
 */
package com.eldero.android.app.jim.im.ui.chat

private class ItemTypeFirst(
    private val layout: Int
) : (Any, Int) -> Int {

    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
