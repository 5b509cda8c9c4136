/*
 * Returns the same layout id for every row, ignoring data and position.
 */
package com.eldero.android.app.jim.selector.ui

class PersonSelectorAddType1(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(data: Any, position: Int): Int {
        return layout
    }
}
