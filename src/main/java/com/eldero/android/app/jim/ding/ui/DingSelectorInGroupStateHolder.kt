/*
 * Keeps the list of group members for choosing ding recipients, together with the chosen members.
 * members is a flat list of letter titles followed by their members, and positions in setChecked
 * index into it. chosenMembers is kept apart in choice order, matched by id. As a result,
 * submitList, which replaces the list after a search, re-marks anyone already chosen. Every change
 * replaces both flows' values with new lists instead of mutating them.
 */
package com.eldero.android.app.jim.ding.ui

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupMemberTitle
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 群内选择钉一钉成员的视图状态：按首字母分组的成员列表（[GroupMemberTitle] 与 [GroupMemberFromAll]），
 * 以及已选成员。已选成员按 id 保留，搜索换列表后仍然选中
 */
class DingSelectorInGroupStateHolder : StateHolder() {

    private val _members = MutableStateFlow<List<Any>>(emptyList())

    /** 列表的数据：字母标题与成员 */
    val members: StateFlow<List<Any>> = _members.asStateFlow()

    private val _chosenMembers = MutableStateFlow<List<GroupMemberFromAll>>(emptyList())

    /** 已选成员，按选择顺序 */
    val chosenMembers: StateFlow<List<GroupMemberFromAll>> = _chosenMembers.asStateFlow()

    /** 已选成员的 id 与名称 */
    val chosen: List<Pair<String, String>>
        get() = _chosenMembers.value.map { it.id to it.name }

    /**
     * 换上查询到的成员：按姓名首字母分组，每组前加字母标题；已选的成员标为选中
     */
    fun submitList(list: List<GroupMemberFromAll>) {
        // Selection is recomputed from the chosen ids, so a member picked before a search still
        // shows as checked in the new results.
        val chosenIds = _chosenMembers.value.map { it.id }.toSet()
        val models = ArrayList<Any>()
        // Members whose letter is "#" sort last (false orders before true), then by letter, then
        // by name. groupBy keeps first-appearance order, so groups come out A to Z followed by
        // "#".
        list.map { it.copy(isSelected = it.id in chosenIds) }
            .sortedWith(compareBy({ letterOf(it) == OTHER }, { letterOf(it) }, { it.name }))
            .groupBy { letterOf(it) }
            .forEach { (letter, members) ->
                models.add(GroupMemberTitle(letter))
                models.addAll(members)
            }
        _members.value = models
    }

    /**
     * 列表第 [position] 项的选中状态改为 [isChecked]
     */
    fun setChecked(position: Int, isChecked: Boolean) {
        // A title row or an out-of-range position is ignored.
        val member = _members.value.getOrNull(position) as? GroupMemberFromAll ?: return
        // A member that cannot be selected may still be unchecked, but never checked.
        if (!member.canSelect && isChecked) return
        _members.value = _members.value.mapIndexed { index, item ->
            if (index == position) member.copy(isSelected = isChecked) else item
        }
        // Any earlier entry with the same id is dropped before appending, so there are no
        // duplicates and a re-checked member moves to the end.
        val others = _chosenMembers.value.filterNot { it.id == member.id }
        _chosenMembers.value = if (isChecked) others + member.copy(isSelected = true) else others
    }

    /**
     * 选中列表中的全部成员
     */
    fun setAllChosen() {
        // Only selectable members are switched on; titles and unselectable members are left as
        // they were.
        val listed = _members.value.map { if (it is GroupMemberFromAll && it.canSelect) it.copy(isSelected = true) else it }
        _members.value = listed
        val listedMembers = listed.filterIsInstance<GroupMemberFromAll>().filter { it.isSelected }
        val listedIds = listedMembers.map { it.id }.toSet()
        // Chosen members missing from the current list are kept first, followed by every selected
        // listed member in list order.
        _chosenMembers.value = _chosenMembers.value.filterNot { it.id in listedIds } + listedMembers
    }

    /**
     * 清空选择
     */
    fun clearChosen() {
        _members.value = _members.value.map { if (it is GroupMemberFromAll) it.copy(isSelected = false) else it }
        _chosenMembers.value = emptyList()
    }

    /**
     * orderNum is turned into a char and uppercased. A value whose char is 'b' gives "B", and one
     * whose char is '3' gives "#".
     */
    private fun letterOf(member: GroupMemberFromAll): String {
        val c = member.orderNum.toChar().uppercaseChar()
        return if (c in 'A'..'Z') c.toString() else OTHER
    }

    companion object {
        private const val OTHER = "#"
    }
}
