/*
 * Handles clicks on the select-all row by passing the inverse of the current check state to
 * selectAllOrNot, so a checked box requests deselect-all.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.view.View
import com.eldero.android.app.jim.selector.databinding.PersonSelectorIncludeSelectAllBinding

internal class SelectAllClick(
    private val binding: PersonSelectorIncludeSelectAllBinding,
    private val hierarchy: SelectFromHierarchy,
) : (View) -> Unit {
    override fun invoke(view: View) = hierarchy.selectAllOrNot(!binding.ivCheck.isSelected)
}
