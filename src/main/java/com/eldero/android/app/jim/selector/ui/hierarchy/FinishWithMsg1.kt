/*
 * Dismisses the current dialog, then finishes the selection with the string passed in.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager

/**
 * 关闭对话框，并携带附加信息完成选择
 */
class FinishWithMsg1(
    private val hierarchy: SelectFromHierarchy
): (String)->Unit by({
    DialogManager.dismiss()
    hierarchy.selectedStates.finish(it)
})
