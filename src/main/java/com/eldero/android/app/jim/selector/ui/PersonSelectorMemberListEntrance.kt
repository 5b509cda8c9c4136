/*
 * Opens a sub-selector when an entrance row is tapped. The organization entrance pushes the
 * hierarchy picker and the group entrance pushes the group picker, each added into the selector's
 * fragment container on the back stack.
 */
package com.eldero.android.app.jim.selector.ui

import androidx.fragment.app.commit
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.ForwardEntranceAction
import com.eldero.android.app.jim.selector.data.model.ForwardItemEntrance
import com.eldero.android.app.jim.selector.ui.group.SelectFromGroups
import com.eldero.android.app.jim.selector.ui.hierarchy.SelectFromHierarchies
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class PersonSelectorMemberListEntrance(
    private val selector: PersonSelector
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        val model = holder.getModel<ForwardItemEntrance>()

        // Any other action is ignored.
        when (model.action) {
            ForwardEntranceAction.SELECT_ORGANIZATION -> {
                val fragment = SelectFromHierarchies.newInstance()
                selector.supportFragmentManager.commit {
                    // add, not replace, leaves the container's current content in place under the
                    // new fragment.
                    add(R.id.fl_fragment_container, fragment)
                    // Back pops just this fragment, returning to what lay beneath.
                    addToBackStack(null)
                }
            }

            ForwardEntranceAction.SELECT_GROUP -> {
                val fragment = SelectFromGroups.newInstance()
                selector.supportFragmentManager.commit {
                    add(R.id.fl_fragment_container, fragment)
                    addToBackStack(null)
                }
            }

            else -> {}
        }
    }
}
