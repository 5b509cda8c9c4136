/*
 * Configures a binding adapter for the nested horizontal member selector, with one layout
 * registered as both the checkable type and the SelectedItem row. Checked state flows both ways:
 * binding copies model.isSelected into the adapter's checked positions, and onChecked mirrors
 * check changes into the selector's shared selectedStates. A tap either flips the check in toggle
 * mode or picks just that member, and the current scene then decides whether a forward dialog
 * opens before finishing.
 */
package com.eldero.android.app.jim.selector.ui

import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemNestedHorizontalSelectorBinding
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * Applied with the adapter and its RecyclerView; the view argument is not used.
 */
internal class NestedHorizontalSelectorSetup(private val selector: PersonSelector) :
    Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, view: RecyclerView) {
        adapter.setCheckableType(R.layout.person_selector_item_nested_horizontal_selector)
        adapter.addType<SelectedItem>(R.layout.person_selector_item_nested_horizontal_selector)
        adapter.onBind {
            val binding = getBinding<PersonSelectorItemNestedHorizontalSelectorBinding>()
            val model = getModel<SelectedItem>()
            binding.ivAvatar.load(model.avatar) {
                val radius = 7.2f.dpToPx()
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
            binding.tvName.text = model.name
            val cbToggle = binding.ivCheck
            // The check box is visible only in toggle mode, yet its checked and enabled state is
            // set either way.
            if (adapter.toggleMode) cbToggle.visible() else cbToggle.gone()
            cbToggle.isChecked = model.isSelected
            // Rows whose enSelected is false get a check box that ignores taps and is shown not
            // activated.
            cbToggle.isClickable = model.enSelected
            cbToggle.isActivated = model.enSelected
            // Keep the adapter's checked positions in sync with the model's selection
            val checkedPosition = adapter.checkedPosition
            if (model.isSelected) {
                if (!checkedPosition.contains(bindingAdapterPosition)) checkedPosition.add(bindingAdapterPosition)
            } else {
                if (checkedPosition.contains(bindingAdapterPosition)) checkedPosition.remove(bindingAdapterPosition)
            }
        }
        // Each toggle rebinds its row, so the check box visibility set above follows
        // adapter.toggleMode.
        adapter.onToggle { position, _, _ ->
            adapter.notifyItemChanged(position)
        }
        adapter.onChecked { position, isChecked, isAllChecked ->
            val model = adapter.getModel<SelectedItem>(position)
            // Items that cannot be selected never enter or leave selectedStates, even when the
            // adapter reports a check change.
            if (!model.enSelected) return@onChecked
            if (isChecked) {
                selector.selectedStates.add(model)
            } else {
                selector.selectedStates.remove(model)
            }
        }
        adapter.onClick(
            R.id.cl_item_nested_horizontal_selector,
            R.id.iv_check
        ) {
            val model = getModel<SelectedItem>()
            // Disabled items ignore taps on both the row and its check box.
            if (!model.enSelected) return@onClick
            if (adapter.toggleMode) {
                // In toggle mode a tap only flips this row's check; the change reaches
                // selectedStates through onChecked.
                adapter.checkedSwitch(bindingAdapterPosition)
            } else {
                // Outside toggle mode the tapped member alone is passed to updateSelected before
                // the scene is examined.
                selector.selectedStates.updateSelected(listOf(model))
                when (val s = selector.selectedStates.selectScene) {
                    is PersonSelectorScene.Forward -> {
                        // Forward and Share both open a dialog whose only target is this member;
                        // its callback dismisses the dialog and finishes with the extraMsg it
                        // receives.
                        selector.showForwardDialog(ForwardDialogContent(forwardTitle = s.forwardTitle, forwardIds = s.forwardIds, forwardMessage = s.forwardMessage, forwardTargets = listOf(model)), { extraMsg ->
                            DialogManager.dismiss()
                            selector.selectedStates.finish(extraMsg)
                        })
                    }

                    is PersonSelectorScene.Share -> {
                        selector.showForwardDialog(ForwardDialogContent(forwardMessage = s.shareMessage, forwardTargets = listOf(model)), { extraMsg ->
                            DialogManager.dismiss()
                            selector.selectedStates.finish(extraMsg)
                        })
                    }

                    else -> {
                        // Any other scene finishes at once, with no extra message.
                        selector.selectedStates.finish()
                    }
                }
            }
        }
    }
}
