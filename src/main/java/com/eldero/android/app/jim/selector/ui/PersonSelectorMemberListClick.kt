/*
 * Handles a tap on a selectable person row. Disabled rows are ignored, and in toggle mode the tap
 * only flips the row's checked state in the outer adapter. Otherwise the tapped model is passed on
 * as the selection. Forward and Share scenes then open a confirm dialog, while other scenes finish
 * at once.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class PersonSelectorMemberListClick(
    private val setup: BindingAdapter,
    private val selector: PersonSelector
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        val model = holder.getModel<SelectedItem>()

        // Applies in both modes, so disabled rows never change any state.
        if (!model.enSelected) return
        // 多选模式下只切换选中状态
        if (setup.toggleMode) {
            // 切换
            setup.checkedSwitch(holder.bindingAdapterPosition)
            // Returns before updateSelected, so toggle mode never ends the selector here.
            return
        }

        // Passes just this model to updateSelected before any scene step.
        selector.selectedStates.updateSelected(listOf(model))

        val selectScene = selector.selectedStates.selectScene
        when (selectScene) {
            is PersonSelectorScene.Forward -> {
                val forward = selector.selectedStates.selectScene as PersonSelectorScene.Forward
                selector.showForwardDialog(
                    ForwardDialogContent(
                        forwardTitle = forward.forwardTitle,
                        forwardIds = forward.forwardIds,
                        forwardMessage = forward.forwardMessage,
                        contacts = listOf(model)
                    ),
                    { extraMsg ->
                        DialogManager.dismiss()
                        // The confirm callback dismisses the dialog, then finishes with the extra
                        // message it supplied.
                        selector.selectedStates.finish(extraMsg)
                    }
                )
            }

            is PersonSelectorScene.Share -> {
                val share = selector.selectedStates.selectScene as PersonSelectorScene.Share
                // Share fills only the message and contact, leaving other content fields at their
                // defaults.
                selector.showForwardDialog(
                    ForwardDialogContent(
                        forwardMessage = share.shareMessage,
                        contacts = listOf(model)
                    ),
                    { extraMsg ->
                        DialogManager.dismiss()
                        selector.selectedStates.finish(extraMsg)
                    }
                )
            }

            else -> {
                // Other scenes finish straight away with no dialog.
                selector.selectedStates.finish()
            }
        }
    }
}
