/*
 * Binds the group member list by view type: title rows get their title text, member rows get name,
 * avatar and check state, and footer rows get height and background color. Each member bind also
 * updates the adapter's checkedPosition list from the model's isSelected flag, so that list
 * follows the data every time a member row is bound. The check mark shows only while the adapter's
 * toggleMode is on, and whether it can be tapped comes from the model's canSelect.
 */
package com.eldero.android.app.jim.selector.ui.group

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.utils.defaultAvatarRes
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemGroupMemberBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemGroupTitleBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class MemberListBind(
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The view type is the row's layout resource id, so each branch handles one layout; a type
        // with no matching branch is left unbound.
        when (holder.itemViewType) {
            R.layout.person_selector_item_group_title -> {
                val binding = holder.getBinding<PersonSelectorItemGroupTitleBinding>()
                val model = holder.getModel<SelectorGroupTitle>()
                binding.tvTitle.text = model.title
            }
            R.layout.person_selector_item_group_member -> {
                val binding = holder.getBinding<PersonSelectorItemGroupMemberBinding>()
                val model = holder.getModel<GroupMemberFromAll>()
                // The remark goes in brackets and falls back to the name when empty: name "Sam"
                // with an empty remark shows "Sam(Sam)", with remark "Lead" shows "Sam(Lead)".
                binding.tvName.text = "${model.name}(${model.remark.ifEmpty { model.name }})"
                binding.ivAvatar.load(model.icon) {
                    // Corners are rounded by 6 dp converted to pixels, matching the selected-item
                    // avatars.
                    transformations(RoundedCornersTransformation(dpToPx(6f)))
                    placeholder(defaultAvatarRes)
                    error(defaultAvatarRes)
                }
                binding.ivCheck.run {
                    if (adapter.toggleMode) visible() else gone()
                    // Selected state is taken from the model on every bind, because recycled views
                    // keep the state of the row they showed before.
                    isSelected = model.isSelected
                    // Both clickable and activated follow canSelect, so the check of a member that
                    // cannot be selected does not respond to taps.
                    isClickable = model.canSelect
                    isActivated = model.canSelect
                    // Keep the adapter's checked positions in sync with the model
                    val checkedPosition = adapter.checkedPosition
                    // The contains checks keep each position at most once in checkedPosition and
                    // skip removing a position that is not there.
                    if (model.isSelected) {
                        if (!checkedPosition.contains(holder.bindingAdapterPosition)) {
                            checkedPosition.add(holder.bindingAdapterPosition)
                        }
                    } else {
                        if (checkedPosition.contains(holder.bindingAdapterPosition)) {
                            checkedPosition.remove(holder.bindingAdapterPosition)
                        }
                    }
                }
            }
            R.layout.person_selector_item_footer -> {
                val binding = holder.getBinding<PersonSelectorItemFooterBinding>()
                val model = holder.getModel<Footer>()
                binding.vFooter.run {
                    // updateLayoutParams writes the changed params back to the view, so the new
                    // height takes effect; heightDp goes through dpToPx first.
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        height = dpToPx(model.heightDp)
                    }
                    // colorValue is used directly as a color int.
                    setBackgroundColor(model.colorValue)
                }
            }
        }
    }
}
