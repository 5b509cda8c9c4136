/*
 * Holds the state of a group-chat mention picker. submitList builds one flat list: a "mention
 * everyone" entry first, then the group owner, then the other members under letter headers.
 * setChecked, setAllChosen and clearChosen toggle selection flags in that list and keep a separate
 * chosen-members list in step. getChosen turns the selection into pairs of display name and
 * mention markup. Each change publishes a new list, so collectors see every update.
 */
package com.eldero.android.app.jim.im.ui.chat

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupMemberTitle
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.group.GroupAll
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AtStateHolder : StateHolder() {
    /**
     * Both services are resolved lazily and may be null; if so, the current user is not filtered
     * out and no owner entry is built.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    /**
     * Mixes GroupAll, GroupMemberFromAll and GroupMemberTitle items, so callers must check the
     * item type at each index.
     */
    private val _members = MutableStateFlow<List<Any>>(emptyList())
    val members = _members.asStateFlow()

    // 选中成员（除全体）
    private val _chosenMembers = MutableStateFlow<List<GroupMemberFromAll>>(emptyList())
    val chosenMembers = _chosenMembers.asStateFlow()

    fun submitList(list: List<GroupMemberFromAll>, groupId: String?) {
        // Runs inside scopeNetLife, so the new list is published later, not when submitList
        // returns.
        scopeNetLife {
            // 过滤自己
            val curUserId = userService?.queryCurrentUserInfo()?.userId
            val finalList = list.filter { it.id != curUserId }.toMutableList()
            val resultList = mutableListOf<Any>()
            // 首项为全体
            val all = GroupAll("所有人", R.drawable.im_ic_at_all, finalList.size)
            // On a later submit, the existing first item is kept as it is, with its selection flag
            // and member count.
            resultList.add(if (members.value.isEmpty()) all else members.value.first())
            // 获取群主
            groupId?.let { id ->
                groupService?.getGroupInfo(id)?.let { group ->
                    finalList.firstOrNull { it.id == group.createUid }?.let { owner ->
                        val  alreadyOwner = _chosenMembers.value.firstOrNull { o ->
                            o.id == owner.id
                        }
                        // The chosen copy is preferred so the owner's selection survives a
                        // resubmit, and the role is set on that copy.
                        resultList.add((alreadyOwner ?: owner).copy(role = "群主"))
                        // Removing the owner keeps them from appearing again under a letter
                        // header.
                        finalList.remove(owner)
                    }
                }
            }
            val list2= mutableListOf<Any>()
            finalList.forEach {
                // orderNum is read as a character code, e.g. 66 gives 'B'; any value outside
                // 'A'..'Z' files the member under "#".
                val name = it.orderNum.toChar()
                // 标题过滤相同
                if (list2.isEmpty() || list2.none { at -> at is GroupMemberTitle && at.title == (if (name in 'A'..'Z') name.toString() else "#") }) {
                    if (name in 'A'..'Z') {
                        list2.add(GroupMemberTitle(name.toString()))
                    }else{
                        list2.add(GroupMemberTitle("#"))
                    }

                }
                val alreadyC = _chosenMembers.value.firstOrNull { ot -> ot.id == it.id }
                list2.add(alreadyC ?: it)
            }
            resultList.addAll(list2)
            _members.value = resultList

        }
    }

    /**
     * index points into members; header and GroupAll items are left unchanged and do not touch the
     * chosen list.
     */
    fun setChecked(index: Int, isChecked: Boolean) {
        // 列表选中
        val list = members.value.toMutableList()
        val item = list[index]
        list[index] = when (item) {
            is GroupMemberFromAll -> item.copy(isSelected = isChecked)
            else -> item
        }
        _members.value = list
        // 选中列表更新
        (members.value[index] as? GroupMemberFromAll)?.let {
            val clist = _chosenMembers.value.toMutableList()
            if (!isChecked) {
                clist.firstOrNull { c -> c.id == it.id }?.let { old -> clist.remove(old) }
            } else {
                clist.add(it)
            }
            _chosenMembers.value = clist
        }
    }


    fun setAllChosen() {
        // Clearing first drops individual picks, so only the GroupAll entry ends up selected.
        clearChosen()
        val list = members.value.toMutableList()
        list.forEachIndexed { index, member ->
            when (member) {
                is GroupAll -> {
                    list[index] = member.copy(isSelected = true)
                }
            }
        }
        _members.value = list
    }

    fun clearChosen() {
        val list = members.value.toMutableList()
        list.forEachIndexed { index, member ->
            when (member) {
                is GroupAll -> {
                    list[index] = member.copy(isSelected = false)
                }

                is GroupMemberFromAll -> {
                    list[index] = member.copy(isSelected = false)
                }
            }
        }
        _members.value = list
        _chosenMembers.value = emptyList()

    }

    fun getChosen(): List<Pair<String, String>> {
        // first() throws if members has no GroupAll yet, for example before submitList has
        // published.
        val allLength = (members.value.filterIsInstance<GroupAll>()).first().memberNum
        val al = members.value.filterIsInstance<GroupAll>().firstOrNull { it.isSelected }
        return if (al != null) {
            listOf(al.name to "@_{\"all\":true}_@")
        } else if (chosenMembers.value.size >1 && chosenMembers.value .size == allLength) {
            listOf( "所有人" to "@_{\"all\":true}_@")
        } else if (chosenMembers.value.isNotEmpty()) {
            chosenMembers.value.map {
                it.name to "@_{\"userName\":\"${it.name}\",\"userId\":\"${it.id}\"}_@"
            }
        } else {
            emptyList()
        }

    }

}
