/*
 * Turns each search keyword into a fresh member query for the group's id.
 */
package com.eldero.android.app.jim.selector.ui.group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 群组成员搜索输入流收集
 * 说明: scope 未使用。每次收到搜索关键字时按群组 id、关键字和当前已选列表重新查询群成员。
 */
class SearchInputEmitter(private val scope: CoroutineScope, private val group: SelectFromGroup) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // selectedList is read at emission time, so each query sees the selection as it is now.
        group.viewStates.getGroupMembers(group.input.groupId, value, group.selectedStates.selectedList.value)
    }
}
