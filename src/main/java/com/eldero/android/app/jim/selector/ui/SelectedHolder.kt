/*
 * Holds the current selection of a person/group selector as a map keyed by item id, exposed
 * through StateFlows together with toggle-mode, close-page, custom-title and finish flags. init
 * must run first, because selectScene is lateinit and the toggle, limit and count logic all branch
 * on it. Every add, remove and set method builds a new HashMap and assigns it, so StateFlow sees a
 * new unequal value and emits it. The add and set methods first pass a projected total to
 * checkLimit, which rejects it when it exceeds selectScene.memberMaxCount. finish writes optional
 * notes into a Forward or Share scene and then raises finishSelect.
 */
package com.eldero.android.app.jim.selector.ui

import androidx.lifecycle.ViewModel
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupPartial
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.jmeeting.utils.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * 已选择列表
 */
public class SelectedHolder : ViewModel() {
    /**
     * 选择场景
     */
    public lateinit var selectScene: PersonSelectorScene
        /**
         * Reassigned only by init and by finish, which swaps in a copy carrying the notes.
         */
        private set

    // 选择模式
    private val _toggleMode = MutableStateFlow(false)
    /**
     * Flipped only by toggle, which also resets the selection.
     */
    public val toggleMode: StateFlow<Boolean> = _toggleMode.asStateFlow()

    /**
     * Every method here replaces this map rather than changing it in place. StateFlow compares
     * values by equality, so an in-place change to the same instance would not reach collectors.
     */
    private val _selectedList = MutableStateFlow<HashMap<String, SelectedItem>>(hashMapOf())

    /**
     * 已经选择的列表
     */
    public val selectedList: StateFlow<HashMap<String, SelectedItem>> = _selectedList.asStateFlow()

    /**
     * Reset to false by init and set directly by showClosePage.
     */
    private val _showClosePage = MutableStateFlow(false)

    public val showClosePage: StateFlow<Boolean> = _showClosePage.asStateFlow()

    /**
     * Stays empty until setCustomTitle is called.
     */
    private val _customTitle = MutableStateFlow("")
    public val customTitle: StateFlow<String> = _customTitle.asStateFlow()

    /**
     * Set to true by finish; nothing in this class sets it back to false.
     */
    private val _finishSelect = MutableStateFlow(false)
    public val finishSelect: StateFlow<Boolean> = _finishSelect.asStateFlow()

    /**
     * 修改选择类型
     */
    public fun toggle() {
        // Flips the mode and then discards the current selection, replacing it with the scene's
        // starting set.
        _toggleMode.value = !_toggleMode.value
        val map: HashMap<String, SelectedItem>
        // Reading selectScene before init throws UninitializedPropertyAccessException.
        when (val scene = selectScene) {
            is PersonSelectorScene.AddGroupMember -> {
                // currentMembers holds a JSON array of SelectedItem. associateBy keeps the last
                // item for a repeated id, so two entries with id "a" leave one map entry.
                map = HashMap(
                    AppConfig.jsonDecoder
                        .decodeFromString(ListSerializer(SelectedItem.serializer()), scene.currentMembers)
                        .associateBy { it.id }
                )
            }
            is PersonSelectorScene.CreateGroup -> {
                // Same decoding as AddGroupMember, but it reads initialMembers.
                map = HashMap(
                    AppConfig.jsonDecoder
                        .decodeFromString(ListSerializer(SelectedItem.serializer()), scene.initialMembers)
                        .associateBy { it.id }
                )
            }
            is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> {
                // Forward and Share have no preset members, so toggling clears the selection.
                map = hashMapOf()
            }
        }

        _selectedList.value = map
    }

    /**
     * have is the total after the intended change, and only a total above the maximum fails. With
     * memberMaxCount 9 and 8 already counted, adding a 3-member group gives 11, so a toast is
     * shown and false is returned. Adding 1 gives 9, which passes.
     */
    private fun checkLimit(have: Int): Boolean {
        if (have > selectScene.memberMaxCount) {
            // The toast wording counts "targets" for Forward and Share and "people" for other
            // scenes, matching how selectedCount counts.
            toast("最多只能选择${selectScene.memberMaxCount}${if (selectScene is PersonSelectorScene.Forward || selectScene is PersonSelectorScene.Share) "个目标" else "人"}")
            return false
        }
        return true
    }

    /**
     * 初始化选择场景
     */
    public fun init(scene: PersonSelectorScene) {
        // Does not clear the selected map; only the close-page flag is reset.
        selectScene = scene
        _showClosePage.value = false
    }

    public fun setCustomTitle(title: String) {
        _customTitle.value = title
    }

