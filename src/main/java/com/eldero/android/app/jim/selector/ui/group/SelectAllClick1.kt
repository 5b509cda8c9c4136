/*
 * Select-all click handler for the include's check icon.
 */
package com.eldero.android.app.jim.selector.ui.group

import android.view.View
import com.eldero.android.app.jim.selector.databinding.PersonSelectorIncludeSelectAllBinding

class SelectAllClick1(private val binding: PersonSelectorIncludeSelectAllBinding, private val group: SelectFromGroup) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Passes the opposite of ivCheck's selected state: a selected icon deselects all, an
        // unselected one selects all.
        group.selectAllOrNot(!binding.ivCheck.isSelected)
    }
}
