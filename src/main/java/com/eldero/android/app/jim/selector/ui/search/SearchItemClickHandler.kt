/*
 * Handles a tap on a search result row in the person selector. Taps on rows whose model has
 * enSelected false do nothing. In toggle mode a tap only flips that row's checked state. Otherwise
 * the tapped user is marked selected, and the scene decides what happens next. A Forward or Share
 * scene opens a confirm dialog that lists the current selection, and its confirm callback
 * dismisses the dialog and finishes. Any other scene finishes at once.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal fun SearchItemClickHandler(
    adapter: BindingAdapter,
    fragment: SelectFromSearchUserFragment
): BindingAdapter.BindingViewHolder.(Int) -> Unit =
    handler@{ _ ->
        val model = getModel<SearchUserResult>()
        if (!model.enSelected) return@handler
        // The bindingAdapterPosition of this row decides which item's checked state flips.
        if (adapter.toggleMode) adapter.checkedSwitch(bindingAdapterPosition)
        else {
            // This runs before either dialog reads selectedList, so any change it makes is
            // included in the list those dialogs show.
            fragment.selectedStates.setSelected(model)
            when (fragment.selectedStates.selectScene) {
                is PersonSelectorScene.Forward -> (fragment.selectedStates.selectScene as PersonSelectorScene.Forward).run {
                    fragment.requireContext().showForwardDialog(
                        ForwardDialogContent(
                            forwardTitle,
                            forwardIds,
                            forwardMessage,
                            fragment.selectedStates.selectedList.value.values.toList()
                        ),
                        ForwardConfirmFn(fragment)
                    )
                }

                is PersonSelectorScene.Share -> {
                    val context = fragment.requireContext()
                    // The Share dialog gets empty title and ids and carries only the scene's
                    // shareMessage.
                    val shareMessage = (fragment.selectedStates.selectScene as PersonSelectorScene.Share).shareMessage
                    context.showForwardDialog(
                        ForwardDialogContent(
                            "", "", shareMessage, fragment.selectedStates.selectedList.value.values.toList()
                        ),
                        ShareConfirmFn(fragment)
                    )
                }

                else -> fragment.selectedStates.finish()
            }
        }
    }
