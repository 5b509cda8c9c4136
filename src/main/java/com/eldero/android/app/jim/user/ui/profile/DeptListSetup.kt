/*
 * Configures the nested department list. Every UserDepartment row uses one layout, is filled by
 * DeptItemBind, and opens its hierarchy through DeptItemClick when its cl_dept_user_profile view
 * is tapped.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.user.R
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 部门内嵌 [RecyclerView]（id: [R.id.rv_dept]）配置：
 * - 布局：`user_item_dept_user_profile`
 * - 数据类型：[UserDepartment]（接口/类型池二选一）
 * - 绑定：[DeptItemBind]
 * - 点击：[DeptItemClick]
 *
 * 说明：当 [UserDepartment] 为 interface 时走 interfacePool；若为 class 则走 typePool。
 */
internal class DeptListSetup(
    private val activity: UserProfileActivity,
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(
        setup: BindingAdapter,
        recyclerView: RecyclerView,
    ) {
        val deptLayout = R.layout.user_item_dept_user_profile
        // The reflection check picks interfacePool only when UserDepartment is an interface, and
        // typePool otherwise. Both mappers return deptLayout for any item and position.
        if (java.lang.reflect.Modifier.isInterface(UserDepartment::class.java.modifiers)) {
            setup.interfacePool.put(UserDepartment::class, DeptInterfaceLayout(deptLayout))
        } else {
            setup.typePool.put(UserDepartment::class, DeptTypeLayout(deptLayout))
        }
        setup.onBind(DeptItemBind)
        // The click is wired to that child view id, not to the whole row.
        setup.onClick(R.id.cl_dept_user_profile, block = DeptItemClick(activity))
    }
}
