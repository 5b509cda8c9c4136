/*
 * Callback that receives a view holder together with its view type. Only holders built from the
 * nested horizontal selector layout are acted on: their binding is fetched and the inner list view
 * is handed to the selector for setup.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.databinding.PersonSelectorIncludeNestedHorizontalSelectorBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class NestedSelectorBinder(private val selector: PersonSelector) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        // Every other view type falls through untouched, so one callback can serve all item kinds;
        // view types are compared as layout resource ids.
        if (viewType == R.layout.person_selector_include_nested_horizontal_selector) {
            val horizontalSelectorBinding =
                holder.getBinding<PersonSelectorIncludeNestedHorizontalSelectorBinding>()
            selector.setupNestedHorizontalSelector(horizontalSelectorBinding.rvSelector)
        }
    }
}
