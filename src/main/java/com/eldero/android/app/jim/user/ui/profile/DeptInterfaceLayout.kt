package com.eldero.android.app.jim.user.ui.profile

/**
 * 接口模型布局映射：{@code pool.interfacePool.put(Model::class, DeptInterfaceLayout(layout))}。
 * [DeptListSetup] 将 [UserDepartment] 注册为此路径（若该类被实现为 interface）。
 */
class DeptInterfaceLayout(private val layout: Int) : Function2<Any, Int, Int> {
    /**
     * Every item gets the same layout, whatever its value or position.
     */
    override fun invoke(item: Any, p2: Int): Int = layout
}