    /**
     * 添加已选项
     */
    public fun add(item: SelectedItem) {
        // In Forward and Share an item counts as one target; in other scenes it adds its
        // memberCount, the same measure selectedCount sums.
        if (!checkLimit(
                selectedCount + when (selectScene) {
                    is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> 1
                    else -> item.memberCount
                }
            )
        ) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            // Re-adding an id overwrites the earlier entry and refreshes selectedTime, so it is not
            // counted twice in the map.
            this[item.id] = item.copy(
                isSelected = true,
                selectedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * 移除已选项
     */
    public fun remove(item: SelectedItem) {
        // Removing an id that is absent still assigns a fresh map. It is equal to the old one, so
        // StateFlow does not emit.
        _selectedList.value = HashMap(_selectedList.value).apply {
            this.remove(item.id)
        }
    }

    /**
     * 是否显示关闭界面
     */
    public fun showClosePage(show: Boolean) {
        _showClosePage.value = show
    }

    /**
     * 添加组
     */
    public fun addGroup(item: GroupPartial) {
        // The group is weighed by groupMemberCount, except in Forward and Share where it counts as
        // one.
        if (!checkLimit(
                selectedCount + when (selectScene) {
                    is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> 1
                    else -> item.groupMemberCount
                }
            )
        ) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            // Keyed by groupId, so adding the same group again replaces its entry and refreshes
            // selectedTime.
            this[item.groupId] = SelectedItem(
                id = item.groupId,
                name = item.groupName,
                avatar = item.groupAvatar,
                type = SelectedType.GROUP,
                memberCount = item.groupMemberCount,
                isSelected = true,
                enSelected = true,
                selectedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * 移除组
     */
    public fun removeGroup(item: GroupPartial) {
        _selectedList.value = HashMap(_selectedList.value).apply {
            this.remove(item.groupId)
        }
    }

    /**
     * 设置选择组
     */
    public fun setSelected(item: GroupPartial) {
        // The existing selection is dropped, so only this group is checked, not selectedCount plus
        // the group.
        if (!checkLimit(
                when (selectScene) {
                    is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> 1
                    else -> item.groupMemberCount
                }
            )
        ) return
        // The result always holds exactly this one group.
        _selectedList.value = HashMap(
            mapOf(
                item.groupId to SelectedItem(
                    id = item.groupId,
                    name = item.groupName,
                    avatar = item.groupAvatar,
                    type = SelectedType.GROUP,
                    isSelected = true,
                    enSelected = true,
                    memberCount = item.groupMemberCount,
                    selectedTime = System.currentTimeMillis()
                )
            )
        )
    }

    /**
     * 添加群成员
     */
    public fun addGroupMember(item: GroupMemberFromAll) {
        // A single member counts as 1 in every scene.
        if (!checkLimit(selectedCount + 1)) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            this[item.id] = SelectedItem(
                id = item.id,
                name = item.name,
                avatar = item.icon,
                type = SelectedType.PERSON,
                memberCount = 1,
                isSelected = true,
                enSelected = true,
                selectedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * 批量添加群成员
     */
    public fun addGroupMembers(items: List<GroupMemberFromAll>) {
        // The whole batch is rejected when the total would exceed the limit; nothing is added
        // partially. With a maximum of 10, 8 counted and 3 items, the total is 11 and none are
        // added.
        if (!checkLimit(selectedCount + items.size)) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            // Adding a list of pairs puts each pair in order, so a later pair with the same id
            // overwrites an earlier one.
            this += items.map {
                it.id to SelectedItem(
                    id = it.id,
                    name = it.name,
                    avatar = it.icon,
                    type = SelectedType.PERSON,
                    memberCount = 1,
                    isSelected = true,
                    enSelected = true,
                    selectedTime = System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * 移除群成员
     */
    public fun removeGroupMember(item: GroupMemberFromAll) {
        // Removes by member id whether or not the member's canSelect is set.
        _selectedList.value = HashMap(_selectedList.value).apply {
            this.remove(item.id)
        }
    }

    /**
     * 批量移除群成员
     */
    public fun removeGroupMembers(items: List<GroupMemberFromAll>) {
        _selectedList.value = HashMap(_selectedList.value).apply {
            // Only members with canSelect true are removed; ids of the others stay selected.
            this -= items.filter { it.canSelect }.map { it.id }
        }
    }

/////////////////////////////////////////////////////////////////////////
//                                底层用户
/////////////////////////////////////////////////////////////////////////

    /**
     * 设置选择联系人
     */
    public fun setSelected(item: UCenterContact) {
        // Replaces the whole selection with one person, so the check fails only when
        // memberMaxCount is below 1.
        if (!checkLimit(1)) return
        // The display name is the remark, or the contact's name when the remark is empty.
        _selectedList.value = HashMap(
            mapOf(
                item.id to SelectedItem(
                    id = item.id,
                    name = item.remark.ifEmpty { item.name },
                    avatar = item.avatar,
                    type = SelectedType.PERSON,
                    isSelected = true,
                    enSelected = true,
                    memberCount = 1,
                    selectedTime = System.currentTimeMillis()
                )
            )
        )
    }

    /**
     * 添加联系人
     */
    public fun addUCenterContact(item: UCenterContact) {
        // Counts the contact as 1 in every scene.
        if (!checkLimit(selectedCount + 1)) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            this[item.id] = SelectedItem(
                id = item.id,
                name = item.remark.ifEmpty { item.name },
                avatar = item.avatar,
                type = SelectedType.PERSON,
                memberCount = 1,
                isSelected = true,
                enSelected = true,
                selectedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * 批量添加联系人
     */
    public fun addUCenterContacts(items: List<UCenterContact>) {
        // All-or-nothing like addGroupMembers. An empty list adds 0 and still passes unless the
        // count is already over the limit.
        if (!checkLimit(selectedCount + items.size)) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            this += items
                .map {
                    it.id to SelectedItem(
                        id = it.id,
                        name = it.remark.ifEmpty { it.name },
                        avatar = it.avatar,
                        type = SelectedType.PERSON,
                        memberCount = 1,
                        isSelected = true,
                        enSelected = true,
                        selectedTime = System.currentTimeMillis()
                    )
                }
        }
    }

    /**
     * 移除联系人
     */
    public fun removeUCenterContact(item: UCenterContact) {
        // Removes by id regardless of the contact's enSelected flag.
        _selectedList.value = HashMap(_selectedList.value).apply {
            this.remove(item.id)
        }
    }

    /**
     * 批量移除联系人
     */
    public fun removeUCenterContacts(items: List<UCenterContact>) {
        _selectedList.value = HashMap(_selectedList.value).apply {
            // Contacts whose enSelected is false are skipped, so their ids remain in the map.
            this -= items
                .filter { it.enSelected }
                .map { it.id }
        }
    }

/////////////////////////////////////////////////////////////////////////
//                                单位
/////////////////////////////////////////////////////////////////////////

    /**
     * 设置选择组
     */
    public fun setSelected(item: UCenterGroup) {
        // The organization is weighed by memberNum in every scene, including Forward and Share.
        if (!checkLimit(item.memberNum)) return
        // The map is keyed by iid, and the stored memberCount is memberNum, so selectedCount
        // outside Forward and Share equals memberNum afterwards.
        _selectedList.value = HashMap(
            mapOf(
                item.iid to SelectedItem(
                    id = item.iid,
                    name = item.mechanismName,
                    avatar = item.icon,
                    type = SelectedType.ORGANIZATION,
                    isSelected = true,
                    enSelected = true,
                    memberCount = item.memberNum,
                    selectedTime = System.currentTimeMillis()
                )
            )
        )
    }

    /**
     * 添加组
     */
    public fun addUCenterGroup(item: UCenterGroup) {
        // Adds memberNum to the current count whatever the scene.
        if (!checkLimit(selectedCount + item.memberNum)) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            this[item.iid] = SelectedItem(
                id = item.iid,
                name = item.mechanismName,
                avatar = item.icon,
                type = SelectedType.ORGANIZATION,
                memberCount = item.memberNum,
                isSelected = true,
                enSelected = true,
                selectedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * 批量添加组
     */
    public fun addUCenterGroups(items: List<UCenterGroup>) {
        // Sums memberNum over the batch; two organizations of 4 and 6 on top of 5 counted give 15.
        if (!checkLimit(selectedCount + items.sumOf { it.memberNum })) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            this += items
                .map {
                    it.iid to SelectedItem(
                        id = it.iid,
                        name = it.mechanismName,
                        avatar = it.icon,
                        type = SelectedType.ORGANIZATION,
                        memberCount = it.memberNum,
                        isSelected = true,
                        enSelected = true,
                        selectedTime = System.currentTimeMillis()
                    )
                }
        }
    }

    /**
     * 移除组
     */
    public fun removeUCenterGroup(item: UCenterGroup) {
        // Removes by iid regardless of enSelected.
        _selectedList.value = HashMap(_selectedList.value).apply {
            this.remove(item.iid)
        }
    }

    /**
     * 批量移除组
     */
    public fun removeUCenterGroups(items: List<UCenterGroup>) {
        _selectedList.value = HashMap(_selectedList.value).apply {
            // Only organizations with enSelected true are removed by iid.
            this -= items
                .filter { it.enSelected }
                .map { it.iid }
        }
    }

/////////////////////////////////////////////////////////////////////////
//                                搜索
/////////////////////////////////////////////////////////////////////////

    /**
     * 设置选择用户
     */
    public fun setSelected(item: SearchUserResult) {
        // Replaces the whole selection with this one user.
        if (!checkLimit(1)) return
        _selectedList.value = HashMap(
            mapOf(
                item.userId to SelectedItem(
                    id = item.userId,
                    name = item.name,
                    avatar = item.avatar,
                    type = SelectedType.PERSON,
                    isSelected = true,
                    enSelected = true,
                    memberCount = 1,
                    selectedTime = System.currentTimeMillis()
                )
            )
        )
    }

    /**
     * 添加用户
     */
    public fun addSearchUser(item: SearchUserResult) {
        // Counts the user as 1 in every scene.
        if (!checkLimit(selectedCount + 1)) return
        _selectedList.value = HashMap(_selectedList.value).apply {
            this[item.userId] = SelectedItem(
                id = item.userId,
                name = item.name,
                avatar = item.avatar,
                type = SelectedType.PERSON,
                memberCount = 1,
                isSelected = true,
                enSelected = true,
                selectedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * 移除用户
     */
    public fun removeSearchUser(item: SearchUserResult) {
        // Keyed by userId, the same key addSearchUser and setSelected use.
        _selectedList.value = HashMap(_selectedList.value).apply {
            this.remove(item.userId)
        }
    }

    /**
     * 设置选择组
     */
    public fun setSelected(item: SearchGroupResult) {
        // The limit is checked against 1, while the stored memberCount is memberNum.
        if (!checkLimit(1)) return
        _selectedList.value = HashMap(
            mapOf(
                item.groupId to SelectedItem(
                    id = item.groupId,
                    name = item.groupName,
                    avatar = item.avatar,
                    type = SelectedType.GROUP,
                    isSelected = true,
                    enSelected = true,
                    memberCount = item.memberNum,
                    selectedTime = System.currentTimeMillis()
                )
            )
        )
    }

    /**
     * 添加组
     */
    public fun addSearchGroup(item: SearchGroupResult) {
        // This adds 1 in Forward and Share and memberNum otherwise, matching how selectedCount
        // counts the stored memberCount.
        if (!checkLimit(
                selectedCount + when (selectScene) {
                    is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> 1
                    else -> item.memberNum
                }
            )
        ) return
        // Keyed by groupId, so the same group found through addGroup shares this entry.
        _selectedList.value = HashMap(_selectedList.value).apply {
            this[item.groupId] = SelectedItem(
                id = item.groupId,
                name = item.groupName,
                avatar = item.avatar,
                type = SelectedType.GROUP,
                memberCount = item.memberNum,
                isSelected = true,
                enSelected = true,
                selectedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * 移除组
     */
    public fun removeSearchGroup(item: SearchGroupResult) {
        // Removes by groupId; it is a no-op if absent.
        _selectedList.value = HashMap(_selectedList.value).apply {
            this.remove(item.groupId)
        }
    }

/////////////////////////////////////////////////////////////////////////
//                              公共方法
/////////////////////////////////////////////////////////////////////////

    /**
     * 直接设置选择的
     */
    public fun updateSelected(list: List<SelectedItem>) {
        // Replaces the selection with no limit check and stores the items unchanged, without
        // setting isSelected or selectedTime. For a repeated id the last item wins.
        _selectedList.value = HashMap(list.associateBy { it.id })
    }

    /**
     * In Forward and Share, a person plus a 5-member group count as 2 targets. In other scenes
     * they count 1 + 5 = 6, summed from each stored memberCount.
     */
    public val selectedCount: Int
        get() = when (selectScene) {
            is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> {
                _selectedList.value.count()
            }
            else -> {
                _selectedList.value.values.sumOf { it.memberCount }
            }
        }

    /**
     * 完成选择
     */
    public fun finish(notes: String? = null) {
        // notes are copied into Forward and Share as extraMessage, and a null clears any earlier
        // message. Other scenes ignore notes.
        when (selectScene) {
            is PersonSelectorScene.Forward -> {
                selectScene = (selectScene as PersonSelectorScene.Forward)
                    .copy(extraMessage = notes)
            }
            is PersonSelectorScene.Share -> {
                selectScene = (selectScene as PersonSelectorScene.Share)
                    .copy(extraMessage = notes)
            }
            else -> Unit
        }
        // Raised after selectScene is updated, so a collector that reacts to true and reads
        // selectScene sees the notes.
        _finishSelect.value = true
    }
}
