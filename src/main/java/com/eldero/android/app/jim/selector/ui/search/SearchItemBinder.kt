/*
 * Builds the bind callback for the search list. The returned lambda runs on each view holder and
 * branches on its view type. Search user rows get a highlighted name, a rounded avatar,
 * highlighted detail lines and a check icon whose state is copied into the adapter's checked
 * positions. Footer rows take their height and background from their Footer model. Any other view
 * type is left untouched.
 */
package com.eldero.android.app.jim.selector.ui.search

import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSearchBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.spannablex.replaceSpan

internal fun SearchItemBinder(adapter: BindingAdapter): BindingAdapter.BindingViewHolder.() -> Unit = {
    when (itemViewType) {
        R.layout.person_selector_item_search -> {
            val binding = getBinding<PersonSelectorItemSearchBinding>()
            val model = getModel<SearchUserResult>()
            binding.tvName.text = model.name.replaceSpan(
                model.keyword,
                highlight = HighlightNameSpanFn
            )
            binding.ivAvatar.load(model.avatar) {
                transformations(RoundedCornersTransformation(4f.dpToPx()))
            }
            // position, job number and department, one per line
            binding.tvContent.text = with(StringBuilder()) {
                if (model.userPosition.isNotEmpty()) {
                    append(model.userPosition)
                }
                if (model.jobNumber.isNotEmpty()) {
                    if (isNotEmpty()) {
                        append("\n")
                    }
                    append("工号：" + model.jobNumber)
                }
                val hm = model.hierarchicalMechanism
                if (hm.isNotEmpty()) {
                    if (isNotEmpty()) {
                        append("\n")
                    }
                    append(hm)
                }
                toString()
            }.let {
                it.replaceSpan(
                    model.keyword,
                    highlight = HighlightContentSpanFn
                )
            }

            val ivCheck = binding.ivCheck
            // The check icon shows only in toggle mode, and ToggleChangedHandler's rebind
            // refreshes it when that changes.
            if (adapter.toggleMode) ivCheck.visible() else ivCheck.gone()
            val selectedList = adapter.checkedPosition
            ivCheck.isSelected = model.isSelected
            // Rows that cannot be selected take no clicks and do not show the activated state.
            ivCheck.isClickable = model.enSelected
            ivCheck.isActivated = model.enSelected
            // keep the adapter's checked positions in step with the model
            if (model.isSelected) {
                // The contains check keeps each position in the list at most once across repeated
                // binds.
                if (!selectedList.contains(bindingAdapterPosition))
                    selectedList.add(bindingAdapterPosition)
            } else if (selectedList.contains(bindingAdapterPosition)) {
                selectedList.remove(bindingAdapterPosition)
            }
        }

        R.layout.person_selector_item_footer -> {
            val binding = getBinding<PersonSelectorItemFooterBinding>()
            val model = getModel<Footer>()
            val vFooter = binding.vFooter
            // Assigning layoutParams back, rather than only changing its fields, makes the view
            // request a new layout with the new height.
            vFooter.layoutParams = vFooter.layoutParams.also {
                it.height = model.heightDp.dpToPx()
            }
            vFooter.setBackgroundColor(model.colorValue)
        }
    }

}
