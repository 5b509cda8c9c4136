/*
 * Sets the breadcrumb list's divider drawable on the DefaultDecoration it receives.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.DefaultDecoration

internal object TitleDividerDecoration : (DefaultDecoration) -> Unit {
    override fun invoke(decor: DefaultDecoration) =
        decor.setDrawable(R.drawable.person_selector_divider_select_from_hierarchy_title)
}
