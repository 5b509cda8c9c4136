/*
 * Check-change handler for the member list: it takes the member at the given index and adds it to
 * or removes it from the group's selectedStates, depending on checked.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.platform.recyclerviewx.BindingAdapter

private class MemberListCheck(
    private val adapter: BindingAdapter,
    private val group: SelectFromGroup,
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(index: Int, checked: Boolean, loopChecked: Boolean) {
        val item = adapter.getModel<GroupMemberFromAll>(index)
        // Members that cannot be selected are skipped, so their selection never changes here.
        if (!item.canSelect) return
        group.selectedStates.run {
            if (checked) addGroupMember(item) else removeGroupMember(item)
        }
    }
}
