/*
 * Turns a row's checked-state change into adding or removing that search user from the fragment's
 * shared selection. The third argument is ignored.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal fun SearchItemSelectListener(
    adapter: BindingAdapter,
    fragment: SelectFromSearchUserFragment
): (Int, Boolean, Boolean) -> Unit =
    listener@{ p, b, boolean ->
        val model = adapter.getModel<SearchUserResult>(p)
        // Rows that are disabled never change the selection.
        if (!model.enSelected) return@listener
        if (b) fragment.selectedStates.addSearchUser(model) else fragment.selectedStates.removeSearchUser(model)
    }
