/*
 * Handles taps on a search "more" row by switching the host activity's tab to match the row's
 * search type.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.data.model.SelectorSearchMore
import com.eldero.android.app.jim.selector.data.model.SelectorSearchType
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.BindingAdapter.BindingViewHolder

internal class SearchMoreClickListener(
    private val adapter: BindingAdapter,
    private val selectFragment: SelectFromSearchAllFragment,
) : (BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingViewHolder, itemPosition: Int) {
        // The model is read at the holder's bindingAdapterPosition, not the passed itemPosition,
        // and must be a SelectorSearchMore; USER opens tab 1, GROUP tab 2, and other types do
        // nothing.
        when (adapter.getModel<SelectorSearchMore>(holder.bindingAdapterPosition).type) {
            SelectorSearchType.USER -> {
                selectFragment.activityViewStates.setTabPosition(1)
            }

            SelectorSearchType.GROUP -> {
                selectFragment.activityViewStates.setTabPosition(2)
            }

            else -> {}
        }
    }
}
