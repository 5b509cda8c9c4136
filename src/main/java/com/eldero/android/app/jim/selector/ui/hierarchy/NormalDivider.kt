package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.DefaultDecoration

/**
 * Configures the contact-row divider. It has the same width and color as the group divider, but
 * uses a first margin value of 56 and is added for the contact row layout.
 */
internal data object NormalDivider: (DefaultDecoration)->Unit by({ decoration ->
    decoration.setDivider(1, false)
    decoration.setColor("#E0E2E3")
    decoration.setMargin(56, 0, true)
    decoration.addType(R.layout.person_selector_item_normal_selector)
})
