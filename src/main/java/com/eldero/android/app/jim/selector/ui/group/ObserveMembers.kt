package com.eldero.android.app.jim.selector.ui.group

/**
 * 群组成员列表观察
 * 说明: 订阅 groupMembers，每次发射交给 MemberListCollector 处理。
 */
suspend fun observeMembers(group: SelectFromGroup) {
    // Suspends for as long as groupMembers keeps emitting.
    group.viewStates.groupMembers.collect(MemberListCollector(group))
}
