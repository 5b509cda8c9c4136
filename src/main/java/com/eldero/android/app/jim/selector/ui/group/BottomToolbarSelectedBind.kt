/*
 * Binds a row of the bottom toolbar's selected list by reading the holder's SelectedItem and
 * loading its avatar into the row's image with rounded corners.
 */
package com.eldero.android.app.jim.selector.ui.group

import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.defaultAvatarRes
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectorSelectedBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal object BottomToolbarSelectedBind : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<PersonSelectorItemSelectorSelectedBinding>()
        val model = holder.getModel<SelectedItem>()
        binding.ivItemSelectorSelected.load(model.avatar) {
            // The transformation takes its radius in pixels, so 6 dp is converted through dpToPx
            // first.
            transformations(RoundedCornersTransformation(dpToPx(6f)))
            // The default avatar shows while loading and also stands in when the avatar fails to
            // load.
            placeholder(defaultAvatarRes)
            error(defaultAvatarRes)
        }
    }
}
