/*
 * Runs on a department row tap and turns the department's stored hierarchy JSON into the group
 * list that the hierarchy screen is started with.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlinx.serialization.builtins.ListSerializer

/**
 * 部门项点击：解析 [UserDepartment.hierarchicalData] 为 [HierarchicalData] 列表，映射为 [UCenterGroup] 后进入层级页（与 [com.eldero.android.app.jim.user.ui.profile.DeptListSetup] 中绑定一致）。
 */
internal class DeptItemClick(
    private val activity: UserProfileActivity,
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        position: Int,
    ) {
        val item = holder.getModel<UserDepartment>()
        // The string is decoded on every tap. Malformed JSON makes decodeFromString throw, so no
        // screen opens.
        val hierarchyDataJson =
            AppConfig.jsonDecoder.decodeFromString(
                ListSerializer(HierarchicalData.serializer()),
                item.hierarchicalData,
            )
        // Each entry maps field by field into a UCenterGroup, keeping list order. If
        // viewStates.contactService is null, the list is still built but nothing is started.
        val userSelectList =
            hierarchyDataJson
                .map { data ->
                    UCenterGroup(
                        data.id,
                        data.name,
                        data.parentId,
                        data.includeSub,
                    )
                }.toCollection(ArrayList())
        (activity.viewStates.contactService)?.startHierarchyActivity(activity, userSelectList)
    }
}
