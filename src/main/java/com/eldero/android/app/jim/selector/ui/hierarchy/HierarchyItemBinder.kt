/*
 * Binds each row of the hierarchy selector list, choosing the view binding and model by the
 * holder's view type. It handles group rows, contact rows, and header and footer spacers. For
 * group and contact rows it sets up the check icon from the model. It also brings the adapter's
 * checkedPosition in line with the model's isSelected, so the checked positions follow model state
 * after every bind.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.Header
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemHeaderBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemNormalSelectorBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectFromHierarchyBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class HierarchyItemBinder(
    private val adapter: BindingAdapter,
    private val hierarchy: SelectFromHierarchy,
): (BindingAdapter.BindingViewHolder)->Unit by({ holder ->
    with(adapter) {
        // The view type is the row's layout resource id. A holder whose type matches none of the
        // four layouts is left unbound.
        when(holder.itemViewType) {
            R.layout.person_selector_item_select_from_hierarchy -> {
                with(hierarchy) {
                    val binding = holder.getBinding<PersonSelectorItemSelectFromHierarchyBinding>()
                    val model = holder.getModel<UCenterGroup>()
                    binding.tvName.text = model.mechanismName
                    // The count is wrapped in full-width brackets with a 人 suffix, so a memberNum
                    // of 12 shows as （12人）.
                    binding.tvMemberCount.text = "（${model.memberNum}人）"

                    binding.ivCheck.apply {
                        val canSelectHierarchy = selectedStates.selectScene.canSelectHierarchy
                        // The group check icon needs both multi-select mode and a scene that
                        // allows picking groups. Contact rows below need only toggleMode.
                        if (toggleMode && canSelectHierarchy) visible()
                        else gone()
                        this.isSelected = model.isSelected
                        this.isClickable = model.enSelected
                        // isClickable and isActivated both follow enSelected, so a disabled row
                        // ignores taps on its icon and can be styled apart.
                        this.isActivated = model.enSelected
                    }
                    model.let {
                        // The bound position is added when the model is selected and removed when
                        // it is not. The contains checks stop a position being added twice or
                        // removed when absent.
                        with(adapter.checkedPosition) {
                            if (it.isSelected) {
                                if (!contains(holder.bindingAdapterPosition)) add(holder.bindingAdapterPosition)
                            }
                            else {
                                if (contains(holder.bindingAdapterPosition)) remove(holder.bindingAdapterPosition)
                            }
                        }
                    }
                }
            }
            R.layout.person_selector_item_normal_selector -> {
                val binding = holder.getBinding<PersonSelectorItemNormalSelectorBinding>()
                val model = holder.getModel<UCenterContact>()
                // A non-empty remark is shown instead of the contact's name. The name is used only
                // when the remark is an empty string.
                binding.tvName.text = model.remark.ifEmpty {
                    model.name
                }
                binding.tvMemberNo.run {
                    // An empty userPosition hides the view, though its text is still set to the
                    // empty value.
                    if (model.userPosition.isEmpty()) gone()
                    else visible()

                    text = model.userPosition
                }

                with(binding.ivAvatar) {
                    load(model.avatar) {
                        // 6 dp is converted to pixels on each load and applied to all four corners
                        // of the avatar.
                        val radius = 6f.dpToPx()
                        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    }
                }

                binding.ivCheck.apply {
                    if (adapter.toggleMode) visible()
                    else gone()
                    this.isSelected = model.isSelected
                    this.isClickable = model.enSelected
                    this.isActivated = model.enSelected
                }
                model.let {
                    with(adapter.checkedPosition) {
                        if (it.isSelected) {
                            if (!contains(holder.bindingAdapterPosition)) add(holder.bindingAdapterPosition)
                        }
                        else {
                            if (contains(holder.bindingAdapterPosition)) remove(holder.bindingAdapterPosition)
                        }
                    }
                }
            }
            R.layout.person_selector_item_header -> holder.getBinding<PersonSelectorItemHeaderBinding>().vHeader.apply {
                val model = holder.getModel<Header>()
                // The height is converted from heightDp to pixels. The params are then assigned
                // back so the view picks up the changed height.
                layoutParams = layoutParams.apply {
                    height = model.heightDp.dpToPx()
                }
                setBackgroundColor(model.colorValue)
            }
            // The footer spacer is sized and colored the same way as the header, from its Footer
            // model.
            R.layout.person_selector_item_footer -> holder.getBinding<PersonSelectorItemFooterBinding>().vFooter.apply {
                val model = holder.getModel<Footer>()
                layoutParams = layoutParams.apply {
                    height = model.heightDp.dpToPx()
                }
                setBackgroundColor(model.colorValue)
            }
        }
    }
})
