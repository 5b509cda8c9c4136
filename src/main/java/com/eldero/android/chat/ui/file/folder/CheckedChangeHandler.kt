/*
 * Reacts to a check change in three steps. It records the change in the activity's view state,
 * then resets the select-all label. Last, it dims and disables or restores the forward and delete
 * bars, based on how many items are checked.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.platform.recyclerviewx.BindingAdapter

private class CheckedChangeHandler(
    private val activity: FolderSettingActivity,
    private val adapter: BindingAdapter,
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, checked: Boolean, longPressed: Boolean) {
        activity.viewStates.checkFile(position, checked)
        // The label becomes 取消全选 once every item is checked, so the next tap on it unchecks all.
        activity.binding.tvFileSettingChooseAll.text =
            if (adapter.isCheckedAll) "取消全选" else "全选"
        // With zero checked items, both bars drop to half alpha and stop taking clicks; any
        // checked item restores full alpha and clicks.
        if (adapter.checkedCount == 0 && !checked
            || adapter.checkedCount == 0
        ) {
            activity.binding.llFileSettingForward.apply {
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }
            activity.binding.llFileSettingDelete.apply {
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }
        } else {
            activity.binding.llFileSettingForward.apply {
                alpha = 1f
                isClickable = true
                isEnabled = true
            }
            activity.binding.llFileSettingDelete.apply {
                alpha = 1f
                isClickable = true
                isEnabled = true
            }
        }
    }
}
