/*
 * Applies each member list emitted by the members flow to rvMember, then calls
 * observeMembersOnChange, in that order for every emission.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

/**
 * 群组成员列表收集
 * 说明: 收到成员列表后刷新 rvMember，再执行变更处理。
 */
class MemberListCollector(private val group: SelectFromGroup) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        group.binding.rvMember.setModels(value)
        group.observeMembersOnChange()
    }
}
