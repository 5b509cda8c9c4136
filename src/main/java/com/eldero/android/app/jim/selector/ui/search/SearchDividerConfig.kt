/*
 * Configures a DefaultDecoration in place: a one-unit divider, its color and margins, and
 * registers the search item layout through addType.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.DefaultDecoration

object SearchDividerConfig : Function1<DefaultDecoration,Unit> {
    override fun invoke(divider: DefaultDecoration) {
        divider.setDivider(1, false)
        divider.setColor("#D5D7DD")
        divider.setMargin(76, 0, true)
        divider.addType(R.layout.person_selector_item_search)
    }
}
