/*
 * Sets up the list divider's size, its fixed color and its margins, and registers the search row
 * layout with the decoration through addType.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.DefaultDecoration

internal object SelectorDividerConfig : (DefaultDecoration) -> Unit {

    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDivider(1, false)
        decoration.setColor("#D5D7DD")
        decoration.setMargin(76, 0, true)
        decoration.addType(R.layout.person_selector_item_search)
    }
}
