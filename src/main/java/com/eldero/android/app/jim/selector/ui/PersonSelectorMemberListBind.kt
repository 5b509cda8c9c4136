/*
 * Binds each row of the person selector list, choosing by view type, which is the row's layout id.
 * Text rows set a title. The nested horizontal row brings its inner adapter's toggle mode into
 * line with the outer adapter, then loads its list. Person rows fill in avatar, name, member count
 * and check icon, and keep the outer adapter's checkedPosition in step with each model's
 * isSelected. Footer rows size and colour a spacer.
 */
package com.eldero.android.app.jim.selector.ui

import android.annotation.SuppressLint
import androidx.core.view.updateLayoutParams
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.ForwardItemEntrance
import com.eldero.android.app.jim.selector.data.model.NestedHorizontalSelectorModel
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.jim.selector.databinding.PersonSelectorIncludeNestedHorizontalSelectorBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemEntranceBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemGroupTitleBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemNormalSelectorBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.setModels

@SuppressLint("SetTextI18n")
internal class PersonSelectorMemberListBind(
    private val setup: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        onBind.invoke()
    }

    /**
     * Extension operator so the branch bodies can call getBinding, getModel and
     * bindingAdapterPosition on the holder directly (its JVM name keeps it apart from invoke).
     */
    @JvmName("bindRow")
    operator fun BindingAdapter.BindingViewHolder.invoke() {
        // Layout ids double as view types; a view type matching none of these branches leaves the
        // row untouched.
        when (itemViewType) {
            R.layout.person_selector_item_entrance -> {
                val binding = getBinding<PersonSelectorItemEntranceBinding>()
                val itemEntrance = getModel<ForwardItemEntrance>()
                binding.tvTitle.setText(itemEntrance.action.value)
            }

            R.layout.person_selector_item_group_title -> {
                val binding = getBinding<PersonSelectorItemGroupTitleBinding>()
                val itemGroupTitle = getModel<SelectorGroupTitle>()
                binding.tvTitle.setText(itemGroupTitle.title)
            }

            R.layout.person_selector_include_nested_horizontal_selector -> {
                val binding = getBinding<PersonSelectorIncludeNestedHorizontalSelectorBinding>()

                // Runs toggle() only when the nested adapter's mode differs from the outer one,
                // e.g. outer on and inner off, so rebinding with matching modes leaves it alone.
                binding.rvSelector.let { rvSelector ->
                    // 当设置开关更改时才执行 toggle
                    if (setup.toggleMode && !rvSelector.getBindingAdapter().toggleMode ||
                        !setup.toggleMode && rvSelector.getBindingAdapter().toggleMode
                    ) {
                        rvSelector.getBindingAdapter().toggle()
                    }

                    // Posting defers setting the nested models until after this bind call returns,
                    // and getModel is read when the posted block runs, not now.
                    rvSelector.post {
                        val data = getModel<NestedHorizontalSelectorModel>()
                        rvSelector.setModels(data.list)
                    }
                }
            }

            R.layout.person_selector_item_normal_selector -> {
                val binding = getBinding<PersonSelectorItemNormalSelectorBinding>()

                // Every checked-row update below goes to the outer adapter's list.
                val checkedPosition = setup.checkedPosition

                getModel<SelectedItem>().let { model ->
                    binding.ivAvatar.load(model.avatar) {
                        // 6 dp converted to pixels, used as the radius of all four avatar corners.
                        val radius = dpToPx(6f)
                        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    }
                    binding.tvName.setText(model.name)
                    // Shown only for groups with a positive count, e.g. memberCount 12 gives
                    // "12人"; otherwise hidden.
                    binding.tvMemberNo.let { tvMemberNo ->
                        if (model.type == SelectedType.GROUP && model.memberCount > 0) {
                            tvMemberNo.visible()
                            tvMemberNo.setText(model.memberCount.toString() + "人")
                        } else {
                            tvMemberNo.gone()
                        }
                    }
                    // Visible only in toggle mode; enSelected sets both clickable and activated,
                    // so an unselectable row has both off.
                    binding.ivCheck.let { ivCheck ->
                        if (setup.toggleMode) ivCheck.visible() else ivCheck.gone()
                        ivCheck.isSelected = model.isSelected
                        ivCheck.isClickable = model.enSelected
                        ivCheck.isActivated = model.enSelected
                    }

                    // Rows report isSelected by adapter position as they bind: a selected model at
                    // position 3 adds 3 only if absent, so rebinding never duplicates it; an
                    // unselected one triggers removal only if present.
                    if (model.isSelected) {
                        if (!checkedPosition.contains(bindingAdapterPosition)) {
                            checkedPosition.add(bindingAdapterPosition)
                        }
                    } else {
                        if (checkedPosition.contains(bindingAdapterPosition)) {
                            checkedPosition.remove(bindingAdapterPosition)
                        }
                    }
                }
            }

            R.layout.person_selector_item_footer -> {
                val binding = getBinding<PersonSelectorItemFooterBinding>()

                binding.vFooter.let { vFooter ->
                    getModel<Footer>().let { model ->
                        vFooter.updateLayoutParams {
                            // heightDp is converted to pixels before being set as the spacer's
                            // height.
                            height = dpToPx(model.heightDp)
                        }
                        // colorValue goes straight to setBackgroundColor, so it must be a colour
                        // int, not a resource id.
                        vFooter.setBackgroundColor(model.colorValue)
                    }
                }
            }
        }
    }
}
