/*
 * Configures the member list's divider size, color and margins, and limits the divider to member
 * rows through typePool.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.DefaultDecoration

private object MemberListDecoration : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) = decoration.run {
        setDivider(1, false)
        setColor("#E0E2E3")
        setMargin(56, 0, true)
        // Only member rows get a divider
        typePool = mutableListOf(R.layout.person_selector_item_group_member)
    }
}
