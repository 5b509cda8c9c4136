/*
 * Binds a selected-person row by loading the SelectedItem's avatar into its image view with Coil.
 * All four corners are rounded by the same radius, and the default avatar resource is shown while
 * loading and again if loading fails.
 */
package com.eldero.android.app.jim.selector.ui

import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.getDefaultAvatarRes
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectorSelectedBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.recyclerviewx.BindingAdapter

object SelectedItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val selectedItemBinding = holder.getBinding<PersonSelectorItemSelectorSelectedBinding>()
        val selectedItem = holder.getModel<SelectedItem>()
        selectedItemBinding.ivItemSelectorSelected.load(selectedItem.avatar) {
            // Coil's corner transformation takes pixel values, so 6 dp is converted to pixels
            // first.
            val radius = 6f.dpToPx()
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            placeholder(getDefaultAvatarRes())
            error(getDefaultAvatarRes())
        }
    }
}
