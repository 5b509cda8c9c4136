/*
 * Handles a tap on a search result row. Rows that cannot be selected ignore the tap. In toggle
 * mode the tap only flips the row's check state. Otherwise the group becomes the selection, and
 * the scene decides what follows: a forward dialog, a share dialog, or finishing at once.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 条目点击监听器：多选模式下切换选中态，否则选中该条目，并按场景弹出转发对话框或直接完成选择
 *
 * @property adapter RecyclerView的适配器
 */
internal class OnClickHandler(
    private val adapter: BindingAdapter,
    private val fragment: SelectFromSearchGroupFragment,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val model = holder.getModel<SearchGroupResult>()
        // Taps on rows that cannot be selected change nothing in either mode.
        if (!model.enSelected) {
            return
        }
        if (adapter.toggleMode) {
            // The holder's current adapter position is used here, not the position argument.
            adapter.checkedSwitch(holder.getBindingAdapterPosition())
        } else {
            val selectedStates = fragment.selectedStates
            // The dialogs below read selectedList after this call, so this step must come first.
            selectedStates.setSelected(model)
            when (fragment.selectedStates.selectScene) {
                is PersonSelectorScene.Forward -> {
                    val forward = fragment.selectedStates.selectScene as PersonSelectorScene.Forward
                    // The forward dialog carries the scene's title, ids and message, and every
                    // value currently in selectedList as targets.
                    fragment.requireContext().showForwardDialog(
                        ForwardDialogContent(
                            forward.forwardTitle,
                            forward.forwardIds,
                            forward.forwardMessage,
                            fragment.selectedStates.selectedList.value.values.toList(),
                        ),
                        ForwardCallback(fragment)
                    )
                }

                is PersonSelectorScene.Share -> {
                    // The share dialog carries only the scene's share message and the selected
                    // targets; title and ids are left at their defaults.
                    fragment.requireContext().showForwardDialog(
                        ForwardDialogContent(
                            forwardMessage = (fragment.selectedStates.selectScene as PersonSelectorScene.Share).shareMessage,
                            forwardTargets = fragment.selectedStates.selectedList.value.values.toList(),
                        ),
                        ShareCallback(fragment)
                    )
                }

                else -> {
                    // Any scene other than forward or share ends the selection without a dialog.
                    fragment.selectedStates.finish()
                }
            }
        }
    }
}
