/*
 * Handles a tap on an organization-tree row whose model is a group or a contact. In toggle
 * (multi-select) mode the tap only flips the row's checked state in the adapter. Otherwise the
 * item is recorded in the shared selectedStates and the flow ends at once: Forward and Share
 * scenes open a confirmation dialog, and any other scene calls finish(). Rows holding any other
 * model type are ignored.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 选人-从组织架构选人中选择联系人、选择组织的点击事件
 */
internal class HierarchyItemClick constructor(
    private val adapter: BindingAdapter,
    private val hierarchy: SelectFromHierarchy
) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The model is read at bindingAdapterPosition rather than the position argument, so the
        // lookup follows the holder's current place in the adapter.
        when (val model = adapter.getModel<Any>(holder.bindingAdapterPosition)) {
            is UCenterGroup -> {
                // Items with enSelected false ignore the tap in both modes.
                if (!model.enSelected) return

                // In toggle mode the tap only switches the checked state at this position; no
                // dialog opens and nothing finishes.
                if (adapter.toggleMode) {
                    adapter.checkedSwitch(holder.bindingAdapterPosition)
                } else {
                    // The group is recorded before the scene is checked, so the list handed to the
                    // dialog below already contains it.
                    hierarchy.selectedStates.setSelected(model)

                    when (hierarchy.selectedStates.selectScene) {
                        // 如果是转发，选好后，再进入转发确认弹窗
                        is PersonSelectorScene.Forward -> {
                            val scene = hierarchy.selectedStates.selectScene as PersonSelectorScene.Forward
                            // The dialog receives every selected item, not only this one; its
                            // confirm callback dismisses the dialog first and then passes its
                            // result to finish.
                            hierarchy.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    scene.forwardTitle,
                                    scene.forwardIds,
                                    scene.forwardMessage,
                                    hierarchy.selectedStates.selectedList.value.values.toList()
                                ), { DialogManager.dismiss(); hierarchy.selectedStates.finish(it) }
                            )
                        }
                        //  如果是分享，选好人后，再进入分享确认弹窗
                        is PersonSelectorScene.Share -> {
                            // Share reuses the forward dialog with an empty title and empty ids,
                            // carrying only the share message.
                            hierarchy.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    "",
                                    "",
                                    (hierarchy.selectedStates.selectScene as PersonSelectorScene.Share).shareMessage,
                                    hierarchy.selectedStates.selectedList.value.values.toList()
                                ), { DialogManager.dismiss(); hierarchy.selectedStates.finish(it) }
                            )
                        }
                        // 选人模式下，仅设置已选中的值，然后退出界面
                        else -> {
                            // Any other scene finishes with no argument right after the selection
                            // is set.
                            hierarchy.selectedStates.finish()
                        }
                    }
                }
            }

            is UCenterContact -> {
                // Contacts go through the same steps as groups: disabled ones are skipped, toggle
                // mode flips the checked state, and otherwise the contact is selected and the
                // scene picks a dialog or finish().
                if (!model.enSelected) return

                if (adapter.toggleMode) {
                    adapter.checkedSwitch(holder.bindingAdapterPosition)
                } else {
                    hierarchy.selectedStates.setSelected(model)

                    when (hierarchy.selectedStates.selectScene) {
                        // 如果是转发，选好人后，再进入转发确认弹窗
                        is PersonSelectorScene.Forward -> {
                            val scene = hierarchy.selectedStates.selectScene as PersonSelectorScene.Forward
                            // As in the group branch, the confirm callback dismisses the dialog
                            // before finishing with its result.
                            hierarchy.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    scene.forwardTitle,
                                    scene.forwardIds,
                                    scene.forwardMessage,
                                    hierarchy.selectedStates.selectedList.value.values.toList()
                                ), { DialogManager.dismiss(); hierarchy.selectedStates.finish(it) }
                            )
                        }
                        //  如果是分享，选好人后，再进入分享确认弹窗
                        is PersonSelectorScene.Share -> {
                            hierarchy.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    "",
                                    "",
                                    (hierarchy.selectedStates.selectScene as PersonSelectorScene.Share).shareMessage,
                                    hierarchy.selectedStates.selectedList.value.values.toList()
                                ), { DialogManager.dismiss(); hierarchy.selectedStates.finish(it) }
                            )
                        }
                        // 选人模式下，仅设置已选中的值，然后退出界面
                        else -> {
                            hierarchy.selectedStates.finish()
                        }
                    }
                }
            }
        }
    }
}
