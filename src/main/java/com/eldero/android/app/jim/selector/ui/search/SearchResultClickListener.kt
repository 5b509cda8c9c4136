/*
 * Handles taps on user and group search results in the person selector. A row whose enSelected
 * flag is false is ignored. In toggle mode the row's checked state flips. Otherwise the item is
 * added to the fragment's shared selection, and the selection scene decides what follows: Forward
 * and Share open the forward dialog over the selected targets, and any other scene ends the
 * selection.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.BindingAdapter.BindingViewHolder

internal class SearchResultClickListener(
    private val adapter: BindingAdapter,
    private val selectFragment: SelectFromSearchAllFragment,
) : (BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingViewHolder, itemPosition: Int) {
        // The model is read through holder.position, while checkedSwitch below uses
        // bindingAdapterPosition; models of any other type match no branch and the tap does
        // nothing.
        when (val item = adapter.getModel<Any>(holder.position)) {
            is SearchUserResult -> {
                // Rows whose enSelected flag is false cannot be picked in either mode.
                if (!item.enSelected) return
                // Toggle mode only flips the checked state; no dialog opens and the selection does
                // not finish.
                if (adapter.toggleMode) {
                    adapter.checkedSwitch(holder.bindingAdapterPosition)
                } else {
                    // setSelected runs before the scene check, so the dialogs below read
                    // selectedList after this pick is recorded.
                    selectFragment.selectedStates.setSelected(item)
                    when (selectFragment.selectedStates.selectScene) {
                        is PersonSelectorScene.Forward -> {
                            // selectScene is read and cast again because the when subject was not
                            // captured in a val; the title, ids and message come from the Forward
                            // scene.
                            val forward = selectFragment.selectedStates.selectScene as PersonSelectorScene.Forward
                            // The targets are every value in selectedList at this moment, not only
                            // the tapped item.
                            selectFragment.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    forward.forwardTitle,
                                    forward.forwardIds,
                                    forward.forwardMessage,
                                    selectFragment.selectedStates.selectedList.value.values.toList(),
                                ),
                                UserForwardFinishCallback(selectFragment),
                            )
                        }

                        is PersonSelectorScene.Share -> {
                            // Share passes only the message and the targets by name, so the other
                            // ForwardDialogContent parameters take their defaults.
                            selectFragment.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    forwardMessage = (selectFragment.selectedStates.selectScene as PersonSelectorScene.Share).shareMessage,
                                    forwardTargets = selectFragment.selectedStates.selectedList.value.values.toList(),
                                ),
                                UserShareFinishCallback(selectFragment),
                            )
                        }

                        else -> {
                            // Any scene other than Forward or Share ends the selection right after
                            // this single pick.
                            selectFragment.selectedStates.finish()
                        }
                    }
                }
            }

            is SearchGroupResult -> {
                // Group results take the same steps as user results; only the finish callbacks
                // differ.
                if (!item.enSelected) return
                if (adapter.toggleMode) {
                    adapter.checkedSwitch(holder.bindingAdapterPosition)
                } else {
                    selectFragment.selectedStates.setSelected(item)
                    when (selectFragment.selectedStates.selectScene) {
                        is PersonSelectorScene.Forward -> {
                            val forward = selectFragment.selectedStates.selectScene as PersonSelectorScene.Forward
                            // This is the same dialog as for a user, but it finishes through
                            // GroupForwardFinishCallback.
                            selectFragment.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    forward.forwardTitle,
                                    forward.forwardIds,
                                    forward.forwardMessage,
                                    selectFragment.selectedStates.selectedList.value.values.toList(),
                                ),
                                GroupForwardFinishCallback(selectFragment),
                            )
                        }

                        is PersonSelectorScene.Share -> {
                            // Sharing from a group row finishes through GroupShareFinishCallback.
                            selectFragment.requireContext().showForwardDialog(
                                ForwardDialogContent(
                                    forwardMessage = (selectFragment.selectedStates.selectScene as PersonSelectorScene.Share).shareMessage,
                                    forwardTargets = selectFragment.selectedStates.selectedList.value.values.toList(),
                                ),
                                GroupShareFinishCallback(selectFragment),
                            )
                        }

                        else -> {
                            selectFragment.selectedStates.finish()
                        }
                    }
                }
            }
        }
    }
}
