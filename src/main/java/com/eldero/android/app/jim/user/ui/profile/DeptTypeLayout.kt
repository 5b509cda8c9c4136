package com.eldero.android.app.jim.user.ui.profile

/**
 * 类模型布局映射：{@code pool.typePool.put(UserDepartment::class, DeptTypeLayout(layout))}。
 * [DeptListSetup] 在 [UserDepartment] 为类时使用。
 */
class DeptTypeLayout(private val layout: Int) : Function2<Any, Int, Int> {
    /**
     * The layout is fixed for all items and positions.
     */
    override fun invoke(item: Any, p2: Int): Int = layout
}
