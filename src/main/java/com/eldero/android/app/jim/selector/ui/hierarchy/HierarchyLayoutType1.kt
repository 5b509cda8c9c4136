/*
 * Always returns the layout given at construction, whatever item or position.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

/**
 * 选人-从组织架构选人列表中某类型项的布局
 */
class HierarchyLayoutType1 constructor(private val layout: Int) :
    Function2<Any, Int, Int> {

    override fun invoke(item: Any, position: Int): Int = layout
}
