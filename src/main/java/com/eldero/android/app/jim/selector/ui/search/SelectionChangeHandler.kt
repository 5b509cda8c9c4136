/*
 * Copies a row's check change into the fragment's selection state: the group is added when checked
 * and removed when unchecked.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class SelectionChangeHandler(
    private val adapter: BindingAdapter,
    private val fragment: SelectFromSearchGroupFragment,
) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, checked: Boolean, checkedAll: Boolean) {
        val model = adapter.getModel<SearchGroupResult>(position)
        // Rows that cannot be selected are skipped, so they never enter or leave the selection;
        // checkedAll is not used.
        if (!model.enSelected) {
            return
        }
        val selectedStates = fragment.selectedStates
        if (checked) {
            selectedStates.addSearchGroup(model)
        } else {
            selectedStates.removeSearchGroup(model)
        }
    }
}
