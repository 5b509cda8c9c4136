/*
 * Binds every row type of the search-all selector list from the holder's model. Search rows hold
 * either a user or a group result. Both get a keyword-highlighted name, a rounded avatar, a
 * content line and a check icon whose state is written back into the adapter's checkedPosition
 * list. Title rows show their text, and footer rows become sized, coloured spacers. Each view type
 * caches its generated view binding on the holder on first bind.
 */
package com.eldero.android.app.jim.selector.ui.search

import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSearchBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSearchGroupTitleBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.spannablex.replaceSpan

/**
 * Binds search rows by view type; the adapter supplies toggle mode and the shared checked-position
 * list.
 */
class SearchAllItemBinder(private val adapter: BindingAdapter) : Function1<BindingAdapter.BindingViewHolder,Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            // User and group results share this layout; only the content line and the highlight
            // styles differ.
            R.layout.person_selector_item_search -> {
                // Reuse the binding cached on the holder, creating and caching it on first bind
                val binding = if (holder.viewBinding == null) {
                    PersonSelectorItemSearchBinding.bind(holder.itemView).also { holder.viewBinding = it }
                } else {
                    // RecyclerView rebinds a holder only with its own view type, so the cached
                    // binding was created in this same branch.
                    holder.viewBinding as PersonSelectorItemSearchBinding
                }
                // Only user and group results are bound here; any other model leaves the row's
                // previous content in place.
                when(val item = holder.model){
                    is SearchUserResult->{
                        // The search keyword and UserNameHighlight are passed to replaceSpan to
                        // mark matches in the name.
                        binding.tvName.text=item.name.replaceSpan(item.keyword, highlight = UserNameHighlight)
                        binding.ivAvatar.load(item.avatar) {
                            // 4 dp is converted to pixels and used for all four corners.
                            val radius = 4f.dpToPx()
                            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                        }
                        // Joins position, job number and hierarchy with newlines, skipping empty
                        // parts so no blank line leads or repeats.
                        binding.tvContent.visible()
                        // Example: an empty position, job number 1001 and hierarchy "Dept A" give
                        // "工号：1001" and "Dept A" on two lines. If all three are empty the text is
                        // empty, but the view stays visible.
                        binding.tvContent.text = buildString {
                            if(item.userPosition.isNotEmpty()) {
                                append(item.userPosition)
                            }
                            if(item.jobNumber.isNotEmpty()){
                                // A newline is added only if something was already appended, e.g.
                                // empty position plus job number gives a single line.
                                if(isNotEmpty()){
                                    append("\n")
                                }
                                append("工号：${item.jobNumber}")
                            }
                            if(item.hierarchicalMechanism.isNotEmpty()){
                                if(isNotEmpty()){
                                    append("\n")
                                }
                                append(item.hierarchicalMechanism)
                            }
                        }.replaceSpan(item.keyword, highlight = UserContentHighlight)
                        binding.ivCheck.apply {
                            // The check icon shows only while the adapter is in toggle mode.
                            val checked = adapter.toggleMode
                            // Visibility is set on every bind because recycled holders may come
                            // from a row bound in the other mode.
                            if(checked){
                                visible()
                            }else{
                                gone()
                            }
                            // Selected state mirrors the model; items with enSelected false are
                            // neither clickable nor activated, so they render as locked.
                            isSelected = item.isSelected
                            isClickable=item.enSelected
                            isActivated = item.enSelected
                            // Keeps the adapter's checked positions in step with the model on
                            // every bind, adding each position once and removing it when
                            // deselected.
                            val positions = adapter.checkedPosition
                            if(item.isSelected){
                                if(!positions.contains(holder.bindingAdapterPosition)){
                                    positions.add(holder.bindingAdapterPosition)
                                }
                            }else if(positions.contains(holder.bindingAdapterPosition)){
                                positions.remove(holder.bindingAdapterPosition)
                            }
                        }
                    }
                    is SearchGroupResult->{
                        // The group name is highlighted against the same keyword, but with
                        // GroupNameHighlight.
                        binding.tvName.text=item.groupName.replaceSpan(item.keyword, highlight = GroupNameHighlight)
                        binding.ivAvatar.load(item.avatar) {
                            val radius = 4f.dpToPx()
                            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                        }
                        // Visibility is set in both branches because the holder may have hidden
                        // this line for an earlier row.
                        binding.tvContent.apply {
                            // With no member names the content line is hidden; the shown text uses
                            // includeUserRealName, not includeUserNames.
                            if(item.includeUserNames.isEmpty()) {
                                gone()
                            }else{
                                visible()
                                text = "包含：${item.includeUserRealName}".replaceSpan(
                                    item.keyword,
                                    highlight = IncludeNamesHighlight
                                )
                            }
                        }
                        // Uses the same check logic as user rows: visible only in toggle mode,
                        // locked when enSelected is false, and this row's position kept in or out
                        // of checkedPosition to match isSelected.
                        binding.ivCheck.apply {
                            val checked = adapter.toggleMode
                            if(checked){
                                visible()
                            }else{
                                gone()
                            }
                            isSelected = item.isSelected
                            isClickable=item.enSelected
                            isActivated = item.enSelected
                            val positions = adapter.checkedPosition
                            // Example: a selected group at position 3 adds 3 once, however often
                            // it is rebound; after it is deselected and rebound, 3 is removed.
                            if(item.isSelected){
                                if(!positions.contains(holder.bindingAdapterPosition)){
                                    positions.add(holder.bindingAdapterPosition)
                                }
                            }else if(positions.contains(holder.bindingAdapterPosition)){
                                positions.remove(holder.bindingAdapterPosition)
                            }
                        }
                    }
                }
            }
            // Section title rows take their text from a SelectorGroupTitle model; the cast expects
            // no other model for this view type.
            R.layout.person_selector_item_search_group_title->{
                val binding = if (holder.viewBinding == null) {
                    PersonSelectorItemSearchGroupTitleBinding.bind(holder.itemView).also { holder.viewBinding = it }
                } else {
                    holder.viewBinding as PersonSelectorItemSearchGroupTitleBinding
                }
                val item = holder.model as SelectorGroupTitle
                binding.tvTitle.text=item.title
            }
            // The search-more row has nothing to bind.
            R.layout.person_selector_item_search_more->{
            }
            // Footer rows are plain spacer views whose height and colour come from the Footer
            // model.
            R.layout.person_selector_item_footer->{
                val binding = if (holder.viewBinding == null) {
                    PersonSelectorItemFooterBinding.bind(holder.itemView).also { holder.viewBinding = it }
                } else {
                    holder.viewBinding as PersonSelectorItemFooterBinding
                }
                val item = holder.model as Footer
                binding.vFooter.apply {
                    // Reassigns the same layoutParams object so the new height is applied.
                    layoutParams = layoutParams.apply {
                        // heightDp is converted to pixels before use.
                        height = item.heightDp.dpToPx()
                    }
                    // colorValue is passed straight to setBackgroundColor as a colour int.
                    setBackgroundColor(item.colorValue)
                }
            }
        }
    }

}
