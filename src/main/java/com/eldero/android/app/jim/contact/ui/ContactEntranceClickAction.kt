/*
 * Routes taps on entrance rows by model type. MyGroup opens the group screen through the
 * fragment's groupService, and nothing happens when that service is null. MyOtherOrganization
 * starts OtherHierarchyActivity, and any other model is ignored.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.contact.data.model.ContactItemEntrance
import com.eldero.android.platform.recyclerviewx.BindingAdapter.BindingViewHolder

class ContactEntranceClickAction(private val fragment: ContactFragment) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, position: Int) {
        val model = holder.getModel<Any?>()
        when (model) {
            is ContactItemEntrance.MyGroup -> {
                fragment.viewStates.groupService?.startMyGroupActivity(holder.context)
            }

            is ContactItemEntrance.MyOtherOrganization -> {
                OtherHierarchyActivity.start(fragment.requireContext())
            }
        }
    }
}
