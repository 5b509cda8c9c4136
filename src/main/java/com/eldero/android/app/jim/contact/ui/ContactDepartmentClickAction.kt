/*
 * Handles a tap on a department row by building the group path passed to HierarchyActivity.start.
 * A row named "组织架构" becomes a single group made from its own department id and full name. Any
 * other row has its hierarchicalData JSON decoded into HierarchicalData entries, and each entry is
 * mapped to a UCenterGroup that keeps its parent id and includeSub flag.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.recyclerviewx.BindingAdapter.BindingViewHolder
import kotlinx.serialization.builtins.ListSerializer

class ContactDepartmentClickAction(private val fragment: ContactFragment) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, position: Int) {
        val model = holder.getModel<UserDepartment>()
        val list = if (model.name == "组织架构") {
            arrayListOf(
                UCenterGroup(
                    model.departmentId,
                    model.fullName
                )
            )
        } else {
            ArrayList(
                AppConfig.jsonDecoder.decodeFromString(
                    ListSerializer(HierarchicalData.serializer()),
                    model.hierarchicalData
                ).map {
                    UCenterGroup(
                        it.id,
                        it.name,
                        it.parentId,
                        it.includeSub
                    )
                }
            )
        }
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        HierarchyActivity.start(fragment.requireContext(), list)
    }
}
