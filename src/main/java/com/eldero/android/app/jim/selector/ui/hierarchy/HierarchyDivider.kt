/*
 * Configures the list decoration for group rows: a divider with a fixed color and zero margins,
 * added for the hierarchy-group layout.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.DefaultDecoration

internal data object HierarchyDivider: (DefaultDecoration)->Unit by({ decoration ->
    decoration.setDivider(1, false)
    decoration.setColor("#E0E2E3")
    decoration.setMargin(0, 0, true)
    decoration.addType(R.layout.person_selector_item_select_from_hierarchy)
})
