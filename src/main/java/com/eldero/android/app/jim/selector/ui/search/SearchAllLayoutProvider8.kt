/*
 * Returns the same layout id for every item and position.
 */
package com.eldero.android.app.jim.selector.ui.search

class SearchAllLayoutProvider8(private val layout: Int) : (Any, Int) -> Int {

    override fun invoke(item: Any, position: Int): Int = layout
}
