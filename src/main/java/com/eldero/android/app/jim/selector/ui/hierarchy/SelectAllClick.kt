/*
 * Toggles select-all: the check icon's selected flag is read as the current state, and its
 * opposite is passed to selectAllOrNot.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.view.View
import com.eldero.android.app.jim.selector.databinding.PersonSelectorIncludeSelectAllBinding

/**
 * 选人-从组织架构选人中全选按钮的点击事件
 */
internal class SelectAllClick constructor(
    private val binding: PersonSelectorIncludeSelectAllBinding,
    private val hierarchy: SelectFromHierarchy
) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        //全选与取消全选
        SelectFromHierarchy.selectAllOrNot(hierarchy, !binding.ivCheck.isSelected)
    }
}
