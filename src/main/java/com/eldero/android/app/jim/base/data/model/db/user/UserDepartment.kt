/*
 * Holds a user's department record as a list item whose stable id depends only on departmentId.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

data class UserDepartment(
    val userId : String = "",
    val departmentId : String = "",
    val orderNum : Int = 0,
    val parentId : String = "",
    val name : String = "",
    val fullName : String = "",
    val partName : String = "",
    val hierarchicalData : String = ""
):ItemStableId {
    /**
     * Widens the Int hash to Long, so equal departmentId values always give equal item ids.
     */
    private val stableId: Long
        get() = departmentId.hashCode().toLong()

    override val itemId: Long get() = stableId
}
