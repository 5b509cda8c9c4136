/*
 * Comparator that orders selected items by their selectedTime.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem

/**
 * 已选项按选中时间降序比较
 * 说明: 最近选中的排在前面。
 */
class SelectedTimeDescending : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // The arguments are swapped to get descending order: times 5 and 9 give compareValues(9,
        // 5) > 0, so 9 comes first. Inputs that are not SelectedItem throw ClassCastException.
        return compareValues((o2 as SelectedItem).selectedTime, (o1 as SelectedItem).selectedTime)
    }
}
