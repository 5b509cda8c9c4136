package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.DefaultDecoration

/**
 * Thin divider on every search row, inset from the start so it does not run under the avatar.
 */
internal val SearchListDecoration: DefaultDecoration.() -> Unit = {
    setDivider(1, false)
    setColor("#D5D7DD")
    // start inset in dp, leaves room for the avatar
    setMargin(76, 0, true)
    addType(R.layout.person_selector_item_search)
}
